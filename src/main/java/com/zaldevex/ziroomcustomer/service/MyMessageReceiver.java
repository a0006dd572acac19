package com.zaldevex.ziroomcustomer.service;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.model.ChatMessage;

/**
 * The app's one receiver of new messages: the screens that show a message dot share it.
 */
public class MyMessageReceiver {
	private static MyMessageReceiver instance;
	/** Whether a new message came that no screen has shown yet. */
	public static boolean msgFlag;

	/** A screen that keeps the new chat messages. */
	public interface SaveCallback {
		void saveIMNewMessage(ChatMessage msg);
	}

	private SaveCallback callBackSave;
	private TextView msgDot;

	public static synchronized MyMessageReceiver getInstance() {
		if (instance == null) {
			instance = new MyMessageReceiver();
		}
		return instance;
	}

	public void setmCallBackSave(SaveCallback callBackSave) {
		this.callBackSave = callBackSave;
	}

	/** A new chat message came: the message dot shows and the screen that keeps messages gets it. */
	public void onNewMessage(ChatMessage msg) {
		msgFlag = true;
		if (callBackSave != null) {
			callBackSave.saveIMNewMessage(msg);
		}
		setMsgIcon();
	}

	/** The dot that shows new messages, shown now as the flag says. */
	public void setMsgFlagView(Activity activity, TextView dot, boolean flag) {
		msgDot = dot;
		dot.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	/** Shows or hides the message dot as msgFlag says. */
	public void setMsgIcon() {
		if (msgDot != null) {
			msgDot.setVisibility(msgFlag ? View.VISIBLE : View.GONE);
		}
	}
}
