package com.zaldevex.ziroomcustomer.newchat;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The chat with the service account or steward; it names the house card it was opened with. The chat SDK is a stand-in, so no messages come.
 */
public class ChatNewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		ChatHouseMessage card = (ChatHouseMessage) getIntent().getSerializableExtra("Test");
		text.setText(card == null ? "聊天" : "聊天：" + card.getStImage() + " " + card.getStPrice());
		setContentView(text);
	}
}
