package com.zaldevex.ziroomcustomer.home;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * A recommended house opened from a detail screen (extras type, house_id, house_code): names the
 * house.
 */
public class HousingDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("房源 " + getIntent().getStringExtra("house_code"));
		setContentView(text);
	}
}
