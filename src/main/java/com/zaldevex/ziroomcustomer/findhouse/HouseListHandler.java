package com.zaldevex.ziroomcustomer.findhouse;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1, a second after the views are found: the list starts below the title bar once more,
 * its height being known by then.
 */
class HouseListHandler extends Handler {
	private final NewHouseListActivity activity;

	HouseListHandler(NewHouseListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && activity.hideView != null) {
			TitleBars.padBelow(activity.listView, activity.hideView);
		}
	}
}
