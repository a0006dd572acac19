package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A house of a search or recommendation list.
 */
public class HouseListSearchResult implements Serializable {
	private String house_id;
	private String house_code;
	private String house_name;
	private String house_photos;
	private String house_price;
	private int house_type;
	private String to_see_state;
	private int is_duanzu;
	private String block_id;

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

	public String getHouse_photos() {
		return house_photos;
	}

	public void setHouse_photos(String house_photos) {
		this.house_photos = house_photos;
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

	public String getTo_see_state() {
		return to_see_state;
	}

	public void setTo_see_state(String to_see_state) {
		this.to_see_state = to_see_state;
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
}
