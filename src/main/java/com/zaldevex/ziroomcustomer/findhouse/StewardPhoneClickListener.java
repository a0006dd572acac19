package com.zaldevex.ziroomcustomer.findhouse;

import android.view.View;

/** Calls the steward of the building; the view's tag is the steward phone of its first house. */
class StewardPhoneClickListener implements View.OnClickListener {
	private final NewHouseMapActivity activity;
	private final String buildingCode;

	StewardPhoneClickListener(NewHouseMapActivity activity, String buildingCode) {
		this.activity = activity;
		this.buildingCode = buildingCode;
	}

	@Override
	public void onClick(View v) {
		activity.requestGuanJia(buildingCode, (String) v.getTag());
	}
}
