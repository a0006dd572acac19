package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/** The moving service's choice of kinds, opened from the home page's services. */
public class MoveTypeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_plain);
		((TextView) findViewById(R.id.tv_plain_title)).setText(R.string.home_title_move);
	}
}
