package com.zaldevex.ziroomcustomer.util;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
