package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Evaluating a finished van order ("orderId"): the small-move evaluation screen; once evaluated it
 * tells the order screens with the local broadcast "mv_order_eval".
 */
public class MovingEvalActivity extends SmallMoveEvalActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("workOrderId", getIntent().getStringExtra("orderId"));
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onEvaluated() {
		Intent intent = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
		intent.putExtra("service_order_type", "order_movingvan");
		intent.putExtra("mv_buttton_state", "mv_order_eval");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		super.onEvaluated();
	}
}
