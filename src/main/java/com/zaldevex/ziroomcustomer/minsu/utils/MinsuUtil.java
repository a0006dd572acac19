package com.zaldevex.ziroomcustomer.minsu.utils;

import android.content.Context;
import android.content.Intent;

import java.util.Random;

/** Small helpers of the minsu pages. */
public class MinsuUtil {
	private static final Random RANDOM = new Random();

	/** The user agent the minsu web pages are asked with: the system's, with the app's mark. */
	public static String getUserAgent(Context context) {
		String agent = System.getProperty("http.agent");
		return (agent == null ? "" : agent + " ") + "ziroomcustomer-minsu";
	}

	/** A random number from min to max, both included. */
	public static int getRandom(int min, int max) {
		return min + RANDOM.nextInt(max - min + 1);
	}

	/** Puts the title a shared page is shared under. */
	public static void putIntentShareTitle(Intent intent, String shareTitle) {
		intent.putExtra("shareTitle", shareTitle);
	}

	public static String getIntentShareTitle(Intent intent) {
		return intent.getStringExtra("shareTitle");
	}
}
