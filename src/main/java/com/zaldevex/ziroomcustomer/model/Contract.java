package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A rent contract of the logged-in user.
 */
public class Contract implements Serializable {
	private String address;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
