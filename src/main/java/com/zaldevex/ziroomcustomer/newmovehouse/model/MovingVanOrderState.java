package com.zaldevex.ziroomcustomer.newmovehouse.model;

import com.zaldevex.ziroomcustomer.newclean.bean.OrderLogItem;

import java.util.List;

/**
 * A van order's state: its log (newest first), the order code and the amount left to pay (fen).
 */
public class MovingVanOrderState {
	private List<UserOrderLogVOsBean> userOrderLogVOs;
	private String employeeOrderCode;
	private long actualAllAmount;

	public List<UserOrderLogVOsBean> getUserOrderLogVOs() {
		return userOrderLogVOs;
	}

	public void setUserOrderLogVOs(List<UserOrderLogVOsBean> userOrderLogVOs) {
		this.userOrderLogVOs = userOrderLogVOs;
	}

	public String getEmployeeOrderCode() {
		return employeeOrderCode;
	}

	public void setEmployeeOrderCode(String employeeOrderCode) {
		this.employeeOrderCode = employeeOrderCode;
	}

	public long getActualAllAmount() {
		return actualAllAmount;
	}

	public void setActualAllAmount(long actualAllAmount) {
		this.actualAllAmount = actualAllAmount;
	}

	/** One step of the order's log. */
	public static class UserOrderLogVOsBean extends OrderLogItem {
	}
}
