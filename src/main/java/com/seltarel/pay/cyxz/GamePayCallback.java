/*
 * Extends PayCallback with a single result method receiving an OrderResultInfo.
 */
package com.seltarel.pay.cyxz;

import com.taltaren.buffett.OrderResultInfo;
import com.taltaren.buffett.PayCallback;

public interface GamePayCallback extends PayCallback {
	/**
	 * 接口返回方式
	 */
	void result(OrderResultInfo info);
}
