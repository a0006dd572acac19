package com.zaldevex.ziroomcustomer.morepage;

import com.zaldevex.ziroomcustomer.my.PlainActivity;

/**
 * A page of the app's help and service texts. Its callers only open it; it shows its title.
 */
public class OtherServerActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return getIntent().getStringExtra("title");
	}
}
