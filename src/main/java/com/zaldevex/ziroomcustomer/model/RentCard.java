package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * The user's rent cards (租房卡) of the asked type: how many, and the money left on them.
 */
public class RentCard implements Serializable {
	private String total_num;
	private String total_price;

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
}
