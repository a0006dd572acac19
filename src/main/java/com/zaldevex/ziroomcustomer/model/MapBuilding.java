/*
 * Holds one building marker of the house map as six string fields with plain accessors. Counts,
 * prices, times and coordinates are all text, parsed by whoever uses them.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A building on the house map: name, code, point ("lng,lat"), number of houses, lowest rent and
 * the commute time to the commute search's place.
 */
public class MapBuilding implements Serializable {
	private String building_code;
	private String building_name;
	/**
	 * One string holds both coordinates, longitude first. Splitting "116.4,39.9" at the comma
	 * gives longitude 116.4 and latitude 39.9.
	 */
	private String lng_lat;
	private String house_counts;
	/**
	 * The lowest price and the house count are text. Compared as strings, "900" sorts after
	 * "1200", so parse them first.
	 */
	private String house_minPrice;
	private String to_commute_time;

	public String getBuilding_code() {
		return building_code;
	}

	public void setBuilding_code(String building_code) {
		this.building_code = building_code;
	}

	public String getBuilding_name() {
		return building_name;
	}

	public void setBuilding_name(String building_name) {
		this.building_name = building_name;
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

	public String getHouse_minPrice() {
		return house_minPrice;
	}

	public void setHouse_minPrice(String house_minPrice) {
		this.house_minPrice = house_minPrice;
	}

	public String getTo_commute_time() {
		return to_commute_time;
	}

	public void setTo_commute_time(String to_commute_time) {
		this.to_commute_time = to_commute_time;
	}

}
