package com.zaldevex.ziroomcustomer.my;

/**
 * The "我的租房卡" screen. Its callers only open it; it shows its title.
 */
public class MyCardActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return "我的租房卡";
	}
}
