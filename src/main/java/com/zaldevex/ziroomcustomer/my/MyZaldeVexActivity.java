package com.zaldevex.ziroomcustomer.my;

import android.os.Bundle;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/** The user's own pages as a screen of their own (the "my" page, opened from the older home). */
public class MyZaldeVexActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_frame);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_home_frame, new MyZaldeVexFragment()).commit();
		}
	}
}
