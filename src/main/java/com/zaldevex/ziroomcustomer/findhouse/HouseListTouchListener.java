package com.zaldevex.ziroomcustomer.findhouse;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swipes on the house list: up hides the title bar, down shows it.
 */
class HouseListTouchListener implements View.OnTouchListener {
	private final NewHouseListActivity activity;
	private final float[] lastY = { -1 };

	HouseListTouchListener(NewHouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int direction = TitleBars.direction(lastY, event);
		if (direction > 0) {
			activity.hideTitleBar();
		} else if (direction < 0) {
			activity.showTitleBar();
		}
		return false;
	}
}
