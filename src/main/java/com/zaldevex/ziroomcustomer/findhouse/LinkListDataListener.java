package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.widget.NewLinkListView;

/**
 * A condition chosen in the filter bar replaces the search condition and reloads: the map's
 * markers (business areas anew), or the whole-rent list from its first page.
 */
class LinkListDataListener implements NewLinkListView.GetDataListener {
	private final NewHouseMapActivity activity;
	private final NewHouseZhuanZListActivity listActivity;

	LinkListDataListener(NewHouseMapActivity activity) {
		this.activity = activity;
		this.listActivity = null;
	}

	LinkListDataListener(NewHouseZhuanZListActivity listActivity) {
		this.activity = null;
		this.listActivity = listActivity;
	}

	@Override
	public void getData(SearchCondition condition) {
		if (listActivity != null) {
			listActivity.searchCondition = condition;
			listActivity.pageIndex = 0;
			listActivity.loadHouseList();
			return;
		}
		if (condition != null) {
			activity.searchCondition = condition;
		}
		// the business areas' counts depend on the condition: they load again
		activity.bizcircleList = null;
		activity.loadDataForZoom();
	}
}
