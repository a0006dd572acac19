/*
 * A bean for one moving-van order, which ServiceListAdapter turns into a row: the start and end
 * addresses form the title, the status name fills the status, and the appointment time with the
 * price forms the detail. The orderId is what MovingVanDetailActivity receives.
 */
package com.zaldevex.ziroomcustomer.newServiceList.model;

import java.io.Serializable;

/**
 * A moving-van order of the user, as the moving-van order list gives it.
 */
public class MovingVanOrder implements Serializable {
	private String orderId;
	private String statusName;
	private String appointTime;
	/**
	 * Either address may be null; the row then shows only the other one beside the arrow.
	 */
	private String startAddress;
	private String endAddress;
	/**
	 * Kept as a string; ServiceListAdapter puts "¥" in front of it and leaves it out when it is
	 * null.
	 */
	private String price;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getAppointTime() {
		return appointTime;
	}

	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
