package com.zaldevex.ziroomcustomer.findhouse.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Hides the whole-flat detail screen's first-visit tip when told (message 100).
 */
class ZZHouseDetailHandler extends Handler {
	private final ZZ_HouseDetailActivity activity;

	ZZHouseDetailHandler(ZZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 100) {
			activity.newTipsView.setVisibility(View.GONE);
		}
	}
}
