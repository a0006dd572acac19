package com.zaldevex.ziroomcustomer.home.model;

/**
 * The house the older home page recommends ("tjfy"): title, price and its unit, picture, and
 * the id, code and type its detail screen is opened with.
 */
public class HouseInfo {
	private String title;
	private String house_price;
	private String house_dw;
	private String url;
	private String house_type;
	private String house_id;
	private String house_code;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHouse_price() {
		return house_price;
	}

	public void setHouse_price(String house_price) {
		this.house_price = house_price;
	}

	public String getHouse_dw() {
		return house_dw;
	}

	public void setHouse_dw(String house_dw) {
		this.house_dw = house_dw;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHouse_type() {
		return house_type;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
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
}
