/*
 * Stand-in for the billing SDK's PayCallback: receives an order's result.
 */
package com.taltaren.buffett;

public interface PayCallback {
	void result(OrderResultInfo info);
}
