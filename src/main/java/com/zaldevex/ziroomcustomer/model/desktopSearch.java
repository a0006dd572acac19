/*
 * Holds one saved search's criteria as string fields with plain getters and setters; it is
 * Serializable, does no checks, and an unset field reads as null.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * One saved search of the search history.
 */
public class desktopSearch implements Serializable {
	private String keyword;
	private String city_id;
	private String house_type;
	private String huxing;
	/**
	 * The rent bounds are strings: nothing here checks that either is a number or that the minimum
	 * is not above the maximum.
	 */
	private String min_rentfee;
	private String max_rentfee;
	/**
	 * The business-area code and name are set independently; changing one does not update the
	 * other.
	 */
	private String bizcircle_code;
	private String bizcircle_name;
	private String subway_station_name;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getHouse_type() {
		return house_type;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}

	public String getHuxing() {
		return huxing;
	}

	public void setHuxing(String huxing) {
		this.huxing = huxing;
	}

	public String getMin_rentfee() {
		return min_rentfee;
	}

	public void setMin_rentfee(String min_rentfee) {
		this.min_rentfee = min_rentfee;
	}

	public String getMax_rentfee() {
		return max_rentfee;
	}

	public void setMax_rentfee(String max_rentfee) {
		this.max_rentfee = max_rentfee;
	}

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

	public String getSubway_station_name() {
		return subway_station_name;
	}

	public void setSubway_station_name(String subway_station_name) {
		this.subway_station_name = subway_station_name;
	}

}
