/*
 * Pads the list so it starts below the title bar before each draw. It removes itself once the
 * title bar has a height, since before layout that height is 0.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.view.ViewTreeObserver;

/**
 * Before the first drawing, the list starts below the title bar.
 */
class HouseListPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	private final NewHouseListActivity activity;

	HouseListPreDrawListener(NewHouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		TitleBars.padBelow(activity.listView, activity.hideView);
		if (activity.hideView.getHeight() > 0) {
			activity.hideView.getViewTreeObserver().removeOnPreDrawListener(this);
		}
		return true;
	}
}
