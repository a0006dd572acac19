package com.zaldevex.ziroomcustomer.reserve;

import com.zaldevex.ziroomcustomer.my.PlainActivity;

/**
 * The "我的预订" screen. Its callers only open it; it shows its title.
 */
public class BookingOrderActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return "我的预订";
	}
}
