/*
 * Holds one viewing contact as four string fields with plain getters and setters; it is
 * Serializable, does no checks, and unset fields read as null.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * A stored viewing contact of a user.
 */
public class ToSeeUser implements Serializable {
	private String uid;
	private String user_name;
	private String user_phone;
	/**
	 * Sex is a free string code, not an enum, so any text is accepted here.
	 */
	private String user_sex;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_phone() {
		return user_phone;
	}

	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}

	public String getUser_sex() {
		return user_sex;
	}

	public void setUser_sex(String user_sex) {
		this.user_sex = user_sex;
	}
}
