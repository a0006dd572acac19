package com.zaldevex.ziroomcustomer.model;

/**
 * A steward (管家) who shows the user houses: the steward's id, name and phone, and head image.
 */
public class Steward extends GuanImInfo {
	private String headIcon;

	public String getHeadIcon() {
		return headIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}
}
