package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's start-up call (the SDK is not served by Maven Central). */
public class SDKInitializer {
	public static void initialize(Context context) {
	}
}
