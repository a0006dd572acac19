/*
 * Requests the orderID extra's order for the current user. When the detail reaches the handler,
 * its service name, time, address and price are appended as text rows under the title.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.newclean.model.CleanOrder;

/**
 * A submitted home cleaning order (extra "orderID"): what, when, where and its price.
 */
public class HomeCleanOrderConfirmActivity extends BaseActivity {
	/**
	 * Must be set before the request is sent, since the handler appends rows to it.
	 */
	private LinearLayout page;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ServiceApi.OrderDetail) {
				CleanOrder order = (CleanOrder) msg.obj;
				CleanScreens.text(page, order.getServiceInfoName());
				CleanScreens.text(page, order.getAppointDate() + " " + order.getAppointTime());
				CleanScreens.text(page, order.getAddress());
				// The int cast drops any fraction of the price.
				CleanScreens.text(page, (int) order.getPrice() + "元");
			} else if (msg.what == ServiceApi.Fail) {
				showToast(String.valueOf(msg.obj));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = CleanScreens.page(this, "订单确认");
		ServiceApi.getCleanOrder(this, handler, ApplicationEx.instance.getUserId(this), getIntent().getStringExtra("orderID"));
	}
}
