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
	/** The same instance, under the names the screens read the login from. */
	public static ApplicationEx userSession;
	public static ApplicationEx loginInfo;

	private UserInfo user;
	private boolean loginState;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		c = this;
		userSession = this;
		loginInfo = this;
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

	/** The logged-in user's uid, or null. */
	public String getUserId(Context context) {
		return user == null ? null : user.getUid();
	}

	/** The logged-in user's contracts (given with the login), or null. */
	public List<Contract> getContracts() {
		return user == null ? null : user.getContracts();
	}
}
