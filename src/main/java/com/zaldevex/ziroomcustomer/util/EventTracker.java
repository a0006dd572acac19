package com.zaldevex.ziroomcustomer.util;

import android.content.Context;
import android.util.Log;

/**
 * Counts the user's actions by event name (written to the log).
 */
public class EventTracker {
	public static void onEvent(Context context, String eventId) {
		Log.i("EventTracker", eventId);
	}
}
