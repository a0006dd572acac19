package com.zaldevex.ziroomcustomer.findhouse;

import android.view.ViewTreeObserver;

/** Before the first drawing, the result list starts below the title bar. */
class HideViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	private final NewHouseZhuanZListActivity activity;

	HideViewPreDrawListener(NewHouseZhuanZListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		TitleBars.padBelow(activity.resultListView, activity.hideView);
		if (activity.hideView.getHeight() > 0) {
			activity.hideView.getViewTreeObserver().removeOnPreDrawListener(this);
		}
		return true;
	}
}
