package com.zaldevex.ziroomcustomer.findhouse;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * After the map has loaded, each finished move or zoom takes the new zoom band, redraws and loads
 * that band's data. While the building sheet is open at building level the map stays as it is.
 */
class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
	private final NewHouseMapActivity activity;

	MapStatusChangeListener(NewHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		if (activity.isMapReady) {
			return;
		}
		activity.zoomLevel = (int) status.zoom;
		activity.zoomType = activity.getZoomType(activity.zoomLevel);
		if (activity.isBuildingMode) {
			if (activity.zoomType == NewHouseMapActivity.ZoomLevel.BUILDING_LEVEL) {
				return;
			}
			activity.isBuildingMode = false;
			activity.bottomSheetView.setVisibility(View.GONE);
			activity.locationButton.setVisibility(View.VISIBLE);
		}
		activity.drawOverlays();
		activity.loadDataForZoom();
	}
}
