/*
 * Shows the balance payment screen by inflating its layout in onCreate, with no further behaviour
 * of its own.
 */
package com.zaldevex.ziroomcustomer.signed;

import android.app.Activity;
import android.os.Bundle;

import com.zaldevex.ziroomcustomer.R;

/**
 * 余额支付页面
 */
public class PayBalanceActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_balance);
	}
}
