package com.zaldevex.ziroomcustomer.findhouse.view;

import android.view.View;

import java.util.Map;

/**
 * A tap on a room label of the whole-flat detail screen shows that room's first photo.
 */
class ZZPicIndexClickListener implements View.OnClickListener {
	private final ZZ_HouseDetailActivity activity;
	private final Map.Entry<String, Integer> entry;

	ZZPicIndexClickListener(ZZ_HouseDetailActivity activity, Map.Entry<String, Integer> entry) {
		this.activity = activity;
		this.entry = entry;
	}

	@Override
	public void onClick(View v) {
		activity.cycleViewPager.setCurrentItem(entry.getValue());
	}
}
