package com.zaldevex.ziroomcustomer.activity;

import com.zaldevex.ziroomcustomer.my.PlainActivity;

/**
 * The "我的合同" screen. Its callers only open it; it shows its title.
 */
public class LeaseActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return "我的合同";
	}
}
