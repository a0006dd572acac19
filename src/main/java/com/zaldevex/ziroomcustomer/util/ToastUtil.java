package com.zaldevex.ziroomcustomer.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages.
 */
public class ToastUtil {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** A plain text message; with the app's context it outlives the screen that shows it. */
	public static void textToast(Context context, String text) {
		showToast(context, text);
	}
}
