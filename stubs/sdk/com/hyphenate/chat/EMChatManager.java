package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) chat manager: keeps the listeners, and has no messages, so
 * no listener is ever called and nothing is unread.
 */
public class EMChatManager {
	private final List<EMMessageListener> listeners = new ArrayList<EMMessageListener>();

	public void addMessageListener(EMMessageListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeMessageListener(EMMessageListener listener) {
		listeners.remove(listener);
	}

	public int getUnreadMessageCount() {
		return 0;
	}
}
