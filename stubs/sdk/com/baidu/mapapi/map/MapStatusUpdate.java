package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): a change of zoom level or centre.
 */
public class MapStatusUpdate {
	/** The new centre, or null to keep it. */
	public final LatLng target;
	/** The new zoom level, or null to keep it. */
	public final Float zoom;

	MapStatusUpdate(LatLng target, Float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
