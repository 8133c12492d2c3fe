/*
 * Drives UnityPlayerNativeActivity.payRequest through the pay dialog under Robolectric and checks
 * three traces of each attempt: the states in TbuCloud's setPayInfo log lines, the
 * UnitySendMessage line that tells the game it succeeded or failed, and payCount in the "pay"
 * preferences. Each test launches a fresh activity and then clears the log, so launch records
 * never mix with pay records. Buffett answers unpaid unless a test switches it, and the @After
 * step switches it back because that singleton outlives a single test.
 */
package com.taltaren.cyxz;

import static com.taltaren.cyxz.UnityPlayerNativeActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.seltarel.pay.cyxz.GamePay;
import com.seltarel.pay.cyxz.R;
import com.taltaren.buffett.Buffett;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayRequestTest {

	private UnityPlayerNativeActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(UnityPlayerNativeActivity.class);
		// Clearing after setup drops the launch's own TbuCloud lines, such as markAppOpened, so
		// payStates() and the UnityPlayer asserts see only what the pay request logs.
		ShadowLog.clear();
	}

	@After
	public void unpaid() {
		// Buffett.getInstance() is static and keeps answerPaid between tests, so without this
		// reset a paid answer would leak into the next test.
		Buffett.getInstance().setAnswerPaid(false);
	}

	/** Opens the dialog for the point and clicks one of its buttons; returns the pay records' states. */
	private List<String> payAndClick(String id, int button) {
		activity.payRequest(id, "hero");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Checking that the dialog shows before the click and is gone after it proves the clicked
		// button also dismisses the dialog.
		assertTrue(dialog.isShowing());
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
		return payStates();
	}

	private List<String> payStates() {
		List<String> states = new ArrayList<>();
		for (String message : logs("TbuCloud")) {
			if (message.startsWith("setPayInfo [")) {
				// Takes the text from just after "setPayInfo [" up to the first comma, which is
				// the first list element. For example, "setPayInfo [success, 400, 12, ..." gives
				// "success". This works only while the state itself contains no comma.
				states.add(message.substring("setPayInfo [".length(), message.indexOf(',')));
			}
		}
		return states;
	}

	private static int backgroundOf(View view) {
		// getCreatedFromResId gives the drawable resource the background was loaded from, so the
		// test compares R.drawable ids instead of pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void confirmOnAPaidPointThatBuffettLeavesUnpaidFails() {
		// Point 5 is charged through Buffett, which answers unpaid by default, so clickOk is
		// followed by fail. payCount of 1 shows the count rises for a failed attempt as well.
		assertEquals(List.of("request", "clickOk", "fail"), payAndClick("5", R.id.pay_confirm));
		assertEquals(List.of("UnitySendMessage Maincamera.failPay(5)"), logs("UnityPlayer"));
		assertEquals(1, activity.getSharedPreferences("pay", Context.MODE_PRIVATE).getInt("payCount", 0));
	}

	@Test
	public void confirmOnAPaidPointThatBuffettPaysSucceeds() {
		Buffett.getInstance().setAnswerPaid(true);
		activity.payRequest("12", "hero");
		ShadowDialog.getLatestDialog().findViewById(R.id.pay_confirm).performClick();
		List<String> cloud = logs("TbuCloud");
		assertTrue(cloud.contains("markUserPay 1"));
		// The last record carries amount 400, and its third field, payPropName, holds the point
		// number 12 rather than the product name.
		assertTrue(cloud.get(cloud.size() - 1).startsWith("setPayInfo [success, 400, 12,"));
		// The price and the name Buffett receives are the PAY values for point 12, as built by
		// CyxzPayInfo.
		assertTrue(logs("Buffett").get(0).startsWith("pay price=400 name=超级礼包"));
		assertEquals(List.of("UnitySendMessage Maincamera.successPay(12)"), logs("UnityPlayer"));
	}

	@Test
	public void confirmOnAFreePointSucceedsWithoutBuffett() {
		// Point 16 goes from request straight to success, with no clickOk state and no Buffett log
		// line, so it is never charged.
		assertEquals(List.of("request", "success"), payAndClick("16", R.id.pay_confirm));
		assertTrue(logs("Buffett").isEmpty());
		assertEquals(List.of("UnitySendMessage Maincamera.successPay(16)"), logs("UnityPlayer"));
	}

	@Test
	public void cancelButtonAndBackKeyCancel() {
		assertEquals(List.of("request", "cancel"), payAndClick("5", R.id.pay_cancel));
		assertEquals(List.of("UnitySendMessage Maincamera.failPay(5)"), logs("UnityPlayer"));
		// The log is cleared so the back-key round below is read on its own.
		ShadowLog.clear();

		activity.payRequest("7", "hero");
		// The back key records cancel and sends failPay, just as the cancel button does.
		ShadowDialog.getLatestDialog().onBackPressed();
		assertEquals(List.of("request", "cancel"), payStates());
		assertEquals(List.of("UnitySendMessage Maincamera.failPay(7)"), logs("UnityPlayer"));
		// Both cancelled attempts count, and the count carries over from one request to the next
		// within the test.
		assertEquals(2, activity.getSharedPreferences("pay", Context.MODE_PRIVATE).getInt("payCount", 0));
	}

	@Test
	public void dialogShowsItsPointsImagesOverTheLayoutsOrTheSkyBackground() {
		activity.payRequest("5", "hero");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.pay_bg, backgroundOf(dialog.findViewById(R.id.pay_bg)));
		assertEquals(R.drawable.pay_title_5, backgroundOf(dialog.findViewById(R.id.pay_title)));
		assertEquals(R.drawable.pay_tip_goods_5, backgroundOf(dialog.findViewById(R.id.pay_tip1)));
		assertEquals(R.drawable.pay_tip_payinfo_5, backgroundOf(dialog.findViewById(R.id.pay_tip2)));

		// With the switch off, point 16 shows the sky background and the title image pay_title_4,
		// while its goods tip still follows the point number.
		GamePay.getInstance().onCreateInit(activity, 0);
		activity.payRequest("16", "hero");
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.pay_bg_sky, backgroundOf(dialog.findViewById(R.id.pay_bg)));
		assertEquals(R.drawable.pay_title_4, backgroundOf(dialog.findViewById(R.id.pay_title)));
		assertEquals(R.drawable.pay_tip_goods_16, backgroundOf(dialog.findViewById(R.id.pay_tip1)));
	}
}
