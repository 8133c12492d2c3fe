/*
 * Stand-in for the game cloud service's TbuCloud, whose servers are not reachable here. It prints
 * what each call gets under the tag "TbuCloud", keeps the device's user-type mark, answers
 * createPlayer with a new id and setPayInfo with success, and shares through Android's chooser.
 */
package com.taltaren.android.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public class TbuCloud {

	private static final String TAG = "TbuCloud";

	/**
	 * Marks this device once; answers 0 the first time and 1 after that.
	 */
	public static int markUserType(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		int type = preferences.getBoolean("userTypeMarked", false) ? 1 : 0;
		preferences.edit().putBoolean("userTypeMarked", true).commit();
		Log.i(TAG, "markUserType " + type);
		return type;
	}

	public static void markUserPay(Context context, int pay) {
		Log.i(TAG, "markUserPay " + pay);
	}

	public static void markUserLogin(Context context, long time) {
		Log.i(TAG, "markUserLogin " + time);
	}

	public static void markAppOpened(Context context) {
		Log.i(TAG, "markAppOpened");
	}

	public static void markOpenPushInfo(Context context) {
		Log.i(TAG, "markOpenPushInfo");
	}

	public static void createPlayer(String playerName, String imsi, String version, String level, int money,
			String enterId, int payMoney, int score, CreatePlayerCallback callback) {
		String playerId = UUID.randomUUID().toString();
		Log.i(TAG, "createPlayer " + Arrays.asList(playerName, imsi, version, level, money, enterId, payMoney, score)
				+ " -> " + playerId);
		callback.result(true, playerId);
	}

	public static void updatePlayerInfo(String playerId, String level, int money, int payMoney, int score) {
		Log.i(TAG, "updatePlayerInfo " + Arrays.asList(playerId, level, money, payMoney, score));
	}

	public static void setPayInfo(String payState, int payAmount, String payPropName, String playerId,
			String payPropDesc, int payCount, String enterId, String orderId, String cpReason, String reason,
			String version, String payVersionId, String character, String imsi, String carrier,
			String payPluginName, String userType, TbuCallback callback) {
		Log.i(TAG, "setPayInfo " + Arrays.asList(payState, payAmount, payPropName, playerId, payPropDesc, payCount,
				enterId, orderId, cpReason, reason, version, payVersionId, character, imsi, carrier, payPluginName,
				userType));
		callback.result(true);
	}

	public static void share(Activity activity, String shareInfo) {
		Log.i(TAG, "share " + shareInfo);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shareInfo);
		activity.startActivity(Intent.createChooser(intent, null));
	}
}
