package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * The user's rent cards (租房卡): how many there are of the asked type.
 */
public class RentCard implements Serializable {
	private String total_num;

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}
}
