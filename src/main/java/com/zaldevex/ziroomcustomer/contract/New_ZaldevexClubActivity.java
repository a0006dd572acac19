/*
 * Shows the shared titled-page layout with the header 社区活动 and a back arrow that finishes the
 * screen; it loads no data of its own.
 */
package com.zaldevex.ziroomcustomer.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The "社区活动" screen that the life and home tabs open.
 */
public class New_ZaldevexClubActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.activity_titled_page);
		((TextView) findViewById(R.id.tv_page_title)).setText("社区活动");
		findViewById(R.id.iv_page_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
