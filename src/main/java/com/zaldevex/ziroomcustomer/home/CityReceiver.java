package com.zaldevex.ziroomcustomer.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A city chosen ("select_city"): HomePageFragment3 shows the new city's name and entries and
 * loads that city's page.
 */
class CityReceiver extends BroadcastReceiver {
	private final HomePageFragment3 fragment;

	CityReceiver(HomePageFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.getView() != null) {
			fragment.refreshLocation();
			fragment.loadHomePageData();
		}
	}
}
