/*
 * Keeps each user's backup houses as one JSON array in shared preferences, keyed by uid. save
 * reads the whole list, appends and writes it back, while query and isExist only read.
 */
package com.zaldevex.ziroomcustomer.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.AlternateListing;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The backup (alternative) list of houses, kept on the device per user.
 */
public class AlternateListingDao {
	private static final String PREFS = "alternate_listing";

	/** Adds the house to the logged-in user's list (once). */
	public static void save(Context context, AlternateListing listing) {
		UserInfo user = ApplicationEx.instance.getUserInfo();
		// A missing user or uid files the house under the empty key, the same key query reads for
		// a null uid.
		String uid = user == null || user.getUid() == null ? "" : user.getUid();
		listing.setUid(uid);
		// A house is already saved when both house_id and house_code match, nulls matching nulls;
		// e.g. id 12 with code null matches a stored id 12 with code null, so nothing is written.
		List<AlternateListing> all = query(context, uid);
		for (AlternateListing a : all) {
			if (same(a.getHouse_id(), listing.getHouse_id()) && same(a.getHouse_code(), listing.getHouse_code())) {
				return;
			}
		}
		all.add(listing);
		// Rewrites the whole list under the uid; apply updates the preferences at once but writes
		// to disk in the background.
		prefs(context).edit().putString(uid, JSON.toJSONString(all)).apply();
	}

	/** True when the user's list holds the house. */
	public static boolean isExist(Context context, String uid, String houseId, String houseCode, int type) {
		for (AlternateListing a : query(context, uid)) {
			if (same(a.getHouse_id(), houseId) && same(a.getHouse_code(), houseCode)) {
				return true;
			}
		}
		return false;
	}

	/** The user's list. */
	public static List<AlternateListing> query(Context context, String uid) {
		String json = prefs(context).getString(uid == null ? "" : uid, null);
		// Copied into an ArrayList so that save can add to it, whatever list parseArray returns.
		return json == null ? new ArrayList<AlternateListing>() : new ArrayList<AlternateListing>(JSON.parseArray(json, AlternateListing.class));
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
