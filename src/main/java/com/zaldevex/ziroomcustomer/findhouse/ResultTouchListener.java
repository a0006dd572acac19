/*
 * Turns vertical swipes on the result list into hiding or showing its title bar, and lets the list
 * handle every touch as well.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.view.MotionEvent;
import android.view.View;

/** Swipes on the result list: up hides the title, down shows it. */
class ResultTouchListener implements View.OnTouchListener {
	private final NewHouseZhuanZListActivity activity;
	/**
	 * One slot, so TitleBars.direction can keep the last Y between events; -1 means no gesture is
	 * under way.
	 */
	private final float[] lastY = { -1 };

	ResultTouchListener(NewHouseZhuanZListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int direction = TitleBars.direction(lastY, event);
		if (direction > 0) {
			activity.hideResultTitle();
		} else if (direction < 0) {
			activity.showResultTitle();
		}
		return false;
	}
}
