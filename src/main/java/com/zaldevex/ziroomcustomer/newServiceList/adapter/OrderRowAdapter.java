package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;

import java.util.List;

/**
 * Rows of an order list (layout item_service_order): each kind of order fills in its name, its
 * status and a line of detail; a tap on a row opens the order.
 */
public abstract class OrderRowAdapter<T> extends BaseAdapter {
	protected final Context context;
	protected final List<T> orders;

	protected OrderRowAdapter(Context context, List<T> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public T getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_service_order, parent, false);
		}
		final T order = getItem(position);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open(order);
			}
		});
		bind(order, (TextView) view.findViewById(R.id.tv_order_name),
				(TextView) view.findViewById(R.id.tv_order_status), (TextView) view.findViewById(R.id.tv_order_detail));
		return view;
	}

	protected abstract void bind(T order, TextView name, TextView status, TextView detail);

	/** Opens the order's detail screen, where its kind has one. */
	protected void open(T order) {
	}

	static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (part != null && part.length() > 0) {
				sb.append(sb.length() > 0 ? "  " : "").append(part);
			}
		}
		return sb.toString();
	}
}
