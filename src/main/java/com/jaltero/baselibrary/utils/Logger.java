package com.jaltero.baselibrary.utils;

import android.util.Log;

/**
 * The base library's log: tag and message to the Android log.
 */
public class Logger {

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
