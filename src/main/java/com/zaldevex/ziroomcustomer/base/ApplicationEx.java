package com.zaldevex.ziroomcustomer.base;

import com.jaltero.baselibrary.base.UILApplication;
import android.content.Context;

import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.util.List;

/**
 * The app's Application: starts the image loader and keeps the app-wide state, among it the one
 * logged-in user that every screen reads under the names it calls.
 */
public class ApplicationEx extends UILApplication {
	public static ApplicationEx instance;
	/** The same instance, under the short name some screens use. */
	public static ApplicationEx c;

	private UserInfo user;
	private boolean loginState;
	private List<Contract> contracts;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		c = this;
		initImageLoader(this);
	}

	/** The user; the screens that called getUser() call this (Context has a getUser() of its own). */
	public UserInfo getUserInfo() {
		return user;
	}

	public UserInfo getCurrentUser() {
		return getUserInfo();
	}

	public UserInfo getLoginUser() {
		return getUserInfo();
	}

	public UserInfo getUser_2() {
		return getUserInfo();
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public boolean isLoginState() {
		return loginState && user != null;
	}

	public void setLoginState(boolean loginState) {
		this.loginState = loginState;
	}

	/** The signed contracts of the logged-in user; null when none were loaded. */
	public List<Contract> getContracts() {
		return contracts;
	}

	public void setContracts(List<Contract> contracts) {
		this.contracts = contracts;
	}

	/** The logged-in user's uid, or null when nobody is logged in. */
	public String getUserId(Context context) {
		return user == null ? null : user.getUid();
	}
}
