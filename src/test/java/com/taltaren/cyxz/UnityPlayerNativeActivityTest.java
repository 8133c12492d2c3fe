/*
 * Robolectric tests of UnityPlayerNativeActivity: its launch, the lifecycle and key events it
 * forwards to UnityPlayer, its player records and sharing. Results are read back from the lines
 * the TbuCloud and UnityPlayer classes log and from the activity's SharedPreferences, which
 * Robolectric empties before each test. logs() is shared with PayRequestTest through a static
 * import. Tests that compare whole log lists clear ShadowLog first, so only the step under test is
 * counted.
 */
package com.taltaren.cyxz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest {

	/**
	 * Returns the message text of every line logged under the tag, in the order it was logged.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * An empty string means no player id has been stored yet.
	 */
	static String storedPlayerId(UnityPlayerNativeActivity activity) {
		return activity.getSharedPreferences("PLAYER", Context.MODE_PRIVATE).getString("PLAYER_KEY", "");
	}

	@Test
	public void firstLaunchCreatesAndStoresPlayerAndALaterLaunchFindsIt() {
		UnityPlayerNativeActivity activity = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
		View content = activity.findViewById(android.R.id.content);
		// The Unity view must be the first child of the window's content frame.
		assertSame(activity.mUnityPlayer.getView(), ((android.view.ViewGroup) content).getChildAt(0));
		// Masks the window flags so that only FLAG_KEEP_SCREEN_ON is tested.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		String playerId = storedPlayerId(activity);
		assertNotEquals("", playerId);
		List<String> first = logs("TbuCloud");
		// The first launch's lines are saved, then cleared, so that `second` holds only the later
		// launch's records.
		ShadowLog.clear();
		// markUserType answers 0 here because the user-type mark has not been stored yet. The
		// second launch shares the same preferences and gets 1.
		assertTrue(first.contains("markUserType 0"));
		assertTrue(first.contains("markUserPay 0"));
		assertTrue(first.contains("markAppOpened"));
		assertTrue(first.contains("markOpenPushInfo"));
		// createPlayer's line ends with " -> " and the new id, so matching the stored id ties the
		// stored id to this call.
		assertTrue(first.stream().anyMatch(m -> m.startsWith("createPlayer [player,") && m.endsWith(playerId)));

		UnityPlayerNativeActivity later = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
		List<String> second = logs("TbuCloud");
		assertTrue(second.contains("markUserType 1"));
		// markUserPay 0 is logged only on the first launch.
		assertFalse(second.contains("markUserPay 0"));
		assertFalse(second.stream().anyMatch(m -> m.startsWith("createPlayer")));
		assertEquals(playerId, storedPlayerId(later));
		ShadowLog.clear();
		later.payRequest("1", "hero");
		// The first record the pay request logs ends with userType "old", which follows from
		// markUserType having answered 1.
		assertTrue(logs("TbuCloud").get(0).endsWith(", old]"));
	}

	@Test
	public void lifecycleAndMultipleKeysReachUnityButOtherKeysDoNot() {
		ActivityController<UnityPlayerNativeActivity> controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		UnityPlayerNativeActivity activity = controller.get();
		// setup() runs onResume, so Unity has already been resumed before the log is cleared.
		assertTrue(logs("UnityPlayer").contains("resume"));
		ShadowLog.clear();
		controller.pause().resume();
		activity.onWindowFocusChanged(true);
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The expected list shows configurationChanged with orientation 2, the value of
		// ORIENTATION_LANDSCAPE, and no quit. The activity therefore handles the change itself
		// instead of being recreated.
		controller.configurationChange(landscape);
		// ACTION_MULTIPLE with KEYCODE_A, which is 29, and a repeat of 3 reaches onKeyMultiple as
		// count=3. The plain ACTION_DOWN on the next line adds no log line, so it is not
		// forwarded.
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		// Pausing forwards pause and destroying forwards quit, while stop adds nothing to the
		// expected list.
		controller.pause().stop().destroy();
		assertEquals(List.of("pause", "resume", "windowFocusChanged true", "configurationChanged orientation=2",
				"onKeyMultiple keyCode=29 count=3", "pause", "quit"), logs("UnityPlayer"));
	}

	@Test
	public void updatePlayerInfoCreatesWithoutStoredIdAndUpdatesWithOne() {
		UnityPlayerNativeActivity activity = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
		// Removing the stored id makes updatePlayerInfo take the create path. commit() writes
		// synchronously, so the removal takes effect before that call.
		activity.getSharedPreferences("PLAYER", Context.MODE_PRIVATE).edit().clear().commit();
		ShadowLog.clear();
		activity.updatePlayerInfo("120", "3", "10", "4500");
		String playerId = storedPlayerId(activity);
		// Traced from updatePlayerInfo("120", "3", "10", "4500"): the player name is "player",
		// imsi is "", version is 1.0, level "3" is the second argument, money 120 is the first,
		// enterId is "0", payMoney 10 is the third and score 4500 is the fourth.
		assertEquals(List.of("createPlayer [player, , 1.0, 3, 120, 0, 10, 4500] -> " + playerId), logs("TbuCloud"));
		ShadowLog.clear();
		activity.updatePlayerInfo("130", "4", "20", "5000");
		// Once an id is stored, only updatePlayerInfo is logged, with the id, level 4, money 130,
		// payMoney 20 and score 5000.
		assertEquals(List.of("updatePlayerInfo [" + playerId + ", 4, 130, 20, 5000]"), logs("TbuCloud"));
		// Money is parsed as a number, so a non-numeric value throws instead of defaulting.
		assertThrows(NumberFormatException.class, () -> activity.updatePlayerInfo("lots", "4", "20", "5000"));
	}

	@Test
	public void shareStartsTheChooserWithTheText() {
		UnityPlayerNativeActivity activity = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
		activity.share("I ran 3000 m!");
		// Robolectric records the started intent instead of launching it, so the chooser can be
		// inspected.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("I ran 3000 m!", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
