package com.zaldevex.ziroomcustomer.ziroomstation;

import android.os.Bundle;

import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.webview.HomeWebActivity;

/** A hostel (Zaldevex station) project's page; the extra "projectBid" names the project. */
public class StationProjectDetailActivity extends HomeWebActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", AppConfig.getBaseUrl() + "station/project?projectBid=" + getIntent().getStringExtra("projectBid"));
		super.onCreate(savedInstanceState);
	}
}
