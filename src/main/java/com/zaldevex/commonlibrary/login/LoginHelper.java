package com.zaldevex.commonlibrary.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaldevex.ziroomcustomer.activity.EntryActivity;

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
}
