package com.zaldevex.ziroomcustomer.network;

import android.os.Handler;
import android.os.Message;

/**
 * Hands a reply to a screen's Handler as a Message.
 */
public class MessageSender {
	/** A submitted cleaning order. */
	public static final int MSGWHAT_NEWEITOR_SUBMIT = 69765;
	/** The count of the user's cleaning orders. */
	public static final int MSGWHAT_NEWCLEAN_ORDER_NUM = 69766;

	public static void sendMessage(Handler handler, int what, Object obj) {
		if (handler != null) {
			Message.obtain(handler, what, obj).sendToTarget();
		}
	}
}
