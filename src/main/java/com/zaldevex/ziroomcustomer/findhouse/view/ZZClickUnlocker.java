package com.zaldevex.ziroomcustomer.findhouse.view;

import android.os.Handler;

/**
 * Lets the whole-flat detail screen take taps again half a second after one.
 */
class ZZClickUnlocker {
	private final ZZ_HouseDetailActivity activity;

	ZZClickUnlocker(ZZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	void start() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				activity.clickEnabled = true;
			}
		}, 500);
	}
}
