package com.zaldevex.ziroomcustomer.newclean.activity;

import android.os.Bundle;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * A shared-rent cleaning service (extras "ServiceInfoId", "ServiceInfoName", and "shareImage",
 * "serviceContent" to share it with).
 */
public class CleanIndexActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CleanScreens.text(CleanScreens.page(this, getIntent().getStringExtra("ServiceInfoName")),
				getIntent().getStringExtra("serviceContent"));
	}
}
