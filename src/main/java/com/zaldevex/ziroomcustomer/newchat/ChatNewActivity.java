package com.zaldevex.ziroomcustomer.newchat;

import android.os.Bundle;

import com.zaldevex.ziroomcustomer.my.PlainActivity;

/**
 * The service chat (extra chat_class_from). Its callers only open it; it shows its title.
 */
public class ChatNewActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return "在线客服";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// chat runs on an outside SDK that is not in this build
		setNotice("客服聊天暂不可用");
	}
}
