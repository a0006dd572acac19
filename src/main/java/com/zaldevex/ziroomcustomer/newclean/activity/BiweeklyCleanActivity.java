package com.zaldevex.ziroomcustomer.newclean.activity;

import android.os.Bundle;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The biweekly cleaning of the signed tenants (extras "ServiceInfoId", "ServiceInfoName").
 */
public class BiweeklyCleanActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CleanScreens.page(this, getIntent().getStringExtra("ServiceInfoName"));
	}
}
