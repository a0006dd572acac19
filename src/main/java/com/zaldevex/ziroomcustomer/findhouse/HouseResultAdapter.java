package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;

import java.util.List;

/** The whole-rent result list: the same house rows as the house list. */
class HouseResultAdapter extends HouseListAdapter {
	HouseResultAdapter(List<HouseListSearchResult> houses, NewHouseZhuanZListActivity activity) {
		super(houses, activity);
	}
}
