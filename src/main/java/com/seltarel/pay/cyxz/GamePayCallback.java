package com.seltarel.pay.cyxz;

import com.taltaren.buffett.OrderResultInfo;

/**
 * Called once per order with that order's result.
 */
public interface GamePayCallback {
	/**
	 * 接口返回方式
	 */
	void result(OrderResultInfo info);
}
