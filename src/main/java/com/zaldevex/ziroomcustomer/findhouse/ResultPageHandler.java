package com.zaldevex.ziroomcustomer.findhouse;

import android.os.Handler;
import android.os.Message;

/** Message 1 (a second after the views are found): the list starts below the title bar. */
class ResultPageHandler extends Handler {
	private final NewHouseZhuanZListActivity activity;

	ResultPageHandler(NewHouseZhuanZListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && activity.hideView != null) {
			TitleBars.padBelow(activity.resultListView, activity.hideView);
		}
	}
}
