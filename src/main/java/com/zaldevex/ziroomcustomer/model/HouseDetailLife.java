package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * One topic of a house's surroundings (traffic, shops ...) and what the detail says of it.
 */
public class HouseDetailLife implements Serializable {
	private String title;
	private String info;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
