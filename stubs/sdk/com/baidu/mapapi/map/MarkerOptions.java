/* Stand-in for the Baidu Map SDK (not served by Maven Central): only the members the app calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker at a position. */
public class MarkerOptions extends OverlayOptions {
	private LatLng position;
	private BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}
}
