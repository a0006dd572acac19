package com.zaldevex.ziroomcustomer.newclean.model;

/**
 * The best coupon for a cleaning order.
 */
public class MatchedCoupon {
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
