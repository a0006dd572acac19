package com.zaldevex.ziroomcustomer.credit.bean;

/**
 * Base of the credit JSON beans: the error code of a reply.
 */
public class CreditBaseJson {
	private String error_code;

	public String getError_code() {
		return error_code;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
}
