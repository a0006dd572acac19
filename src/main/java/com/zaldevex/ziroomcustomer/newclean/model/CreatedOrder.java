/*
 * Holds only the fid string of an order, null until set.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

/**
 * A created cleaning order.
 */
public class CreatedOrder {
	private String fid;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}
}
