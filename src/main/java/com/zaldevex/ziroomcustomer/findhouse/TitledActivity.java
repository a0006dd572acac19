package com.zaldevex.ziroomcustomer.findhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * A screen that the house search only opens: its title and back.
 */
public abstract class TitledActivity extends BaseActivity {

	/** The title's string resource. */
	protected abstract int titleRes();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findhouse_alternative);
		((TextView) findViewById(R.id.tv_title)).setText(titleRes());
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
