/*
 * Stand-in for the game cloud service's CreatePlayerCallback: the new player's id on success.
 */
package com.taltaren.android.cloud;

public interface CreatePlayerCallback {
	void result(boolean isSuccess, String playerId);
}
