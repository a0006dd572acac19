package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.widget.XListView;

/**
 * The house list's pull and load-more: a pull searches again from the first page; load-more asks
 * for the next page of what the list shows (recommendations, the wider fallback search, or the
 * search itself), or ends when no more houses follow.
 */
class HouseListRefreshListener implements XListView.XListViewListener {
	private final NewHouseListActivity activity;

	HouseListRefreshListener(NewHouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.houseList.clear();
		activity.adapter.notifyDataSetChanged();
		activity.pageNo = 0;
		activity.suggestPageNo = 0;
		activity.fallbackPageNo = 0;
		activity.showingRecommend = false;
		activity.fallbackRequested = false;
		activity.loadHouseList();
	}

	@Override
	public void onLoadMore() {
		if (activity.noMoreData) {
			activity.finishRefresh();
			activity.listView.setPullLoadEnable(false);
			activity.showToast("没有更多房子了");
		} else if (activity.showingRecommend) {
			activity.suggestPageNo++;
			activity.loadSuggestHouses();
		} else if (activity.fallbackRequested) {
			activity.fallbackPageNo++;
			activity.loadFallbackHouseList();
		} else {
			activity.pageNo++;
			activity.loadHouseList();
		}
	}
}
