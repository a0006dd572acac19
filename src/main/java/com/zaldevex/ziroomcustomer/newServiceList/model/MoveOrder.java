/*
 * A plain bean for one moving order, holding its id, service name, status as both a code and text,
 * appointment time and price, all set from outside with no checks.
 */
package com.zaldevex.ziroomcustomer.newServiceList.model;

import java.io.Serializable;

/**
 * A moving order of the user, as the gateway's move list gives it.
 */
public class MoveOrder implements Serializable {
	private String orderId;
	private String serviceName;
	/**
	 * An int, so it reads 0 when never set; statusName carries the status text separately, and
	 * nothing here keeps the two in step.
	 */
	private int status;
	private String statusName;
	private String appointTime;
	/**
	 * Held as a string, so no number format or currency is applied here.
	 */
	private String price;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
