package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK's entry point (ShareSDK is not served by Maven Central): one platform
 * object per name, none of which can share.
 */
public class ShareSDK {
	private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = PLATFORMS.get(name);
		if (platform == null) {
			platform = new Platform(name);
			PLATFORMS.put(name, platform);
		}
		return platform;
	}

	/** Whether a login clears the platform's cookies (nothing is stored here). */
	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
