/*
 * Stand-in for the billing SDK's OrderResultInfo: result code 0 is paid, error code "-3" is a
 * cancel.
 */
package com.taltaren.buffett;

public class OrderResultInfo {

	private int resultCode;
	private String errorCode;
	private String errorMsg;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
