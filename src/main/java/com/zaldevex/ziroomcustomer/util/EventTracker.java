package com.zaldevex.ziroomcustomer.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;

/**
 * Sends the app's analytics events to Umeng.
 */
public class EventTracker {

	public static void onEvent(Context context, String event) {
		MobclickAgent.onEvent(context, event);
	}

	/** Sends the event under the app's own context (the app's and Umeng's statistics). */
	public static void onEventToZaldevexAndUmeng(String event) {
		onEvent(ApplicationEx.instance, event);
	}
}
