package com.jaltero.baselibrary.stat;

import android.util.Log;

/**
 * Counts the user's taps by event name (written to the log).
 */
public class ClickEventTracker {
	public static void onClickEvent(String event) {
		Log.i("ClickEventTracker", event);
	}
}
