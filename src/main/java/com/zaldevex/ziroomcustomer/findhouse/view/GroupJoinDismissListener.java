package com.zaldevex.ziroomcustomer.findhouse.view;

import android.content.DialogInterface;

/**
 * When the detail screen's group-join dialog closes, the progress of its request closes too.
 */
class GroupJoinDismissListener implements DialogInterface.OnDismissListener {
	private final HZ_HouseDetailActivity activity;

	GroupJoinDismissListener(HZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.dismissProgress();
	}
}
