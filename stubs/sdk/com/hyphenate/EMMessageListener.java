package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's message listener: the served SDK's native
 * libraries cannot load on a JVM. The stand-in chat has no messages, so nothing calls it.
 */
public interface EMMessageListener {
	void onMessageReceived(List<EMMessage> messages);

	void onCmdMessageReceived(List<EMMessage> messages);

	void onMessageRead(List<EMMessage> messages);

	void onMessageDelivered(List<EMMessage> messages);

	void onMessageChanged(EMMessage message, Object change);
}
