package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.widget.NewLinkListView;

/** A condition chosen in the map's filter bar replaces the search condition and reloads the map. */
class LinkListDataListener implements NewLinkListView.GetDataListener {
	private final NewHouseMapActivity activity;

	LinkListDataListener(NewHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getData(SearchCondition condition) {
		if (condition != null) {
			activity.searchCondition = condition;
		}
		activity.loadDataForZoom();
	}
}
