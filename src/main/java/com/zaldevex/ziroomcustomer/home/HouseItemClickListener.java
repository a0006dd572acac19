package com.zaldevex.ziroomcustomer.home;

import android.content.Intent;
import android.view.View;

import com.zaldevex.ziroomcustomer.findhouse.view.HZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;

/** A tap on a recommended house opens its detail. */
class HouseItemClickListener implements View.OnClickListener {
	private final HomeIndexFragment.HouseListAdapter adapter;
	private final int position;

	HouseItemClickListener(HomeIndexFragment.HouseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HouseListSearchResult house = adapter.houses.get(position);
		Intent intent = new Intent(adapter.context, HZ_HouseDetailActivity.class);
		intent.putExtra("house_id", house.getHouse_id());
		intent.putExtra("house_code", house.getHouse_code());
		intent.putExtra("house_type", house.getHouse_type());
		adapter.context.startActivity(intent);
	}
}
