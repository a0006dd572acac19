package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK (not served by Maven Central): the point of an address.
 */
public class GeoCodeResult extends SearchResult {
	LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
