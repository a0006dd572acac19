/*
 * Holds a steward's id, name, phone, headCorn and keeperPresent as five Strings behind plain
 * Serializable getters and setters, with no checks on any of them.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * The steward (keeper) of a house, as the steward reply gives him.
 */
public class GuanImInfo implements Serializable {
	private String keeperId;
	private String keeperName;
	/**
	 * keeperPhone is kept as text, so leading zeros or a plus sign stay exactly as received.
	 */
	private String keeperPhone;
	private String headCorn;
	private String keeperPresent;

	public String getKeeperId() {
		return keeperId;
	}

	public void setKeeperId(String keeperId) {
		this.keeperId = keeperId;
	}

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

	public String getHeadCorn() {
		return headCorn;
	}

	public void setHeadCorn(String headCorn) {
		this.headCorn = headCorn;
	}

	public String getKeeperPresent() {
		return keeperPresent;
	}

	public void setKeeperPresent(String keeperPresent) {
		this.keeperPresent = keeperPresent;
	}
}
