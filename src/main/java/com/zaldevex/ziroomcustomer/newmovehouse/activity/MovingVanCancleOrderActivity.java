/*
 * Makes a cancelled van order reach the van order screens as well: the screen listens on the
 * default EventBus while it lives, and on the cancel refresh event it sends the local broadcast
 * that those screens read.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.zaldevex.ziroomcustomer.newServiceList.common.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cancelling a van order ("orderCode", "move_type"): the small-move cancel screen; once cancelled it
 * tells the van order screens with the local broadcast "mv_order_cancle".
 */
public class MovingVanCancleOrderActivity extends MoveSmallCancleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered after super.onCreate and unregistered before super.onDestroy, so events
		// arrive only while the screen exists.
		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCancelled(RefreshEvent event) {
		// Other event types on the shared bus are ignored. LocalBroadcastManager keeps the
		// broadcast inside this app's process.
		if ("move_small_button_refresh_cancle".equals(event.getType())) {
			Intent intent = new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast");
			intent.putExtra("service_order_type", "order_movingvan");
			intent.putExtra("mv_buttton_state", "mv_order_cancle");
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
