package com.zaldevex.ziroomcustomer.minsu.utils;

import android.content.Context;

import com.zaldevex.ziroomcustomer.util.EventTracker;

/** Counts the taps of the minsu pages. */
public class MinsuStatistics {
	public static void onClick(Context context, String eventId) {
		EventTracker.onEvent(context, eventId);
	}
}
