package com.zaldevex.ziroomcustomer.credit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * Base of the credit screens: onCreate builds the views (initViews) and then fills them
 * (initData); the title bar's back button closes the screen.
 */
public abstract class CreditBaseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
	}

	public abstract void initViews();

	public abstract void initData();

	/** Sets the title bar's text, and shows its back button when showBack is true. */
	public void setTitleText(String title, boolean showBack) {
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		if (titleView != null) {
			titleView.setText(title);
		}
		View back = findViewById(R.id.iv_back);
		if (back != null) {
			back.setVisibility(showBack ? View.VISIBLE : View.GONE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
