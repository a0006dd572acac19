/*
 * Fills each life-service row with the order's name, status and a detail line of date, time and
 * price. A tap opens the order in HomeCleanOrderConfirmActivity.
 */
package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.newServiceList.model.RentOrder;
import com.zaldevex.ziroomcustomer.newclean.activity.HomeCleanOrderConfirmActivity;

import java.util.List;

/**
 * Rows of the life-service order list; listType 0 ongoing, 1 history; a row opens its order.
 */
public class LifeOrderAdapter extends OrderRowAdapter<RentOrder> {

	public LifeOrderAdapter(Context context, List<RentOrder> orders, int listType) {
		super(context, orders);
	}

	@Override
	protected void bind(RentOrder order, TextView name, TextView status, TextView detail) {
		name.setText(order.getServiceName());
		status.setText(order.getStatusName());
		// "¥" is added only when a price exists, so 120 becomes "¥120" and a missing price never
		// shows as "¥null".
		detail.setText(join(order.getAppointDate(), order.getAppointTime(), order.getPrice() == null ? null : "¥" + order.getPrice()));
	}

	@Override
	protected void open(RentOrder order) {
		// The extra key here is spelled "orderID", while the moving adapter uses "orderId". Each
		// key must match the screen it opens.
		context.startActivity(new Intent(context, HomeCleanOrderConfirmActivity.class).putExtra("orderID", order.getOrderId()));
	}
}
