/*
 * Registers a receiver for the chat SDK's new-message broadcast at most once per process, on the
 * application context so it outlives the calling screen; each broadcast hands a new, empty
 * ChatMessage to MyMessageReceiver rather than data taken from the intent.
 */
package com.zaldevex.ziroomcustomer.newchat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.chat.EMChatManager;
import com.zaldevex.ziroomcustomer.model.ChatMessage;
import com.zaldevex.ziroomcustomer.service.MyMessageReceiver;

/** Opens the app's chat (IM): new chat messages reach the app's message receiver. */
public class ChatHelper {
	private static BroadcastReceiver newMessageReceiver;

	/**
	 * synchronized together with the null check keeps two threads from registering two receivers.
	 */
	public static synchronized void openIM(Context context) {
		if (newMessageReceiver != null) {
			return;
		}
		newMessageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				MyMessageReceiver.getInstance().onNewMessage(new ChatMessage());
			}
		};
		context.getApplicationContext().registerReceiver(newMessageReceiver,
				new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction()));
	}
}
