package com.zaldevex.ziroomcustomer.findhouse.view;

import android.graphics.Color;

import com.zaldevex.ziroomcustomer.widget.CycleViewPager;

/**
 * Marks, on the whole-flat detail screen, the label of the room whose photo is shown (the label
 * with the greatest start index not past the photo).
 */
class ZZPosChangeListener implements CycleViewPager.PosChangeListener {
	private final ZZ_HouseDetailActivity activity;

	ZZPosChangeListener(ZZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPosChange(int position) {
		activity.currentPage = position;
		int current = 0;
		for (int i = 0; i < activity.picIds.size(); i++) {
			if (activity.picIds.get(i) <= position) {
				current = i;
			}
		}
		for (int i = 0; i < activity.picTextViews.size(); i++) {
			activity.picTextViews.get(i).setTextColor(i == current ? Color.WHITE : Color.parseColor("#B2FFFFFF"));
		}
	}
}
