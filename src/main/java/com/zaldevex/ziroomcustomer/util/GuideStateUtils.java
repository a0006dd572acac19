package com.zaldevex.ziroomcustomer.util;

import android.content.Context;

/**
 * Small saved states of the app, kept in SharedPreferences: among them the cached lists that
 * screens show while offline.
 */
public class GuideStateUtils {
	static final String PREFS = "guide_state";

	/** The key a cached value is stored under: the name, per city. */
	public static String getOtherName(Context context, String name) {
		return name + "_" + com.zaldevex.ziroomcustomer.base.AppConfig.cityCode;
	}

	/** The cached value saved under getOtherName(name), or "" when there is none. */
	public static String getOther(Context context, String name) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(getOtherName(context, name), "");
	}

	public static void saveOther(Context context, String key, String value) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
