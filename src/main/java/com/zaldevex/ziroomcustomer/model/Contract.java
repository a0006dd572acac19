package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A rent contract of the user.
 */
public class Contract implements Serializable {
	private String contract_code;
	private String address;

	public String getContract_code() {
		return contract_code;
	}

	public void setContract_code(String contract_code) {
		this.contract_code = contract_code;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
