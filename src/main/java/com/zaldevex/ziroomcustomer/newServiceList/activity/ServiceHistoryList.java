package com.zaldevex.ziroomcustomer.newServiceList.activity;

import com.zaldevex.ziroomcustomer.my.PlainActivity;

/**
 * The "服务订单" screen. Its callers only open it; it shows its title.
 */
public class ServiceHistoryList extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return "服务订单";
	}
}
