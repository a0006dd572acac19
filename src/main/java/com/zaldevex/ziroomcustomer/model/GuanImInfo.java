package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A steward's contact as the backend gives it.
 */
public class GuanImInfo implements Serializable {
	private String keeperName;
	private String keeperPhone;
	private String keeperCode;

	public String getKeeperName() {
		return keeperName;
	}

	public void setKeeperName(String keeperName) {
		this.keeperName = keeperName;
	}

	public String getKeeperPhone() {
		return keeperPhone;
	}

	public void setKeeperPhone(String keeperPhone) {
		this.keeperPhone = keeperPhone;
	}

	public String getKeeperCode() {
		return keeperCode;
	}

	public void setKeeperCode(String keeperCode) {
		this.keeperCode = keeperCode;
	}

}
