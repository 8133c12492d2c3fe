/*
 * Hosts the Unity player inside a native activity and connects it to payment and player-tracking
 * calls. onCreate records user markers, sets up GamePay, loads or requests a player id, and then
 * builds the UnityPlayer view. Lifecycle, focus, configuration and multiple-key events are
 * forwarded to that player. The public updatePlayerInfo, payRequest and share are the entry points
 * into this activity. payRequest reports each stage of a purchase through setPayInfo and answers
 * the game object with successPay or failPay. The player id is kept both in the playerId field and
 * in the PLAYER preferences, and initPlayer, createPlayer and updatePlayerInfo share it.
 */
package com.taltaren.cyxz;

import android.app.NativeActivity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.seltarel.pay.cyxz.GamePay;
import com.seltarel.pay.cyxz.GamePayCallback;
import com.seltarel.pay.cyxz.PAY;
import com.seltarel.pay.cyxz.widget.MarkClickOkInterface;
import com.taltaren.android.cloud.CreatePlayerCallback;
import com.taltaren.android.cloud.TbuCallback;
import com.taltaren.android.cloud.TbuCloud;
import com.taltaren.buffett.Buffett;
import com.taltaren.buffett.OrderResultInfo;
import com.taltaren.buffett.plugin.deviceinfo.DeviceInfo;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends NativeActivity {

	/**
	 * Receiver name for UnitySendMessage; a game object with this name must exist for successPay
	 * and failPay to arrive.
	 */
	private static final String GAMEOBJECTNAME = "Maincamera";

	/**
	 * Sent with every pay report; initPlayer changes it to "old" only when a stored player id
	 * exists, otherwise it stays "new" even after a player is created.
	 */
	private String userType = "new";

	private static final String PLAYER = "PLAYER";

	private static final String PLAYER_KEY = "PLAYER_KEY";

	protected UnityPlayer mUnityPlayer;

	/**
	 * Empty string until a stored id is loaded or a createPlayer callback succeeds; payRequest
	 * reports whatever value it holds at that moment.
	 */
	private String playerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		// Undoes the surface takeover that NativeActivity's onCreate sets up, so the window
		// surface goes to the Unity view instead of native callbacks.
		getWindow().takeSurface(null);

		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);

		getWindow().setFormat(PixelFormat.RGB_565);

		// 特殊标记用户类型(不会变动)
		// 特殊标记用户状态
		if (TbuCloud.markUserType(getApplicationContext()) == 0) {
			// Runs only when markUserType returns 0, setting the pay marker to 0.
			TbuCloud.markUserPay(getApplicationContext(), 0);
		}
		TbuCloud.markUserLogin(getApplicationContext(), System.currentTimeMillis());
		GamePay.getInstance().onCreateInit(this, 1);

		TbuCloud.markAppOpened(this);

		// Runs before the Unity view exists so playerId and userType are set; any player creation
		// it starts completes later in its callback.
		initPlayer();

		mUnityPlayer = new UnityPlayer(this);
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// gles_mode defaults to 1 when absent, and 32-bit color is always off, matching the
		// RGB_565 window format set above.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);

		View playerView = mUnityPlayer.getView();
		setContentView(playerView);
		playerView.requestFocus();
	}

	@Override
	protected void onStart() {
		super.onStart();
		TbuCloud.markOpenPushInfo(this);
	}

	public void updatePlayerInfo(String money, String level, String payMoney, String score) {
		playerId = getPlayerId();
		// An empty id means none is stored yet, so a player is created with these stats instead of
		// updated. Non-numeric money, payMoney or score makes Integer.parseInt throw.
		if (playerId.equals("")) {
			createPlayer("player", money, level, payMoney, score);
		} else {
			TbuCloud.updatePlayerInfo(playerId, level, Integer.parseInt(money),
					Integer.parseInt(payMoney), Integer.parseInt(score));
		}
	}

	public void payRequest(final String id, final String character) {
		SharedPreferences preferences = getSharedPreferences("pay", MODE_PRIVATE);
		// The counter survives restarts and grows before the pay attempt, so the first request
		// sends 1 and the next sends 2, even if a pay fails; commit stores it synchronously.
		final int payCount = preferences.getInt("payCount", 0) + 1;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("payCount", payCount);
		editor.commit();

		// One timestamp ties the request, clickOk and result reports of this purchase together;
		// the order id handed to GamePay is a separate timestamp taken a moment later.
		final String orderId = String.valueOf(System.currentTimeMillis());
		// id must parse as an integer; it selects the amount and description from PAY.
		setPayInfo("request", playerId, PAY.getMoney(Integer.parseInt(id)), id,
				PAY.getDesc(Integer.parseInt(id)), payCount, orderId, "100", "请求",
				"" + Buffett.getInstance().getPayVersionId(), character, DeviceInfo.imsi,
				Buffett.getInstance().getPayPluginName(), userType);

		GamePay.getInstance().pay(this, Integer.parseInt(id), "" + System.currentTimeMillis(), new GamePayCallback() {

			@Override
			public void result(OrderResultInfo result) {
				Log.i("MOLO_DEBUG", "result.getResultCode()=" + result.getResultCode() + ";id = " + id);
				if (result.getResultCode() == 0) {
					TbuCloud.markUserPay(UnityPlayerNativeActivity.this, 1);
					setPayInfo("success", playerId, PAY.getMoney(Integer.parseInt(id)), id,
							PAY.getDesc(Integer.parseInt(id)), payCount, orderId, result.getErrorCode(),
							result.getErrorMsg(), "" + Buffett.getInstance().getPayVersionId(), character,
							DeviceInfo.imsi, Buffett.getInstance().getPayPluginName(), userType);
					UnityPlayer.UnitySendMessage(GAMEOBJECTNAME, "successPay", id);
				} else {
					// 处理取消事件
					int errorCode = Integer.parseInt(result.getErrorCode());
					// Error code -3 is reported as cancel and every other non-zero result as fail;
					// a non-numeric error code makes parseInt throw before anything is reported.
					String payState = errorCode == -3 ? "cancel" : "fail";

					setPayInfo(payState, playerId, PAY.getMoney(Integer.parseInt(id)), id,
							PAY.getDesc(Integer.parseInt(id)), payCount, orderId, result.getErrorCode(),
							result.getErrorMsg(), "" + Buffett.getInstance().getPayVersionId(), character,
							DeviceInfo.imsi, Buffett.getInstance().getPayPluginName(), userType);
					UnityPlayer.UnitySendMessage(GAMEOBJECTNAME, "failPay", id);
				}
			}
		}, new MarkClickOkInterface() {

			@Override
			public void clickOk() {
				setPayInfo("clickOk", playerId, PAY.getMoney(Integer.parseInt(id)), id,
						PAY.getDesc(Integer.parseInt(id)), payCount, orderId, "101", "确定",
						"" + Buffett.getInstance().getPayVersionId(), character, DeviceInfo.imsi,
						Buffett.getInstance().getPayPluginName(), userType);
			}
		});
	}

	public void share(String shareInfo) {
		TbuCloud.share(this, shareInfo);
	}

	@Override
	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// onPause is called on UI thread
	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	// onResume is called on UI thread
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events go straight to Unity; down and up events take the normal
		// dispatch path.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event);
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Used at start-up when no id is stored, so every stat starts at "0".
	 */
	private void createPlayer(String playerName) {
		createPlayer(playerName, "0", "0", "0", "0");
	}

	private void createPlayer(String playerName, String money, String level, String payMoney,
			String score) {
		TbuCloud.createPlayer(playerName, DeviceInfo.imsi, DeviceInfo.version, level,
				Integer.parseInt(money), com.taltaren.buffett.plugin.configuration.Configuration.enterId,
				Integer.parseInt(payMoney), Integer.parseInt(score), new CreatePlayerCallback() {

					@Override
					public void result(boolean isSuccess, String playerId) {
						// On failure nothing is saved, so the next initPlayer or updatePlayerInfo
						// call tries to create the player again.
						if (isSuccess) {
							UnityPlayerNativeActivity.this.playerId = playerId;
							savePlayerId(playerId);
						}
					}
				});
	}

	/**
	 * Sends the stage record to TbuCloud together with the enter id, device version and carrier;
	 * the callback ignores its result, so a failed report is not retried.
	 */
	private void setPayInfo(String payState, String playerId, int payAmount, String payPropName, String payPropDesc,
			int payCount, String orderId, String cpReason, String reason, String payVersionId, String character,
			String imsi, String payPluginName, String userType) {
		TbuCloud.setPayInfo(payState, payAmount, payPropName, playerId, payPropDesc, payCount,
				com.taltaren.buffett.plugin.configuration.Configuration.enterId,
				orderId, cpReason, reason, DeviceInfo.version, payVersionId, character, imsi, "" + DeviceInfo.carrier,
				payPluginName, userType, new TbuCallback() {

					@Override
					public void result(boolean success) {
					}
				});
	}

	private void initPlayer() {
		playerId = getPlayerId();
		if (playerId.equals("")) {
			createPlayer("player");
		} else {
			userType = "old";
		}
	}

	/**
	 * Returns "" when no id has been saved, which callers test for instead of null.
	 */
	private String getPlayerId() {
		SharedPreferences preferences = getSharedPreferences(PLAYER, MODE_PRIVATE);
		return preferences.getString(PLAYER_KEY, "");
	}

	private void savePlayerId(String playerId) {
		SharedPreferences preferences = getSharedPreferences(PLAYER, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(PLAYER_KEY, playerId);
		editor.commit();
	}
}
