/*
 * Shows a just-submitted order with no layout file, building a vertical list of text lines in
 * code. onCreate asks ServiceApi for the order by the "cleanId" extra and the user id. The reply
 * comes back to the handler: OrderDetail adds the order's lines and a pay button, while Fail shows
 * a toast. pay copies the loaded order into a DialyCleanMsg for GeneralPayActivity.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.DialyCleanMsg;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.newclean.model.CleanOrder;

/**
 * A service order just submitted (extras "serviceInfoId", "cleanId" the order, "Service_Type"):
 * what, when, where and its price, and "去支付" to pay it in GeneralPayActivity.
 */
public class ServiceSubmitActivity extends BaseActivity {
	private LinearLayout root;
	private CleanOrder order;

	/**
	 * A Handler made with no looper belongs to the thread that builds the activity, the main
	 * thread. So handleMessage can add views directly.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ServiceApi.OrderDetail) {
				// order is set only here, and the pay button is created just after. So pay() never
				// runs before order holds a value.
				order = (CleanOrder) msg.obj;
				line(order.getServiceInfoName() + "  " + order.getOrderNum());
				line(order.getAppointDate() + " " + order.getAppointTime());
				line(order.getAddress());
				// The int cast drops any fraction of the price, so 99.9 shows as "99元".
				line((int) order.getPrice() + "元  " + order.getPayState());
				Button pay = new Button(ServiceSubmitActivity.this);
				pay.setText("去支付");
				pay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pay();
					}
				});
				root.addView(pay);
			} else if (msg.what == ServiceApi.Fail) {
				// String.valueOf turns a null message into the text "null" instead of throwing.
				showToast(String.valueOf(msg.obj));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		line("订单已提交");
		setContentView(root);
		ServiceApi.getCleanOrder(this, handler, ApplicationEx.instance.getUserId(this), getIntent().getStringExtra("cleanId"));
	}

	private void line(String text) {
		TextView view = new TextView(this);
		view.setPadding(32, 20, 32, 20);
		view.setText(text);
		root.addView(view);
	}

	private void pay() {
		DialyCleanMsg msg = new DialyCleanMsg();
		msg.setOrderId(order.getOrderId());
		msg.setOrderNum(order.getOrderNum());
		// Date and time are joined with a space, the same way as the line shown at the top of the
		// screen.
		msg.setAppointDate(order.getAppointDate() + " " + order.getAppointTime());
		msg.setAddress(order.getAddress());
		// The same int cast is used as on screen, so the amount sent to payment matches the shown
		// price.
		msg.setPrice((int) order.getPrice());
		startActivity(new Intent(this, GeneralPayActivity.class).putExtra("cleanMsg", msg));
	}
}
