/*
 * Holds one district marker of the house map as four string fields with plain accessors. No value
 * is parsed or checked here.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A district on the house map: its name, centre ("lng,lat") and number of houses.
 */
public class MapDistrict implements Serializable {
	private String district_code;
	private String district_name;
	/**
	 * Longitude and latitude share one comma-separated string, longitude first, and the caller
	 * splits and parses it.
	 */
	private String lng_lat;
	private String house_counts;

	public String getDistrict_code() {
		return district_code;
	}

	public void setDistrict_code(String district_code) {
		this.district_code = district_code;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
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
