package com.zaldevex.ziroomcustomer.newmovehouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanOrderState;

import java.util.List;

/**
 * The rows of a van order's log: the step and its remark.
 */
public class MovingVanOrderLogAdapter extends BaseAdapter {
	private final Context context;
	private final List<MovingVanOrderState.UserOrderLogVOsBean> logs;

	public MovingVanOrderLogAdapter(Context context, List<MovingVanOrderState.UserOrderLogVOsBean> logs) {
		this.context = context;
		this.logs = logs;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_moving_van_order_log, parent, false);
		}
		MovingVanOrderState.UserOrderLogVOsBean log = logs.get(position);
		((TextView) convertView.findViewById(R.id.tv_log_status)).setText(log.getStatusName());
		((TextView) convertView.findViewById(R.id.tv_log_remark)).setText(log.getRemark());
		return convertView;
	}
}
