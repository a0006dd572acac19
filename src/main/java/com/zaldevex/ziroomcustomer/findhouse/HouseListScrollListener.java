package com.zaldevex.ziroomcustomer.findhouse;

import android.widget.AbsListView;

/**
 * Back at the top of the house list, the title bar shows again (house list only).
 */
class HouseListScrollListener implements AbsListView.OnScrollListener {
	private final NewHouseListActivity activity;

	HouseListScrollListener(NewHouseListActivity activity) {
		this.activity = activity;
	}

	/** The map's house pages have no title bar to bring back. */
	HouseListScrollListener(NewHouseMapActivity activity) {
		this.activity = null;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (activity != null && firstVisibleItem == 0 && activity.hideView.getTranslationY() < 0) {
			activity.showTitleBar();
		}
	}
}
