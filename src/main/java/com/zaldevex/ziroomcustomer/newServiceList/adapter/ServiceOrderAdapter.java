package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceOrder;

import java.util.List;

/**
 * Rows of the life-service order list.
 */
public class ServiceOrderAdapter extends OrderRowAdapter<ServiceOrder> {

	public ServiceOrderAdapter(Context context, List<ServiceOrder> orders) {
		super(context, orders);
	}

	@Override
	protected void bind(ServiceOrder order, TextView name, TextView status, TextView detail) {
		name.setText(order.getServiceName());
		status.setText(order.getStatusName());
		detail.setText(join(order.getAppointTime(), order.getAddress()));
	}
}
