package com.zaldevex.ziroomcustomer;

import android.os.Bundle;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The launcher and the main host: the screens come back "home" to it, and it hosts the
 * top-level pages of the app.
 */
public class MainActivity extends BaseActivity {
	public Object communityParam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
}
