/*
 * Holds one address as strings: its fid, contact phone, village, detailed address and coordinates.
 */
package com.zaldevex.ziroomcustomer.newclean.model;

import java.io.Serializable;

/**
 * A service address of the user.
 */
public class CleanAddress implements Serializable {
	private String fid;
	private String linkPhone;
	private String village;
	private String detAddress;
	/**
	 * Longitude and latitude are strings, not numbers, so any use as coordinates must parse them
	 * first and handle a null or empty value there.
	 */
	private String longitude;
	private String latitude;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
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

	public String getDetAddress() {
		return detAddress;
	}

	public void setDetAddress(String detAddress) {
		this.detAddress = detAddress;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
