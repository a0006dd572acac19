package com.zaldevex.ziroomcustomer.activity;

import com.zaldevex.ziroomcustomer.my.PlainActivity;

/**
 * The "智能门锁" screen. Its callers only open it; it shows its title.
 */
public class IntellectLockActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return "智能门锁";
	}
}
