package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * The logged-in user, as the backend's login reply gives it.
 */
public class UserInfo implements Serializable {
	private String phone;
	private String realName;
	private String uid;
	private String token;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
