package com.zaldevex.commonlibrary.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;

/**
 * Opens the app's login screen. A screen that must know of the login listens for the local
 * broadcast "com.zaldevex.commonlibrary.login.broadcast".
 */
public class LoginHelper {

	public static void startLoginActivity(Context context) {
		Intent intent = new Intent(context, EntryActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** The logged-in user's token, or "" when nobody is logged in. */
	public static String getToken(Context context) {
		UserInfo user = ApplicationEx.instance.getUserInfo();
		return user == null || user.getToken() == null ? "" : user.getToken();
	}
}
