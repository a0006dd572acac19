package com.zaldevex.ziroomcustomer.home.bean;

import java.io.Serializable;

/** The preset of a home page's house list ("more"): the list opens with it. */
public class MoreBean implements Serializable {
	private String title;
	private String house_type;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHouse_type() {
		return house_type;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}
}
