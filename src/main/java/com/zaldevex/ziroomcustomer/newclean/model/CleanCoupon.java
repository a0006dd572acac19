package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;

/**
 * A coupon the user can use on a cleaning order.
 */
public class CleanCoupon implements Serializable {
	private String promoId;
	private double promoPrice;

	public String getPromoId() {
		return promoId;
	}

	public void setPromoId(String promoId) {
		this.promoId = promoId;
	}

	public double getPromoPrice() {
		return promoPrice;
	}

	public void setPromoPrice(double promoPrice) {
		this.promoPrice = promoPrice;
	}
}
