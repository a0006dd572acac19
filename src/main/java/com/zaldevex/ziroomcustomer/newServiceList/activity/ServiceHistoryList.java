package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.newclean.model.CleanOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's service orders of a kind (extra "ServiceList"; "clean": the cleaning orders).
 */
public class ServiceHistoryList extends BaseActivity {
	private ArrayAdapter<String> adapter;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ServiceApi.OrderList) {
				for (CleanOrder order : (List<CleanOrder>) msg.obj) {
					adapter.add(order.getServiceInfoName() + "  " + order.getAppointDate() + " " + order.getAppointTime()
							+ "  " + order.getPayState());
				}
			} else if (msg.what == ServiceApi.Fail) {
				showToast(String.valueOf(msg.obj));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setPadding(32, 24, 32, 24);
		title.setText("服务订单");
		root.addView(title);
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		root.addView(list);
		setContentView(root);
		if ("clean".equals(getIntent().getStringExtra("ServiceList"))) {
			ServiceApi.getCleanOrderList(this, handler, ApplicationEx.instance.getUserId(this));
		}
	}
}
