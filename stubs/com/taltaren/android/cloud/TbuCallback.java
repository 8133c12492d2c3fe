/*
 * Stand-in for the game cloud service's TbuCallback: whether a call succeeded.
 */
package com.taltaren.android.cloud;

public interface TbuCallback {
	void result(boolean success);
}
