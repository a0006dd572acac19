package com.easemob.chat;

/**
 * Stand-in for the old Easemob chat SDK's entry (not served by Maven Central): there is no chat
 * server, so telling it the app is ready does nothing.
 */
public class EMChat {
	private static final EMChat INSTANCE = new EMChat();

	public static EMChat getInstance() {
		return INSTANCE;
	}

	public void setAppInited() {
	}
}
