package com.zaldevex.ziroomcustomer.findhouse;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The community's place on the map: its name and coordinates (search_location, "lng,lat"). The map SDK is a stand-in, so no map is drawn.
 */
public class HouseMapLocationActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("resblock_name") + "\n" + getIntent().getStringExtra("search_location"));
		setContentView(text);
	}
}
