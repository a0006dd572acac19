/*
 * Carries the image, price and two links of a house card as Serializable fields; only the image
 * and the price have getters, so the links are written but never read here.
 */
package com.zaldevex.ziroomcustomer.newchat;

import java.io.Serializable;

/**
 * The house card sent into a chat with the steward.
 */
public class ChatHouseMessage implements Serializable {
	private String stImage;
	private String stPrice;
	private String houseUrl;
	private String detailUrl;

	public void setStImage(String stImage) {
		this.stImage = stImage;
	}

	public void setStPrice(String stPrice) {
		this.stPrice = stPrice;
	}

	public void setHouseUrl(String houseUrl) {
		this.houseUrl = houseUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getStImage() {
		return stImage;
	}

	public String getStPrice() {
		return stPrice;
	}
}
