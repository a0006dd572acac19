/*
 * Each method passes the message through String.valueOf, so a null message is logged as the text
 * "null".
 */
package com.zaldevex.ziroomcustomer.util;

import android.util.Log;

/**
 * The app's log: tag and message to the Android log.
 */
public class LogUtil {

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	/**
	 * The one-argument form logs under the fixed tag "LogUtil".
	 */
	public static void i(String msg) {
		Log.i("LogUtil", String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void i(String tag, int value) {
		Log.i(tag, String.valueOf(value));
	}
}
