/*
 * A serializable value for a room in a group signing, so lists of them can travel as intent
 * extras. It is set only through its constructors and exposes just its title and price.
 */
package com.zaldevex.ziroomcustomer.group.model;

import java.io.Serializable;

/**
 * A room offered for a group signing: photo, title, price and the ids that identify it.
 */
public class GroupHouseItem implements Serializable {
	private String photo;
	private String title;
	private String price;
	private String state;
	private String company;
	private String remark;
	private String houseCode;
	private String houseId;
	private String houseType;
	private String cityCode;

	/**
	 * Delegates to the nine-argument form and then sets cityCode. Built through the nine-argument
	 * form, cityCode stays null.
	 */
	public GroupHouseItem(String photo, String title, String price, String state, String company, String remark,
			String houseCode, String houseId, String houseType, String cityCode) {
		this(photo, title, price, state, company, remark, houseCode, houseId, houseType);
		this.cityCode = cityCode;
	}

	/**
	 * Assigns every field except cityCode.
	 */
	public GroupHouseItem(String photo, String title, String price, String state, String company, String remark,
			String houseCode, String houseId, String houseType) {
		this.photo = photo;
		this.title = title;
		this.price = price;
		this.state = state;
		this.company = company;
		this.remark = remark;
		this.houseCode = houseCode;
		this.houseId = houseId;
		this.houseType = houseType;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}
}
