/*
 * Holds one order's ids, service, appointment, address, contact phone, price and pay state; being
 * Serializable, it can be put into an Intent or Bundle.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;

/**
 * A cleaning order of the user as the backend keeps it.
 */
public class CleanOrder implements Serializable {
	/**
	 * orderId and orderNum are separate strings, and nothing here links them.
	 */
	private String orderId;
	private String orderNum;
	private String serviceInfoId;
	private String serviceInfoName;
	/**
	 * The appointment date and time are two separate strings rather than a parsed date, so any
	 * formatting or comparison is left to the caller.
	 */
	private String appointDate;
	private String appointTime;
	private String address;
	private String linkPhone;
	/**
	 * price is a double, 0.0 until set; payState is free text with no values fixed here.
	 */
	private double price;
	private String payState;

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

	public String getServiceInfoId() {
		return serviceInfoId;
	}

	public void setServiceInfoId(String serviceInfoId) {
		this.serviceInfoId = serviceInfoId;
	}

	public String getServiceInfoName() {
		return serviceInfoName;
	}

	public void setServiceInfoName(String serviceInfoName) {
		this.serviceInfoName = serviceInfoName;
	}

	public String getAppointDate() {
		return appointDate;
	}

	public void setAppointDate(String appointDate) {
		this.appointDate = appointDate;
	}

	public String getAppointTime() {
		return appointTime;
	}

	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}
}
