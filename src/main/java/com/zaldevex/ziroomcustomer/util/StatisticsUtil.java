package com.zaldevex.ziroomcustomer.util;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;

/**
 * Page and event statistics; the events go out through EventTracker.
 */
public class StatisticsUtil {

	public static void onEventToZaldevexAndUmeng(String event) {
		EventTracker.onEventToZaldevexAndUmeng(event);
	}

	public static void onEvent(String event) {
		EventTracker.onEvent(ApplicationEx.instance, event);
	}
}
