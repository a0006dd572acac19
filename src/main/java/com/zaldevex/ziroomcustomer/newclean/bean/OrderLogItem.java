package com.zaldevex.ziroomcustomer.newclean.bean;

/**
 * One step of an order's log: the state reached and its remark.
 */
public class OrderLogItem {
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
