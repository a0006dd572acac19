package com.zaldevex.ziroomcustomer.base;

import com.jaltero.baselibrary.base.UILApplication;
import com.zaldevex.ziroomcustomer.model.UserInfo;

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
	private int unReadNum;
	private boolean imConnected;
	private String areaId;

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

	/** Unread chat messages from the service account. */
	public int getUnReadNum() {
		return unReadNum;
	}

	public void setUnReadNum(int unReadNum) {
		this.unReadNum = unReadNum;
	}

	/** True once the chat (IM) connection is up. */
	public boolean isImconnect() {
		return imConnected;
	}

	public void setImconnect(boolean imConnected) {
		this.imConnected = imConnected;
	}

	/** The community (area) whose introduction is shown. */
	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
}
