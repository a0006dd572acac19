/*
 * Lists the push messages that MessageRepository keeps, one two-line row each (title above alert),
 * and opens MessageDetailActivity for a row whose content JPushReceiver judges a link.
 * showMessages reloads both the rows and the messages list from the repository; it runs on create,
 * on a new intent and on each broadcast that arrives while the screen is in the foreground. The
 * receiver is registered in onResume and unregistered in onPause, so those two calls must stay
 * paired. The static instance is set on create and cleared on destroy only while it still points
 * at this screen.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.data.MessageRepository;
import com.zaldevex.ziroomcustomer.model.MessageInfo;
import com.zaldevex.ziroomcustomer.service.JPushReceiver;
import com.zaldevex.ziroomcustomer.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message screen: the push messages kept on the phone, newest first. A message whose content
 * is a link opens its detail; a push arriving while it is shown is added. {@link #instance} is set
 * while the screen is alive.
 */
public class MessageActivity extends BaseActivity {
	public static MessageActivity instance;
	private ListView messageList;
	private List<MessageInfo> messages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_message);
		messageList = (ListView) findViewById(R.id.lv_message);
		messageList.setEmptyView(findViewById(R.id.tv_message_empty));
		findViewById(R.id.iv_message_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// messages is the list that showMessages last loaded, so position indexes the same
				// rows the adapter shows; a row whose content is null or not a link does nothing
				// when tapped.
				String content = messages.get(position).getContent();
				if (StringUtils.notNull(content) && JPushReceiver.isLink(content)) {
					startActivity(new Intent(MessageActivity.this, MessageDetailActivity.class).putExtra("content", content));
				}
			}
		});
		showMessages();
	}

	/** A push that arrives while the screen is shown reloads its rows. */
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showMessages();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and dropped in onPause, so only a screen in the foreground reloads on a
		// push; unregistering a receiver that is not registered throws, so the two calls must stay
		// matched.
		registerReceiver(messageReceiver, new IntentFilter("com.zaldevex.ziroomcustomer.MESSAGE_RECEIVED_ACTION"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(messageReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showMessages();
	}

	private void showMessages() {
		// Replacing this list keeps the click handler's positions in step with the new adapter.
		messages = MessageRepository.list(this);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (MessageInfo m : messages) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", m.getTitle());
			row.put("alert", m.getAlert());
			rows.add(row);
		}
		messageList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[]{"title", "alert"}, new int[]{android.R.id.text1, android.R.id.text2}));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer MessageActivity may already have set instance; clearing it only when it is this
		// one keeps that newer screen reachable.
		if (instance == this) {
			instance = null;
		}
	}
}
