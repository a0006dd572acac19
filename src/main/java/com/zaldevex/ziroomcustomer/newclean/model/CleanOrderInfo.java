/*
 * Holds the fields of a previous order that are read back to prefill a form: period bounds, time,
 * date, project, price, contact, address and coupon. Unlike CleanOrder, it is not Serializable.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

/**
 * The user's last cleaning order of a service, used to fill the form.
 */
public class CleanOrderInfo {
	private String periodStartPoint;
	private String periodEndPoint;
	private String appointTime;
	/**
	 * date is a long, while appointTime and the period points are strings; this class does not fix
	 * the unit of date.
	 */
	private long date;
	private String serPmName;
	/**
	 * servPmPrice is an int, while promoPrice is a String, so the discount must be parsed before
	 * it can be subtracted from the price.
	 */
	private int servPmPrice;
	private String linkPhone;
	private String village;
	/**
	 * detAdress and adressId keep this spelling, which their getters and setters repeat.
	 */
	private String detAdress;
	private String adressId;
	private String serPmCode;
	private String promoId;
	private String promoPrice;

	public String getPeriodStartPoint() {
		return periodStartPoint;
	}

	public void setPeriodStartPoint(String periodStartPoint) {
		this.periodStartPoint = periodStartPoint;
	}

	public String getPeriodEndPoint() {
		return periodEndPoint;
	}

	public void setPeriodEndPoint(String periodEndPoint) {
		this.periodEndPoint = periodEndPoint;
	}

	public String getAppointTime() {
		return appointTime;
	}

	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getSerPmName() {
		return serPmName;
	}

	public void setSerPmName(String serPmName) {
		this.serPmName = serPmName;
	}

	public int getServPmPrice() {
		return servPmPrice;
	}

	public void setServPmPrice(int servPmPrice) {
		this.servPmPrice = servPmPrice;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getVillage() {
		return village;
	}

	public void setVillage(String village) {
		this.village = village;
	}

	public String getDetAdress() {
		return detAdress;
	}

	public void setDetAdress(String detAdress) {
		this.detAdress = detAdress;
	}

	public String getAdressId() {
		return adressId;
	}

	public void setAdressId(String adressId) {
		this.adressId = adressId;
	}

	public String getSerPmCode() {
		return serPmCode;
	}

	public void setSerPmCode(String serPmCode) {
		this.serPmCode = serPmCode;
	}

	public String getPromoId() {
		return promoId;
	}

	public void setPromoId(String promoId) {
		this.promoId = promoId;
	}

	public String getPromoPrice() {
		return promoPrice;
	}

	public void setPromoPrice(String promoPrice) {
		this.promoPrice = promoPrice;
	}
}
