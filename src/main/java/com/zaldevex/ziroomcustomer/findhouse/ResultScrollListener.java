package com.zaldevex.ziroomcustomer.findhouse;

import android.widget.AbsListView;

/**
 * Back at the top the title shows again; the list itself asks for more pages (ResultRefreshListener).
 */
class ResultScrollListener implements AbsListView.OnScrollListener {
	private final NewHouseZhuanZListActivity activity;

	ResultScrollListener(NewHouseZhuanZListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			activity.showResultTitle();
		}
	}
}
