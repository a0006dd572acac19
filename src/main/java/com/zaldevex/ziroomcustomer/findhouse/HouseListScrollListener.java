package com.zaldevex.ziroomcustomer.findhouse;

import android.widget.AbsListView;

/**
 * Back at the top of the house list, the title bar shows again.
 */
class HouseListScrollListener implements AbsListView.OnScrollListener {
	private final NewHouseListActivity activity;

	HouseListScrollListener(NewHouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0 && activity.hideView.getTranslationY() < 0) {
			activity.showTitleBar();
		}
	}
}
