/*
 * Binds moving-van orders to the shared rows of OrderRowAdapter, and opens MovingVanDetailActivity
 * for a tapped order.
 */
package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.newServiceList.model.MovingVanOrder;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MovingVanDetailActivity;

import java.util.List;

/**
 * Rows of the moving-van order list; tabIndex 0 ongoing, 1 history.
 */
public class ServiceListAdapter extends OrderRowAdapter<MovingVanOrder> {

	public ServiceListAdapter(Context context, List<MovingVanOrder> orders, int tabIndex) {
		super(context, orders);
	}

	@Override
	protected void bind(MovingVanOrder order, TextView name, TextView status, TextView detail) {
		// join skips null or empty parts and puts two spaces between the rest: start "A" and end
		// "B" give "A  →  B", and a null end gives "A  →".
		name.setText(join(order.getStartAddress(), "→", order.getEndAddress()));
		status.setText(order.getStatusName());
		// A null price leaves only the time; time "10:00" with price "120" gives "10:00  ¥120".
		detail.setText(join(order.getAppointTime(), order.getPrice() == null ? null : "¥" + order.getPrice()));
	}

	@Override
	protected void open(MovingVanOrder order) {
		// The detail screen receives the order id under the extra key "orderId".
		context.startActivity(new Intent(context, MovingVanDetailActivity.class).putExtra("orderId", order.getOrderId()));
	}
}
