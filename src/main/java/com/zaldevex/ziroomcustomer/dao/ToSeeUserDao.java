package com.zaldevex.ziroomcustomer.dao;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.model.ToSeeUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewing contacts a user has stored on the device (name, phone, sex).
 */
public class ToSeeUserDao {
	private static final String PREFS = "tosee_user";

	public static List<ToSeeUser> query(Context context, String uid) {
		String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(uid == null ? "" : uid, null);
		return json == null ? new ArrayList<ToSeeUser>() : new ArrayList<ToSeeUser>(JSON.parseArray(json, ToSeeUser.class));
	}

	/** Stores the contact first among its user's contacts, so that the next booking takes it. */
	public static void save(Context context, ToSeeUser user) {
		List<ToSeeUser> users = query(context, user.getUid());
		String entry = JSON.toJSONString(user);
		for (int i = users.size() - 1; i >= 0; i--) {
			if (entry.equals(JSON.toJSONString(users.get(i)))) {
				users.remove(i);
			}
		}
		users.add(0, user);
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString(user.getUid() == null ? "" : user.getUid(), JSON.toJSONString(users)).apply();
	}
}
