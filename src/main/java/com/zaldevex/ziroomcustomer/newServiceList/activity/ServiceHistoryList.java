package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.newServiceList.fragment.CleanOrderListFragment;
import com.zaldevex.ziroomcustomer.newServiceList.fragment.MovingVanFragment;

/**
 * The user's service orders: hosts the order list fragment, which reads the "ServiceList" extra
 * (onlyEval, onlyPay, or any other value for the ongoing and history tabs) and drives this
 * screen's tabs; "clean" hosts the cleaning orders' list instead.
 */
public class ServiceHistoryList extends BaseActivity {
	private TextView tv_contract;
	private TextView tv_history_list;
	private TextView tv_ongoing_list;
	private TextView tv_all_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_history_list);
		tv_contract = (TextView) findViewById(R.id.tv_contract);
		tv_history_list = (TextView) findViewById(R.id.tv_history_list);
		tv_ongoing_list = (TextView) findViewById(R.id.tv_ongoing_list);
		tv_all_list = (TextView) findViewById(R.id.tv_all_list);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fl_service_history,
					"clean".equals(getIntent().getStringExtra("ServiceList")) ? new CleanOrderListFragment() : new MovingVanFragment()).commit();
		}
	}

	public TextView getTv_contract() {
		return tv_contract;
	}

	public TextView getTv_history_list() {
		return tv_history_list;
	}

	public TextView getTv_ongoing_list() {
		return tv_ongoing_list;
	}

	public TextView getTv_all_list() {
		return tv_all_list;
	}
}
