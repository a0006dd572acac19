package com.zaldevex.ziroomcustomer.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.home.model.RollImage;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.util.List;

/**
 * Small states kept on the device between starts (SharedPreferences), among them the last login
 * name that the login screen fills in.
 */
public class GuideStateUtils {
	private static final String PREFS = "guide_state";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** The user of the last login, holding only its login name (never null). */
	public static UserInfo getUser(Context context) {
		UserInfo user = new UserInfo();
		user.setLogin_name_mobile(prefs(context).getString("login_name_mobile", null));
		return user;
	}

	/** Keeps the login name of the user who logged in. */
	public static void saveUser(Context context, UserInfo user) {
		prefs(context).edit().putString("login_name_mobile", user.getLogin_name_mobile()).apply();
	}

	/** Whether a guide shade is still to be shown (prefs "shadeState", read by the detail screens). */
	public static void saveShadeGuideState(Context context, String key, boolean show) {
		context.getSharedPreferences("shadeState", Context.MODE_PRIVATE).edit().putBoolean(key, show).apply();
	}

	/** The key a cached value is stored under: the name, per city. */
	public static String getOtherName(Context context, String name) {
		return name + "_" + com.zaldevex.ziroomcustomer.base.CityManager.cityCode;
	}

	/** The cached value saved under getOtherName(name), or "" when there is none. */
	public static String getOther(Context context, String name) {
		return context.getSharedPreferences("service_cache", Context.MODE_PRIVATE).getString(getOtherName(context, name), "");
	}

	public static void saveOther(Context context, String key, String value) {
		context.getSharedPreferences("service_cache", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	/** The older home page's banners kept for the city (empty when none were kept). */
	public static List<RollImage> getRollImage(Context context, String cityCode) {
		return JSON.parseArray(prefs(context).getString("roll_image_" + cityCode, "[]"), RollImage.class);
	}

	public static void saveRollImage(Context context, List<RollImage> images, String cityCode) {
		prefs(context).edit().putString("roll_image_" + cityCode, JSON.toJSONString(images)).apply();
	}

	/** The city code kept under the key, or "" when there is none. */
	public static String getCityLocaton(Context context, String key) {
		return prefs(context).getString("city_location_" + key, "");
	}

	public static void putCityLocaton(Context context, String key, String cityCode) {
		prefs(context).edit().putString("city_location_" + key, cityCode).apply();
	}
}
