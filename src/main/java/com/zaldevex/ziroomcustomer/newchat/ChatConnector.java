package com.zaldevex.ziroomcustomer.newchat;

import android.app.Activity;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;

/**
 * Connects the app to the chat (IM) server: ApplicationEx.isImconnect() follows what the chat SDK
 * reports of its connection.
 */
public class ChatConnector {
	public static void register(Activity activity) {
		EMChatManager.getInstance().addConnectionListener(new EMConnectionListener() {
			@Override
			public void onConnected() {
				ApplicationEx.instance.setImconnect(true);
			}

			@Override
			public void onDisconnected(int error) {
				ApplicationEx.instance.setImconnect(false);
			}
		});
	}
}
