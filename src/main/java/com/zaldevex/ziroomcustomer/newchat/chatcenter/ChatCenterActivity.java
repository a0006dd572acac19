package com.zaldevex.ziroomcustomer.newchat.chatcenter;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.my.PlainActivity;

/** The customer service centre, opened from the home page's services. */
public class ChatCenterActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return getString(R.string.home_title_chat_center);
	}
}
