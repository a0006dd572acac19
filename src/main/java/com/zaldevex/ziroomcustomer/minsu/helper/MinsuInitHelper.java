package com.zaldevex.ziroomcustomer.minsu.helper;

import android.app.Activity;
import android.content.Context;

/** Starts the minsu part once: keeps the application context it runs with. */
public class MinsuInitHelper {
	private static MinsuInitHelper instance;
	private final Context context;

	private MinsuInitHelper(Context context) {
		this.context = context;
	}

	public static synchronized MinsuInitHelper getIntance(Activity activity) {
		if (instance == null) {
			instance = new MinsuInitHelper(activity.getApplicationContext());
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}
}
