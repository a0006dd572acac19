package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the old Easemob chat manager (not served by Maven Central): no chat server, so
 * conversations stay empty.
 */
public class EMChatManager {
	private static final EMChatManager INSTANCE = new EMChatManager();
	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg.stand-in";
	}

	public synchronized EMConversation getConversation(String username) {
		EMConversation c = conversations.get(username);
		if (c == null) {
			c = new EMConversation(username);
			conversations.put(username, c);
		}
		return c;
	}
}
