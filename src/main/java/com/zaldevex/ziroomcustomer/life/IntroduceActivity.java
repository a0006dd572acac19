package com.zaldevex.ziroomcustomer.life;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The introduction of the community chosen before it is opened (ApplicationEx's area id).
 */
public class IntroduceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("小区介绍 " + ApplicationEx.instance.getAreaId());
		setContentView(text);
	}
}
