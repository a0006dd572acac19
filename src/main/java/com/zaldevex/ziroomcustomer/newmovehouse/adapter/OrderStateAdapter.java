/*
 * Lists an order's log steps, one row each, showing the step's status name and its remark; the
 * items can be of any OrderLogItem subclass.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newclean.bean.OrderLogItem;

import java.util.List;

/**
 * The rows of an order's log (OrderLogItem): the step and its remark.
 */
public class OrderStateAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The wildcard lets a list of OrderLogItem subclasses, such as the van log beans, be passed in
	 * directly.
	 */
	private final List<? extends OrderLogItem> logs;

	public OrderStateAdapter(Context context, List<? extends OrderLogItem> logs) {
		this.context = context;
		this.logs = logs;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return logs == null ? 0 : logs.size();
	}

	@Override
	public Object getItem(int position) {
		return logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Both texts are set every time, so no old step shows
		// through.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_moving_van_order_log, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_log_status)).setText(logs.get(position).getStatusName());
		((TextView) convertView.findViewById(R.id.tv_log_remark)).setText(logs.get(position).getRemark());
		return convertView;
	}
}
