package com.zaldevex.ziroomcustomer.findhouse.view;

import android.content.Intent;
import android.os.Bundle;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.newchat.ChatHouseMessage;
import com.zaldevex.ziroomcustomer.newchat.ChatNewActivity;
import com.zaldevex.ziroomcustomer.newchat.NetworkUtil;

/**
 * Waits (as long as the detail screen's progress dialog: 8 s on Wi-Fi, else 18 s) for the chat
 * connection, then opens the chat with the house card, or tells the user it failed.
 */
class ChatPrepareThread extends Thread {
	private final HZ_HouseDetailActivity activity;
	private final ChatHouseMessage message;

	ChatPrepareThread(HZ_HouseDetailActivity activity, ChatHouseMessage message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		long end = System.currentTimeMillis() + (NetworkUtil.getNetWorkType(activity) ? 8000L : 18000L);
		while (!ApplicationEx.instance.isImconnect() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				return;
			}
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.dismissProgress();
				if (!ApplicationEx.instance.isImconnect()) {
					activity.showToast("聊天连接失败，请稍后再试");
					return;
				}
				Intent intent = new Intent(activity, ChatNewActivity.class);
				intent.putExtra("chatForm", "houseList");
				if (activity.yuekanSent == 0) {
					activity.yuekanSent = 1;
					intent.putExtra("from", "yuekan");
					activity.chatBundle = new Bundle();
					activity.chatBundle.putSerializable("Test", message);
					intent.putExtras(activity.chatBundle);
				}
				activity.startActivity(intent);
			}
		});
	}
}
