package com.zaldevex.ziroomcustomer.util;

/**
 * Page and event statistics; the events go out through EventTracker.
 */
public class StatisticsUtil {

	public static void onEventToZaldevexAndUmeng(String event) {
		EventTracker.onEventToZaldevexAndUmeng(event);
	}
}
