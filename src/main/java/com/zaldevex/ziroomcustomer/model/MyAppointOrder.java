/*
 * Holds one appointment as an id, a time string and a list of house names, with plain accessors.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;
import java.util.List;

/**
 * A viewing appointment with a steward: when, and the houses to see.
 */
public class MyAppointOrder implements Serializable {
	private String orderId;
	private String appointTime;
	/**
	 * The setter keeps the given list object, and the getter returns that same object, which may
	 * be null.
	 */
	private List<String> houseNames;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAppointTime() {
		return appointTime;
	}

	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}

	public List<String> getHouseNames() {
		return houseNames;
	}

	public void setHouseNames(List<String> houseNames) {
		this.houseNames = houseNames;
	}
}
