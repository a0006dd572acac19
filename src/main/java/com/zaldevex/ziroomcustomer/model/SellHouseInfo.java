/*
 * Holds one house of a building as plain string fields, each with a getter and setter that only
 * read or write it. Nothing checks or converts a value, so price and area stay as the text they
 * were given, and a field that was never set reads as null. The class is Serializable, so an
 * instance can be written out and restored with all its fields.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A sublet house of a building as the map's building reply gives it.
 */
public class SellHouseInfo implements Serializable {
	private String house_id;
	private String house_code;
	private String house_name;
	/**
	 * Price and area are strings, so sorting or summing them needs parsing first; this class never
	 * parses them.
	 */
	private String price;
	private String area;
	private String huxing;
	private String photo;
	/**
	 * The steward name, phone and code are separate fields, and setting one leaves the others as
	 * they were.
	 */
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getHuxing() {
		return huxing;
	}

	public void setHuxing(String huxing) {
		this.huxing = huxing;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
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
