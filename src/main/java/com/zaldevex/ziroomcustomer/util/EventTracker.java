package com.zaldevex.ziroomcustomer.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Counts the user's actions: each event id is handed to the analytics library.
 */
public class EventTracker {

	public static void onEvent(Context context, String eventId) {
		try {
			MobclickAgent.onEvent(context, eventId);
		} catch (Throwable e) {
			LogUtil.e("EventTracker", "event " + eventId + ": " + e);
		}
	}

	/** An event with its attributes (key to value). */
	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		try {
			MobclickAgent.onEvent(context, eventId, attributes);
		} catch (Throwable e) {
			LogUtil.e("EventTracker", "event " + eventId + ": " + e);
		}
	}

	/** A page (fragment) came into view: its time on screen is counted from here. */
	public static void onFragmentResume(Context context, String page) {
		MobclickAgent.onPageStart(page);
	}

	/** The page left the view. */
	public static void onFragmentPause(Context context, String page) {
		MobclickAgent.onPageEnd(page);
	}

	/** Sends the event under the app's own context (the app's and Umeng's statistics). */
	public static void onEventToZaldevexAndUmeng(String eventId) {
		onEvent(com.zaldevex.ziroomcustomer.base.ApplicationEx.instance, eventId);
	}

	/** A click event, counted under the app's own context. */
	public static void onClickEvent(String eventId) {
		onEventToZaldevexAndUmeng(eventId);
	}
}
