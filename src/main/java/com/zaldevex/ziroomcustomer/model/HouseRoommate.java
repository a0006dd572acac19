/*
 * Holds one roommate entry of a shared house as string fields with accessors that store and return
 * values unchanged. No method checks or parses any of them.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A roommate's room in a shared house (an entry of the detail's house_roommate).
 */
public class HouseRoommate implements Serializable {
	private String house_code;
	private String room_code;
	private String room_photos;
	/**
	 * room_price is text, so parse it before comparing or summing.
	 */
	private String room_price;
	private String house_company;
	/**
	 * house_type is a String here, but an int in HouseListSearchResult and MapHouse, so moving a
	 * value between them needs a conversion.
	 */
	private String house_type;
	private String house_dzz;
	private String gender;
	private String xingzuo;

	public String getHouse_code() {
		return house_code;
	}

	public void setHouse_code(String house_code) {
		this.house_code = house_code;
	}

	public String getRoom_code() {
		return room_code;
	}

	public void setRoom_code(String room_code) {
		this.room_code = room_code;
	}

	public String getRoom_photos() {
		return room_photos;
	}

	public void setRoom_photos(String room_photos) {
		this.room_photos = room_photos;
	}

	public String getRoom_price() {
		return room_price;
	}

	public void setRoom_price(String room_price) {
		this.room_price = room_price;
	}

	public String getHouse_company() {
		return house_company;
	}

	public void setHouse_company(String house_company) {
		this.house_company = house_company;
	}

	public String getHouse_type() {
		return house_type;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}

	public String getHouse_dzz() {
		return house_dzz;
	}

	public void setHouse_dzz(String house_dzz) {
		this.house_dzz = house_dzz;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getXingzuo() {
		return xingzuo;
	}

	public void setXingzuo(String xingzuo) {
		this.xingzuo = xingzuo;
	}
}
