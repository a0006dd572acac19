/*
 * Shows the phone and address extras as text rows, then the service, time and price when a
 * CostEstimate extra is present; the orderGoods extra is not read here.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.newclean.model.CostEstimate;

/**
 * The estimated order to confirm: extras "phone", "addressName", "CostEstimate" and "orderGoods".
 */
public class CleanHourListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = CleanScreens.page(this, "确认订单");
		CostEstimate estimate = (CostEstimate) getIntent().getSerializableExtra("CostEstimate");
		CleanScreens.text(page, getIntent().getStringExtra("phone"));
		CleanScreens.text(page, getIntent().getStringExtra("addressName"));
		if (estimate != null) {
			CleanScreens.text(page, estimate.getServiceInfoName() + "  " + estimate.getAppointDate() + " " + estimate.getAppointTime());
			// The int cast drops the fraction, so 88.5 shows as 88元.
			CleanScreens.text(page, (int) estimate.getPrice() + "元");
		}
	}
}
