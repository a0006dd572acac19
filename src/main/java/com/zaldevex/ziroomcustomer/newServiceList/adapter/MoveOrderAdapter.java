/*
 * Fills each moving-order row with the order's name, status and a detail line of time and price.
 * It has no date piece. A tap opens MoveSmallDetailActivity for that order.
 */
package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.newServiceList.model.MoveOrder;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MoveSmallDetailActivity;

import java.util.List;

/**
 * Rows of the moving order list.
 */
public class MoveOrderAdapter extends OrderRowAdapter<MoveOrder> {

	public MoveOrderAdapter(Context context, List<MoveOrder> orders) {
		super(context, orders);
	}

	@Override
	protected void bind(MoveOrder order, TextView name, TextView status, TextView detail) {
		name.setText(order.getServiceName());
		status.setText(order.getStatusName());
		// The price gets "¥" only when present, so a missing price never shows as "¥null".
		detail.setText(join(order.getAppointTime(), order.getPrice() == null ? null : "¥" + order.getPrice()));
	}

	@Override
	protected void open(MoveOrder order) {
		// The order id is passed under the key "orderId", which the opened screen must read.
		context.startActivity(new Intent(context, MoveSmallDetailActivity.class).putExtra("orderId", order.getOrderId()));
	}
}
