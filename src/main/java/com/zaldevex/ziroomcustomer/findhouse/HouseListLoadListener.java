/*
 * Asks HotSearchWordService for the next page of a building's houses when the list loads more. The
 * reply comes back through the activity's dataHandler. A pull to refresh does nothing.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.widget.XListView;

/** Loading more on a building's house page asks for the next page, up to maxHouseCount houses. */
class HouseListLoadListener implements XListView.IXListViewListener {
	private final NewHouseMapActivity activity;
	private final String buildingCode;

	HouseListLoadListener(NewHouseMapActivity activity, String buildingCode) {
		this.activity = activity;
		this.buildingCode = buildingCode;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// With pageSize 10 and maxHouseCount 25, pageIndex goes 0→1, 1→2 and 2→3, and then stops,
		// because 30 is not below 25.
		if (activity.pageIndex * activity.pageSize < activity.maxHouseCount) {
			activity.pageIndex++;
			activity.isLoadingMore = true;
			HotSearchWordService.getBuildingHouseList(activity.dataHandler, buildingCode, activity.searchCondition,
					activity.pageIndex, activity.pageSize);
		}
	}
}
