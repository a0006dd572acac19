package com.zaldevex.ziroomcustomer.findhouse;

import android.view.MotionEvent;
import android.view.View;

/** Notes where a touch on the building titles starts; the touch goes on to the views. */
class TitleTouchListener implements View.OnTouchListener {
	private final NewHouseMapActivity activity;

	TitleTouchListener(NewHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.touchStartX = (int) event.getRawX();
			activity.touchStartY = (int) event.getRawY();
		}
		return false;
	}
}
