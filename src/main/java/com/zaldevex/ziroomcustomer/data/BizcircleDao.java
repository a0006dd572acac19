/*
 * Caches the raw JSON of each city's bizcircles in application-level shared preferences, keyed by
 * city code; save stores the string as given and query parses it back.
 */
package com.zaldevex.ziroomcustomer.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.model.MapBizcircle;

import java.util.ArrayList;
import java.util.List;

/**
 * The bizcircles of a city kept on the device once the backend has given them.
 */
public class BizcircleDao {
	static final String PREFS = "bizcircles";

	public static List<MapBizcircle> query(Context context, String cityCode) {
		String json = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(cityCode, null);
		// A city never saved gives a new empty list; save does not check the string, so one that
		// is not a JSON array makes parseArray throw here.
		return json == null ? new ArrayList<MapBizcircle>() : JSON.parseArray(json, MapBizcircle.class);
	}

	public static void save(Context context, String cityCode, String json) {
		context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(cityCode, json).apply();
	}
}
