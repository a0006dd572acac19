package com.zaldevex.ziroomcustomer.my;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * Booking a viewing of a house (house_code, mHouse_id, mHouse_type, villageId): names the house to be viewed.
 */
public class InitiateAppointActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("预约看房 " + getIntent().getStringExtra("house_code"));
		setContentView(text);
	}
}
