package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map (the SDK is not served by Maven Central): keeps where it shows and
 * what is drawn over it, draws nothing.
 */
public class BaiduMap {
	private MapStatusUpdate status;
	private final List<OverlayOptions> overlays = new ArrayList<>();

	/** Told of taps on the map. */
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public void setMapStatus(MapStatusUpdate status) {
		this.status = status;
	}

	public MapStatusUpdate getMapStatus() {
		return status;
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}

	public List<OverlayOptions> getOverlays() {
		return overlays;
	}

	public void clear() {
		overlays.clear();
	}
}
