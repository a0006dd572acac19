/*
 * Holds a daily-cleaning order's id, number, appointment date, address and price as plain
 * Serializable getters and setters.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A daily-cleaning order to pay, handed to the pay screen.
 */
public class DialyCleanMsg implements Serializable {
	private String orderId;
	private String orderNum;
	private String appointDate;
	private String address;
	/**
	 * price is an int while every other field is a String; no unit is set here, and the
	 * appointment date stays text.
	 */
	private int price;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getAppointDate() {
		return appointDate;
	}

	public void setAppointDate(String appointDate) {
		this.appointDate = appointDate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}
