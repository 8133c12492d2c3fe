/*
 * Stand-in for the billing SDK's Buffett, which is not available here. It charges nothing: every
 * order is answered unpaid unless a test has called setAnswerPaid(true).
 */
package com.taltaren.buffett;

import android.app.Activity;
import android.util.Log;

public class Buffett {

	private static final String TAG = "Buffett";

	private static final Buffett INSTANCE = new Buffett();

	private boolean answerPaid;

	private Buffett() {
	}

	public static Buffett getInstance() {
		return INSTANCE;
	}

	/** For tests only: makes pay answer paid (true) or unpaid (false). */
	public void setAnswerPaid(boolean answerPaid) {
		this.answerPaid = answerPaid;
	}

	public void pay(Activity activity, OrderInfo orderInfo, PayCallback callback) {
		Log.i(TAG, "pay price=" + orderInfo.getPrice() + " name=" + orderInfo.getProductName() + " desc="
				+ orderInfo.getProductDesc() + " sequence=" + orderInfo.getSequence() + " orderId="
				+ orderInfo.getOrderId() + " paid=" + answerPaid);
		OrderResultInfo result = new OrderResultInfo();
		result.setResultCode(answerPaid ? 0 : 1);
		result.setErrorCode(answerPaid ? "0" : "-1");
		result.setErrorMsg(answerPaid ? "paid" : "unpaid: no billing service here");
		callback.result(result);
	}

	public int getPayVersionId() {
		return 1;
	}

	public String getPayPluginName() {
		return "buffett-stand-in";
	}
}
