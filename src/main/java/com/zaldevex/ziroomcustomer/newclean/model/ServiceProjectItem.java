/*
 * Holds one project's id and name with a price in whole numbers.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

/**
 * A cleaning project (duration or kind) with its price.
 */
public class ServiceProjectItem {
	private String servPmId;
	private String servPmName;
	/**
	 * The price is an int, so a fractional amount cannot be held, and a price that is never set
	 * stays zero.
	 */
	private int servPmPrice;

	public String getServPmId() {
		return servPmId;
	}

	public void setServPmId(String servPmId) {
		this.servPmId = servPmId;
	}

	public String getServPmName() {
		return servPmName;
	}

	public void setServPmName(String servPmName) {
		this.servPmName = servPmName;
	}

	public int getServPmPrice() {
		return servPmPrice;
	}

	public void setServPmPrice(int servPmPrice) {
		this.servPmPrice = servPmPrice;
	}
}
