/*
 * Holds one business area marker of the house map as four string fields with plain accessors.
 * Nothing here parses or checks a value.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A business area on the house map: its name, centre ("lng,lat") and number of houses.
 */
public class MapBizcircle implements Serializable {
	private String bizcircle_code;
	private String bizcircle_name;
	/**
	 * Both coordinates share one string. Splitting "116.4,39.9" at the comma gives longitude
	 * 116.4, then latitude 39.9.
	 */
	private String lng_lat;
	private String house_counts;

	public String getBizcircle_code() {
		return bizcircle_code;
	}

	public void setBizcircle_code(String bizcircle_code) {
		this.bizcircle_code = bizcircle_code;
	}

	public String getBizcircle_name() {
		return bizcircle_name;
	}

	public void setBizcircle_name(String bizcircle_name) {
		this.bizcircle_name = bizcircle_name;
	}

	public String getLng_lat() {
		return lng_lat;
	}

	public void setLng_lat(String lng_lat) {
		this.lng_lat = lng_lat;
	}

	public String getHouse_counts() {
		return house_counts;
	}

	public void setHouse_counts(String house_counts) {
		this.house_counts = house_counts;
	}

}
