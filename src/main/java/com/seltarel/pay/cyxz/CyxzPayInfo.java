/*
 * Singleton that turns a pay point into the billing OrderInfo. Price, product name and description
 * are looked up in PAY by the point number, while the sequence and the order id are copied from
 * the caller unchanged.
 */
package com.seltarel.pay.cyxz;

import com.taltaren.buffett.OrderInfo;

/**
 * Builds Buffett's order for a pay point from its entry in PAY.
 */
public class CyxzPayInfo {

	private static final CyxzPayInfo INSTANCE = new CyxzPayInfo();

	private CyxzPayInfo() {
	}

	public static CyxzPayInfo getInstance() {
		return INSTANCE;
	}

	public OrderInfo getOrderInfo(int payPoint, String sequence, String orderId) {
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setPrice(PAY.getMoney(payPoint));
		orderInfo.setProductName(PAY.getName(payPoint));
		orderInfo.setProductDesc(PAY.getDesc(payPoint));
		orderInfo.setSequence(sequence);
		orderInfo.setOrderId(orderId);
		return orderInfo;
	}
}
