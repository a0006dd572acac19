/*
 * Carries one backup-list house as nine private fields behind plain getters and setters, and
 * implements Serializable so Java serialization can write it whole. The only logic is
 * copyUploadData, which builds an entry from a HouseListSearchResult by copying every field except
 * uid.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A house on the user's backup (alternative) list.
 */
public class AlternateListing implements Serializable {
	private String uid;
	private String house_id;
	private String house_code;
	private String house_name;
	private String house_photo;
	private String house_price;
	private int house_type;
	private int is_duanzu;
	private String block_id;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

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

	public String getHouse_photo() {
		return house_photo;
	}

	public void setHouse_photo(String house_photo) {
		this.house_photo = house_photo;
	}

	public String getHouse_price() {
		return house_price;
	}

	public void setHouse_price(String house_price) {
		this.house_price = house_price;
	}

	public int getHouse_type() {
		return house_type;
	}

	public void setHouse_type(int house_type) {
		this.house_type = house_type;
	}

	public int getIs_duanzu() {
		return is_duanzu;
	}

	public void setIs_duanzu(int is_duanzu) {
		this.is_duanzu = is_duanzu;
	}

	public String getBlock_id() {
		return block_id;
	}

	public void setBlock_id(String block_id) {
		this.block_id = block_id;
	}

	/** The backup-list entry of a house of a list (the owner's uid is set when it is saved). */
	public static AlternateListing copyUploadData(HouseListSearchResult house) {
		// house_photo is filled from getHouse_photos, and the two int fields house_type and
		// is_duanzu are copied as they are; uid is left null.
		AlternateListing a = new AlternateListing();
		a.house_id = house.getHouse_id();
		a.house_code = house.getHouse_code();
		a.house_name = house.getHouse_name();
		a.house_photo = house.getHouse_photos();
		a.house_price = house.getHouse_price();
		a.house_type = house.getHouse_type();
		a.is_duanzu = house.getIs_duanzu();
		a.block_id = house.getBlock_id();
		return a;
	}
}
