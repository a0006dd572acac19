package com.zaldevex.ziroomcustomer.my;

/**
 * The "个人设置" screen. Its callers only open it; it shows its title.
 */
public class MyInfoSettingActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return "个人设置";
	}
}
