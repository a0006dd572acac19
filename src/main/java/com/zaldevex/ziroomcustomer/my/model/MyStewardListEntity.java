package com.zaldevex.ziroomcustomer.my.model;

import java.io.Serializable;

/**
 * A contract of the user that has a steward.
 */
public class MyStewardListEntity implements Serializable {
	private String contractCode;

	public String getContractCode() {
		return contractCode;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}
}
