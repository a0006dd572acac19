package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.newServiceList.model.MoveOrder;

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
		detail.setText(join(order.getAppointTime(), order.getPrice() == null ? null : "¥" + order.getPrice()));
	}
}
