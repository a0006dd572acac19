package com.zaldevex.ziroomcustomer.findhouse.view;

import android.content.DialogInterface;

/**
 * When the detail screen's group-sign dialog closes, the progress of its request closes too.
 */
class GroupSignDismissListener implements DialogInterface.OnDismissListener {
	private final HZ_HouseDetailActivity activity;

	GroupSignDismissListener(HZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.dismissProgress();
	}
}
