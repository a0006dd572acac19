package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK (not served by Maven Central): gives out platforms whose share() reports
 * "not done" to the caller's listener.
 */
public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
