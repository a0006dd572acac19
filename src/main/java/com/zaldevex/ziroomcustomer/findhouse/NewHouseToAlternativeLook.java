package com.zaldevex.ziroomcustomer.findhouse;

import android.os.Bundle;
import android.view.View;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The "to look at" screen that the house lists and maps open: its title and back.
 */
public class NewHouseToAlternativeLook extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findhouse_alternative);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
