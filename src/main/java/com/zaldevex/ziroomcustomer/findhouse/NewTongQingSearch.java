package com.zaldevex.ziroomcustomer.findhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The find-by-commute screen that the house search page opens: its title and back.
 */
public class NewTongQingSearch extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findhouse_alternative);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.findhouse_commute_title);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
