package com.zaldevex.commonlibrary.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;

/**
 * Opens the app's login screen. A screen that must know of the login listens for the local
 * broadcast "com.zaldevex.commonlibrary.login.broadcast", which every login success sends.
 */
public class LoginHelper {

	public static void startLoginActivity(Context context) {
		Intent intent = new Intent(context, EntryActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Tells the open screens of the login (type 17: logged in, status 1: succeeded). */
	public static void sendLoginBroadcast(Context context) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("com.zaldevex.commonlibrary.login.broadcast").putExtra("type", 17).putExtra("status", 1));
	}

	/** The logged-in user's token, or "" when nobody is logged in. */
	public static String getToken(Context context) {
		UserInfo user = ApplicationEx.instance.getUserInfo();
		return user == null || user.getToken() == null ? "" : user.getToken();
	}
}
