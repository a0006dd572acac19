package com.zaldevex.ziroomcustomer.my;

/**
 * The "待支付订单" screen. Its callers only open it; it shows its title.
 */
public class NotPayIndentActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return "待支付订单";
	}
}
