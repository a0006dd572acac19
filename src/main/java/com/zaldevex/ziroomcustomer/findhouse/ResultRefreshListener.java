package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.widget.XListView;

/** Pull to refresh reloads from page 0; load-more asks for the next page. */
class ResultRefreshListener implements XListView.IXListViewListener {
	private final NewHouseZhuanZListActivity activity;

	ResultRefreshListener(NewHouseZhuanZListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.isRefreshing = true;
		activity.pageIndex = 0;
		activity.loadHouseList();
	}

	@Override
	public void onLoadMore() {
		activity.isLoading = true;
		activity.pageIndex++;
		activity.loadHouseList();
	}
}
