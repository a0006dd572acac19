package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.webview.JsBridgeWebActivity;

/**
 * A web page of the service pages: extra "url", titled "title_name".
 */
public class ServiceWebActivity extends JsBridgeWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.tv_web_title)).setText(getIntent().getStringExtra("title_name"));
	}
}
