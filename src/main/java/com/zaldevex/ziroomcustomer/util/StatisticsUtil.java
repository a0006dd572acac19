package com.zaldevex.ziroomcustomer.util;

import android.content.Context;

/**
 * Page and event statistics; the events go out through EventTracker.
 */
public class StatisticsUtil {

	public static void onEventToZaldevexAndUmeng(String event) {
		EventTracker.onEventToZaldevexAndUmeng(event);
	}

	public static void onEvent(String event) {
		EventTracker.onEventToZaldevexAndUmeng(event);
	}

	public static void onEvent(Context context, String event) {
		EventTracker.onEvent(context, event);
	}
}
