package com.zaldevex.ziroomcustomer.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one still showing.
 */
public class ToastAlone {
	private static Toast toast;

	public static void showToast(Context context, String message, int duration) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), message, duration);
		toast.show();
	}
}
