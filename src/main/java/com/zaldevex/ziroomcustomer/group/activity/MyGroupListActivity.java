package com.zaldevex.ziroomcustomer.group.activity;

import com.zaldevex.ziroomcustomer.my.PlainActivity;

/**
 * The "我的拼团" screen. Its callers only open it; it shows its title.
 */
public class MyGroupListActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return "我的拼团";
	}
}
