package com.easemob.chat;

/** Stand-in for an Easemob conversation (not served by Maven Central): it never gets messages. */
public class EMConversation {
	private final String username;

	public EMConversation(String username) {
		this.username = username;
	}

	public int getUnreadMsgCount() {
		return 0;
	}
}
