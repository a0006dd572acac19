package com.baidu.mapapi.model;

/** Stand-in for the Baidu SDK's coordinate pair (the SDK is not served by Maven Central). */
public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
