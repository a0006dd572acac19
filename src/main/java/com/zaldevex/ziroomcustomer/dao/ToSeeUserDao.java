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
}
