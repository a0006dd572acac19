/*
 * Opens the detail of a tapped recommended house by passing the whole list and the tapped position
 * to the activity's openHouseDetail.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import android.view.View;

import com.zaldevex.ziroomcustomer.findhouse.HouseRecommendAdapter;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;

import java.util.List;

/**
 * A tap on a recommended house of the whole-flat detail screen opens its detail.
 */
class ZZRecommendItemClickListener implements HouseRecommendAdapter.OnItemClickListener {
	private final ZZ_HouseDetailActivity activity;
	/**
	 * The reference is kept as given, so the adapter's positions must index this same list for the
	 * right house to open.
	 */
	private final List<HouseListSearchResult> houses;

	ZZRecommendItemClickListener(ZZ_HouseDetailActivity activity, List<HouseListSearchResult> houses) {
		this.activity = activity;
		this.houses = houses;
	}

	@Override
	public void onItemClick(View view, int position) {
		activity.openHouseDetail(houses, position);
	}
}
