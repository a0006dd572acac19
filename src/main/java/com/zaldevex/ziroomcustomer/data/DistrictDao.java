/*
 * Stores each city's district list as JSON text in the "districts" SharedPreferences file, keyed
 * by city code. save writes whatever string it is given, and query parses it with fastjson into
 * MapDistrict objects.
 */
package com.zaldevex.ziroomcustomer.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.model.MapDistrict;

import java.util.ArrayList;
import java.util.List;

/**
 * The districts of a city kept on the device once the backend has given them.
 */
public class DistrictDao {
	static final String PREFS = "districts";

	/**
	 * A city code that was never saved gives a new empty list, not null.
	 */
	public static List<MapDistrict> query(Context context, String cityCode) {
		String json = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(cityCode, null);
		return json == null ? new ArrayList<MapDistrict>() : JSON.parseArray(json, MapDistrict.class);
	}

	public static void save(Context context, String cityCode, String json) {
		// apply() updates the in-memory preferences at once, so a query right after save already
		// sees the new text.
		context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(cityCode, json).apply();
	}
}
