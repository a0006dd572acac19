package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * The logged-in user, as the backend's login reply gives it.
 */
public class UserInfo implements Serializable {
	private String uid;
	private String token;
	private String phone;
	private String login_name_mobile;
	private String loginName;
	private String user_name;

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

	public String getLogin_name_mobile() {
		return login_name_mobile;
	}

	public void setLogin_name_mobile(String login_name_mobile) {
		this.login_name_mobile = login_name_mobile;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}
