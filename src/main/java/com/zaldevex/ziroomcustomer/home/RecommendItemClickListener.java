package com.zaldevex.ziroomcustomer.home;

import android.view.View;

import com.zaldevex.ziroomcustomer.findhouse.HouseRows;

/**
 * A tap on a recommended house of the whole-flat detail screen opens that house's detail.
 */
class RecommendItemClickListener implements View.OnClickListener {
	private final HousingDetailZZActivity.RecommendAdapter adapter;
	private final int position;

	RecommendItemClickListener(HousingDetailZZActivity.RecommendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HouseRows.openDetail(adapter.context, adapter.houses.get(position));
	}
}
