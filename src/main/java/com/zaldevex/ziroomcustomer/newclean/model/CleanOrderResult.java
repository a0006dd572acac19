package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;

/**
 * The reply to a submitted cleaning order.
 */
public class CleanOrderResult implements Serializable {
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
