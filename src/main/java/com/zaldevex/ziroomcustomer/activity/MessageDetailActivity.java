package com.zaldevex.ziroomcustomer.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * A message whose content is a link: the page it links to. A bare domain is opened over http.
 */
public class MessageDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		String content = getIntent().getStringExtra("content");
		if (content != null && !content.contains("://")) {
			content = "http://" + content;
		}
		((WebView) findViewById(R.id.wv_message_detail)).loadUrl(content);
	}
}
