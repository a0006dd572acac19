package com.zaldevex.ziroomcustomer.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The short-rent screen that the house search page opens: its title and back.
 */
public class HousingDuanZuActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findhouse_alternative);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.findhouse_short_rent_title);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
