package com.zaldevex.ziroomcustomer.findhouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Another city chosen ("select_city"): the loaded areas and buildings are dropped and reloaded. */
class CitySelectReceiver extends BroadcastReceiver {
	private final NewHouseMapActivity activity;

	CitySelectReceiver(NewHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.districtList = null;
		activity.bizcircleList = null;
		activity.buildingList = null;
		activity.clearOverlay(null);
		activity.loadDataForZoom();
	}
}
