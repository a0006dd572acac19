package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.widget.NewLinkListViewADJ;

/**
 * The house list's answer to a changed filter: the search starts again from its first page.
 */
class HouseListDataListener implements NewLinkListViewADJ.GetDataListener {
	private final NewHouseListActivity activity;

	HouseListDataListener(NewHouseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getData(SearchCondition condition) {
		activity.condition = condition;
		activity.houseList.clear();
		activity.adapter.notifyDataSetChanged();
		activity.pageNo = 0;
		activity.fallbackPageNo = 0;
		activity.suggestPageNo = 0;
		activity.showingRecommend = false;
		activity.fallbackRequested = false;
		activity.loadHouseList();
	}
}
