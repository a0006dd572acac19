package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A signed rental contract of the logged-in user.
 */
public class Contract implements Serializable {
	private String house_code;

	public String getHouse_code() {
		return house_code;
	}

	public void setHouse_code(String house_code) {
		this.house_code = house_code;
	}
}
