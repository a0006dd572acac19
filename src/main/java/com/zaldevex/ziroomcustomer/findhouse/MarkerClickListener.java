package com.zaldevex.ziroomcustomer.findhouse;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * A tap on an area marker zooms in a band; a tap on a building marker opens the sheet with the
 * buildings, the tapped one first. A tap while the sheet is open closes it.
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	private final NewHouseMapActivity activity;

	MarkerClickListener(NewHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (activity.isBuildingMode) {
			activity.isBuildingMode = false;
			activity.bottomSheetView.setVisibility(View.GONE);
			activity.locationButton.setVisibility(View.VISIBLE);
			activity.loadDataForZoom();
			return true;
		}
		activity.centerLatLng = marker.getPosition();
		if (activity.zoomType == NewHouseMapActivity.ZoomLevel.BUILDING_LEVEL) {
			if (activity.buildingList != null && activity.buildingList.size() > 0) {
				activity.isBuildingMode = true;
				activity.showBuildingPages();
			}
		} else {
			activity.onMarkerZoom(activity.zoomType);
		}
		return true;
	}
}
