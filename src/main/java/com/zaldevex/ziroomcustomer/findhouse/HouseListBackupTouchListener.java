package com.zaldevex.ziroomcustomer.findhouse;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the list closes the filter's open choices first.
 */
class HouseListBackupTouchListener implements View.OnTouchListener {
	private final NewHouseListActivity activity;

	HouseListBackupTouchListener(NewHouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_DOWN && activity.linkList.dismiss();
	}
}
