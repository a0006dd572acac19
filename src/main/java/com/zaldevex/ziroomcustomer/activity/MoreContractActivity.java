/*
 * Shows a titled page that loads an HTML file bundled in the app's assets into a MoreItemView,
 * with a back listener bound to this activity.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.os.Bundle;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.morepage.MoreItemView;

public class MoreContractActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_base_ui);
		
		moreItem = (MoreItemView) findViewById(R.id.more_item);
		moreItem.setTitle("欢乐谷自如寓");
		moreItem.setWeb("file:///android_asset/more/huanlegu.html");
		moreItem.setBack(new MoreContractBackListener(this));
	}
	
	private MoreItemView moreItem;
}
