package com.zaldevex.ziroomcustomer.chat;

import android.os.Bundle;

import com.zaldevex.ziroomcustomer.my.PlainActivity;

/**
 * A chat with a steward (extras from, uid, friendlistname). Its callers only open it; it shows its title.
 */
public class ChatActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return getIntent().getStringExtra("friendlistname");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// chat runs on an outside SDK that is not in this build
		setNotice("聊天暂不可用");
	}
}
