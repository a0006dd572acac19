package com.zaldevex.ziroomcustomer.findhouse;

import android.view.View;

/** A tap on the building sheet pulls it up to the top, or back to the middle when it is up. */
class BottomSheetClickListener implements View.OnClickListener {
	private final NewHouseMapActivity activity;

	BottomSheetClickListener(NewHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setCustViewScrollType(activity.isScrollTop ? NewHouseMapActivity.ScrollType.MIDDLE
				: NewHouseMapActivity.ScrollType.TOP);
	}
}
