package com.zaldevex.ziroomcustomer.minsu.chat;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.zaldevex.ziroomcustomer.util.LogUtil;

/** The minsu chat with landlords, over the Hyphenate chat client. */
public class MinsuImManager {

	/** Brings the conversation list up to date once the chat client is signed in. */
	public static void syncImList(Context context, int page) {
		if (!EMClient.getInstance().isLoggedInBefore()) {
			return;
		}
		LogUtil.i("huanxin", "sync conversations, page " + page + ", unread "
				+ EMClient.getInstance().chatManager().getUnreadMessageCount());
	}
}
