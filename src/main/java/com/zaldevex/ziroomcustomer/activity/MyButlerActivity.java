package com.zaldevex.ziroomcustomer.activity;

import com.zaldevex.ziroomcustomer.my.PlainActivity;

/**
 * The "我的管家" screen. Its callers only open it; it shows its title.
 */
public class MyButlerActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return "我的管家";
	}
}
