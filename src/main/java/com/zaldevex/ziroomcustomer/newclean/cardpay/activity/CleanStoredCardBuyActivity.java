/*
 * Shows a page whose only content is a padded title text, built in code without a layout resource.
 */
package com.zaldevex.ziroomcustomer.newclean.cardpay.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The cleaning stored-value card's page.
 */
public class CleanStoredCardBuyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title goes into a LinearLayout that becomes the whole content view.
		LinearLayout root = new LinearLayout(this);
		TextView title = new TextView(this);
		title.setPadding(32, 24, 32, 24);
		title.setText("保洁储值卡");
		root.addView(title);
		setContentView(root);
	}
}
