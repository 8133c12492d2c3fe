/*
 * Holds one process-wide switch and opens the pay dialog for a point. onCreateInit has to run
 * before getOpen() can report on, because until then open keeps its default of 0. pay() hands
 * PayDialog the Buffett singleton, the point, the timestamp twice and both callbacks, and
 * PayDialog does the rest after show().
 */
package com.seltarel.pay.cyxz;

import android.app.Activity;

import com.seltarel.pay.cyxz.widget.MarkClickOkInterface;
import com.seltarel.pay.cyxz.widget.PayDialog;
import com.taltaren.buffett.Buffett;

/**
 * Entry point of the pay wrapper: keeps the switch given at launch and opens the pay dialog.
 */
public class GamePay {

	private static final GamePay INSTANCE = new GamePay();

	private int open;

	private GamePay() {
	}

	public static GamePay getInstance() {
		return INSTANCE;
	}

	/**
	 * open is the switch that getOpen() reports: 1 is on.
	 */
	public void onCreateInit(Activity activity, int open) {
		this.open = open;
	}

	public boolean getOpen() {
		// Any value other than exactly 1 reads as off, including 0 and negative numbers.
		return open == 1;
	}

	/**
	 * Shows the pay dialog for payPoint. The timestamp serves as both the order's sequence and its
	 * order id.
	 */
	public void pay(Activity activity, int payPoint, String timestamp, GamePayCallback callback,
			MarkClickOkInterface markClickOkInterface) {
		new PayDialog(activity, Buffett.getInstance(), payPoint, timestamp, timestamp, markClickOkInterface,
				callback).show();
	}
}
