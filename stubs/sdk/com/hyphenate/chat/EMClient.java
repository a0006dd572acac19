package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat client: the served SDK's native libraries cannot load
 * on a JVM. It was never logged in and its chat has no messages.
 */
public class EMClient {
	private static final EMClient INSTANCE = new EMClient();
	private final EMChatManager chatManager = new EMChatManager();

	public static EMClient getInstance() {
		return INSTANCE;
	}

	public boolean isLoggedInBefore() {
		return false;
	}

	public EMChatManager chatManager() {
		return chatManager;
	}
}
