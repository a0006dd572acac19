/*
 * Points the shared web screen at the hostel home page: it writes the page's url (base url plus
 * "station/main") and a title string into its own launching intent, then hands over to the base
 * onCreate.
 */
package com.zaldevex.ziroomcustomer.ziroomstation;

import android.os.Bundle;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.webview.HomeWebActivity;

/** The hostels' (Zaldevex station) home page. */
public class ZaldevexStationMainActivity extends HomeWebActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", AppConfig.getBaseUrl() + "station/main");
		getIntent().putExtra("title", getString(R.string.minsu_station));
		super.onCreate(savedInstanceState);
	}
}
