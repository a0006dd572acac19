package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu search SDK (not served by Maven Central): what to geocode.
 */
public class GeoCodeOption {
	String city;
	String address;

	public GeoCodeOption city(String city) {
		this.city = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}
}
