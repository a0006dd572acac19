package com.zaldevex.ziroomcustomer.newServiceList.model;

import java.io.Serializable;

/**
 * A rented house sent with the service order list request: its code and rent period.
 */
public class HouseRentInfo implements Serializable {
	private String houseSourceCode;
	private String rentTimeBegin;
	private String rentTimeEnd;

	public String getHouseSourceCode() {
		return houseSourceCode;
	}

	public void setHouseSourceCode(String houseSourceCode) {
		this.houseSourceCode = houseSourceCode;
	}

	public String getRentTimeBegin() {
		return rentTimeBegin;
	}

	public void setRentTimeBegin(String rentTimeBegin) {
		this.rentTimeBegin = rentTimeBegin;
	}

	public String getRentTimeEnd() {
		return rentTimeEnd;
	}

	public void setRentTimeEnd(String rentTimeEnd) {
		this.rentTimeEnd = rentTimeEnd;
	}
}
