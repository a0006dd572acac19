package com.zaldevex.ziroomcustomer.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the city changes ("select_city"), the life tab loads that city's banners and activities.
 */
class CityChangeReceiver extends BroadcastReceiver {
	private final LifeFragment fragment;

	CityChangeReceiver(LifeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadLifeData();
	}
}
