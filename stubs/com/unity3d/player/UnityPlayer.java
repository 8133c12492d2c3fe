/*
 * Stand-in for the Unity engine's UnityPlayer, which is not available here. It renders nothing:
 * its view is a plain View, its settings are empty, and each call prints what it got under the
 * tag "UnityPlayer".
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class UnityPlayer {

	private static final String TAG = "UnityPlayer";

	private final Bundle settings = new Bundle();

	private final View view;

	public UnityPlayer(Activity activity) {
		view = new View(activity);
		view.setFocusable(true);
		Log.i(TAG, "created for " + activity.getClass().getName());
	}

	public Bundle getSettings() {
		return settings;
	}

	public void init(int glesMode, boolean trueColor8888) {
		Log.i(TAG, "init glesMode=" + glesMode + " trueColor8888=" + trueColor8888);
	}

	public View getView() {
		return view;
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void configurationChanged(Configuration newConfig) {
		Log.i(TAG, "configurationChanged orientation=" + newConfig.orientation);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "windowFocusChanged " + hasFocus);
	}

	public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
		Log.i(TAG, "onKeyMultiple keyCode=" + keyCode + " count=" + count);
		return true;
	}

	/**
	 * Unity's UnitySendMessage calls the named method on the named GameObject in the running
	 * scene. This version only logs the call, and the tests read that log line as the game's
	 * answer.
	 */
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
	}
}
