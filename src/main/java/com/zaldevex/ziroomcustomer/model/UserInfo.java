/*
 * Holds the user's account data as a Serializable bean: identity strings, two int flags and two
 * lists, each with a plain getter and setter that do no checks. The setters store the list
 * references they are passed, so a caller that later changes such a list, or changes a list
 * returned by a getter, changes the list held here.
 */
package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user, as the backend's login reply gives it.
 */
public class UserInfo implements Serializable {
	/**
	 * phone and mobile are separate fields, and setting one does not update the other; the same
	 * holds for loginName and login_name_mobile.
	 */
	private String phone;
	private String realName;
	private String uid;
	/**
	 * The token is an ordinary field, so it is written out along with the rest whenever the object
	 * is serialized.
	 */
	private String token;
	private String loginName;
	private String login_name_mobile;
	private String mobile;
	private String user_name;
	private String nick_name;
	/**
	 * gender and is_customer_sign are ints, so an unset value reads as 0, not null.
	 */
	private int gender;
	private String head_img;
	private String birth;
	private int is_customer_sign;
	private List<CertNum> cert_num;
	private List<Contract> contracts;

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

	public String getLogin_name_mobile() {
		return login_name_mobile;
	}

	public void setLogin_name_mobile(String login_name_mobile) {
		this.login_name_mobile = login_name_mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getHead_img() {
		return head_img;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public int getIs_customer_sign() {
		return is_customer_sign;
	}

	public void setIs_customer_sign(int is_customer_sign) {
		this.is_customer_sign = is_customer_sign;
	}

	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public List<CertNum> getCert_num() {
		return cert_num;
	}

	public void setCert_num(List<CertNum> cert_num) {
		this.cert_num = cert_num;
	}

	/** The user's rent contracts, given with the login reply. */
	public List<Contract> getContracts() {
		return contracts;
	}

	public void setContracts(List<Contract> contracts) {
		this.contracts = contracts;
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

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
}
