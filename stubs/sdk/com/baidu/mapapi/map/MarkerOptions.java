package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): a marker's point, picture and layer.
 */
public class MarkerOptions extends OverlayOptions {
	LatLng position;
	BitmapDescriptor icon;
	int zIndex;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	@Override
	Overlay create() {
		return new Marker(position, icon, zIndex);
	}
}
