package com.zaldevex.ziroomcustomer.newmovehouse.model;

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
	public static class UserOrderLogVOsBean {
		private String statusName;
		private String remark;

		public String getStatusName() {
			return statusName;
		}

		public void setStatusName(String statusName) {
			this.statusName = statusName;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}
	}
}
