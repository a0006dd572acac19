/*
 * Holds one house of the map's house list as plain fields with accessors that store and return
 * values unchanged. HouseItem extends this class without adding members, so any field added,
 * renamed or retyped here changes HouseItem too. Most values are text; house_type is an int.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A house in the map's house list (from a building's houses or sublets).
 */
public class MapHouse implements Serializable {
	private String house_id;
	private String house_code;
	private String house_name;
	private String house_price;
	private String house_area;
	/**
	 * house_type is an int here, so an unset value reads 0 rather than null. HouseDetail keeps the
	 * same name as a String.
	 */
	private int house_type;
	private String huxing;
	/**
	 * house_photo is a single string, named in the singular, unlike the house_photos fields of the
	 * list and detail classes.
	 */
	private String house_photo;
	private String steward_name;
	private String steward_phone;
	private String steward_code;

	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public String getHouse_code() {
		return house_code;
	}

	public void setHouse_code(String house_code) {
		this.house_code = house_code;
	}

	public String getHouse_name() {
		return house_name;
	}

	public void setHouse_name(String house_name) {
		this.house_name = house_name;
	}

	public String getHouse_price() {
		return house_price;
	}

	public void setHouse_price(String house_price) {
		this.house_price = house_price;
	}

	public String getHouse_area() {
		return house_area;
	}

	public void setHouse_area(String house_area) {
		this.house_area = house_area;
	}

	public int getHouse_type() {
		return house_type;
	}

	public void setHouse_type(int house_type) {
		this.house_type = house_type;
	}

	public String getHuxing() {
		return huxing;
	}

	public void setHuxing(String huxing) {
		this.huxing = huxing;
	}

	public String getHouse_photo() {
		return house_photo;
	}

	public void setHouse_photo(String house_photo) {
		this.house_photo = house_photo;
	}

	public String getSteward_name() {
		return steward_name;
	}

	public void setSteward_name(String steward_name) {
		this.steward_name = steward_name;
	}

	public String getSteward_phone() {
		return steward_phone;
	}

	public void setSteward_phone(String steward_phone) {
		this.steward_phone = steward_phone;
	}

	public String getSteward_code() {
		return steward_code;
	}

	public void setSteward_code(String steward_code) {
		this.steward_code = steward_code;
	}

}
