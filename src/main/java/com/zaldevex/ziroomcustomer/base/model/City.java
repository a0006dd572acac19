/*
 * Holds one served city's name, code and centre, all set once by the constructor and only read
 * through the getters afterwards.
 */
package com.zaldevex.ziroomcustomer.base.model;

/** A city the app serves: its name, code and centre. */
public class City {
	private final String name;
	private final String code;
	/**
	 * Latitude and longitude in decimal degrees, as CityManager lists them.
	 */
	private final double lat;
	private final double lng;

	public City(String name, String code, double lat, double lng) {
		this.name = name;
		this.code = code;
		this.lat = lat;
		this.lng = lng;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
