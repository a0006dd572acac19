package com.zaldevex.ziroomcustomer.findhouse;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/** The house search screen, opened from the home page's themes (extra "type"). */
public class SearchHouseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_plain);
		((TextView) findViewById(R.id.tv_plain_title)).setText(R.string.home_title_search);
	}
}
