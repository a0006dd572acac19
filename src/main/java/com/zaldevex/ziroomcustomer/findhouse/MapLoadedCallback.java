package com.zaldevex.ziroomcustomer.findhouse;

import com.baidu.mapapi.map.BaiduMap;

/** Once the map has loaded, its status changes are followed (see MapStatusChangeListener). */
class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
	private final NewHouseMapActivity activity;

	MapLoadedCallback(NewHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		activity.isMapReady = false;
	}
}
