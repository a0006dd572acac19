package com.easemob.chat;

import com.easemob.EMConnectionListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the old Easemob chat manager (not served by Maven Central): no chat server, so
 * conversations stay empty; the local connection is up at once and reported to each connection
 * listener.
 */
public class EMChatManager {
	private static final EMChatManager INSTANCE = new EMChatManager();
	private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();

	public static EMChatManager getInstance() {
		return INSTANCE;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		listener.onConnected();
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
