package com.zaldevex.ziroomcustomer.newchat;

import android.app.Activity;

import com.easemob.chat.EMChatManager;

/**
 * Connects the app to the chat (IM) server. The chat SDK is a stand-in with no server, so the
 * connection stays down and ApplicationEx.isImconnect() stays false.
 */
public class ChatConnector {
	public static void register(Activity activity) {
		EMChatManager.getInstance();
	}
}
