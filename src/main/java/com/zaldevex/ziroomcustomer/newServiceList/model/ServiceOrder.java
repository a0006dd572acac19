/*
 * Holds one service order as plain fields with getters and setters and no logic; because it is
 * Serializable, it can travel in an Intent extra or a Bundle, so any field added to it must be
 * serializable too.
 */
package com.zaldevex.ziroomcustomer.newServiceList.model;

import java.io.Serializable;

/**
 * A life-service order of the user, as the gateway's service list gives it.
 */
public class ServiceOrder implements Serializable {
	private String orderId;
	private String serviceName;
	/**
	 * A numeric state code; statusName holds its display text separately, and nothing here keeps
	 * the two consistent.
	 */
	private int status;
	private String statusName;
	/**
	 * Date and time stay as unparsed strings and are returned exactly as they were set.
	 */
	private String appointDate;
	private String appointTime;
	private String address;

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
}
