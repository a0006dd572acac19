package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A steward (管家) who shows the user houses.
 */
public class Steward implements Serializable {
	private String keeperId;
	private String keeperName;
	private String keeperPhone;
	private String headIcon;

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

	public String getHeadIcon() {
		return headIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}
}
