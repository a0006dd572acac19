package com.jaltero.baselibrary.stats;

import android.util.Log;

/**
 * Counts taps by name: each is written to the log under the tag "StatAgent".
 */
public class StatAgent {
	public static void onClickEvent(String eventId) {
		Log.i("StatAgent", eventId);
	}
}
