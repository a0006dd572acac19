package com.zaldevex.ziroomcustomer.minsu.bean;

import java.io.Serializable;

/** The conditions of a minsu house search, handed to the house list. */
public class MinsuSearchHouseInfoBean implements Serializable {
	private String cityCode;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
