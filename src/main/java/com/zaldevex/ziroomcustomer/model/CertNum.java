package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * An identity certificate of the user.
 */
public class CertNum implements Serializable {
	private String cert_num;

	public String getCert_num() {
		return cert_num;
	}

	public void setCert_num(String cert_num) {
		this.cert_num = cert_num;
	}
}
