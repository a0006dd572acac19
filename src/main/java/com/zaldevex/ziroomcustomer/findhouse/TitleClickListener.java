package com.zaldevex.ziroomcustomer.findhouse;

import android.view.View;

/** A tap on a building title (tagged with its index) shows that building's houses. */
class TitleClickListener implements View.OnClickListener {
	private final NewHouseMapActivity activity;

	TitleClickListener(NewHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		activity.selectedIndex = index;
		activity.scrollToBuilding(index);
	}
}
