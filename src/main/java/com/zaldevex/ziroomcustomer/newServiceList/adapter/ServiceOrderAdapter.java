/*
 * Binds life-service orders to the shared order rows: the service name, the status name, and a
 * detail line of date, time and address. A tapped row opens ServiceSubmitActivity for that order.
 */
package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceSubmitActivity;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceOrder;

import java.util.List;

/**
 * Rows of the life-service order list; a row opens its order, to be paid there.
 */
public class ServiceOrderAdapter extends OrderRowAdapter<ServiceOrder> {

	public ServiceOrderAdapter(Context context, List<ServiceOrder> orders) {
		super(context, orders);
	}

	@Override
	protected void bind(ServiceOrder order, TextView name, TextView status, TextView detail) {
		name.setText(order.getServiceName());
		status.setText(order.getStatusName());
		// join drops null or empty parts, so an order without an address shows only its date and
		// time, two spaces apart.
		detail.setText(join(order.getAppointDate(), order.getAppointTime(), order.getAddress()));
	}

	@Override
	protected void open(ServiceOrder order) {
		// The order id is passed under the extra key "cleanId".
		context.startActivity(new Intent(context, ServiceSubmitActivity.class).putExtra("cleanId", order.getOrderId()));
	}
}
