/*
 * Holds the prefilled values of a form: village, detailed address and its id, contact phone, time,
 * date, and the project's name, price and code. Its fields repeat part of CleanOrderInfo under the
 * same names.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

/**
 * The defaults of a cleaning order form: last address, time and project.
 */
public class DefaultCleanInfo {
	private String village;
	private String appointTime;
	private String serPmName;
	/**
	 * servPmPrice is an int, zero until set, as in ServiceProjectItem.
	 */
	private int servPmPrice;
	private String linkPhone;
	private String detAdress;
	private String adressId;
	/**
	 * date is a long, unlike appointTime, which is a string.
	 */
	private long date;
	private String serPmCode;

	public String getVillage() {
		return village;
	}

	public void setVillage(String village) {
		this.village = village;
	}

	public String getAppointTime() {
		return appointTime;
	}

	public void setAppointTime(String appointTime) {
		this.appointTime = appointTime;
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

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getSerPmCode() {
		return serPmCode;
	}

	public void setSerPmCode(String serPmCode) {
		this.serPmCode = serPmCode;
	}
}
