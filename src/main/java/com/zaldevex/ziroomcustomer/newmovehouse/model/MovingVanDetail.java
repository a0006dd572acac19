package com.zaldevex.ziroomcustomer.newmovehouse.model;

/**
 * A move order's detail: its codes, route, time, state and the amount to pay (in fen).
 */
public class MovingVanDetail {
	private String employeeOrderCode;
	private String logicCode;
	private String orderStartAddress;
	private String orderEndAddress;
	private String appointmentTime;
	private long actualAllAmount;
	private String statusName;

	public String getEmployeeOrderCode() {
		return employeeOrderCode;
	}

	public void setEmployeeOrderCode(String employeeOrderCode) {
		this.employeeOrderCode = employeeOrderCode;
	}

	public String getLogicCode() {
		return logicCode;
	}

	public void setLogicCode(String logicCode) {
		this.logicCode = logicCode;
	}

	public String getOrderStartAddress() {
		return orderStartAddress;
	}

	public void setOrderStartAddress(String orderStartAddress) {
		this.orderStartAddress = orderStartAddress;
	}

	public String getOrderEndAddress() {
		return orderEndAddress;
	}

	public void setOrderEndAddress(String orderEndAddress) {
		this.orderEndAddress = orderEndAddress;
	}

	public String getAppointmentTime() {
		return appointmentTime;
	}

	public void setAppointmentTime(String appointmentTime) {
		this.appointmentTime = appointmentTime;
	}

	public long getActualAllAmount() {
		return actualAllAmount;
	}

	public void setActualAllAmount(long actualAllAmount) {
		this.actualAllAmount = actualAllAmount;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
}
