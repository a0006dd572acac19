/*
 * Fills one row for each service item in the detail's item list, setting the row layout's name and
 * price views.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanDetail;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The service items of a van order: name, count and price (yuan).
 */
public class MovingVanItemAdapter extends BaseAdapter {
	private final Context context;
	private final List<MovingVanDetail.UserOrderItemVOsBean> items;

	public MovingVanItemAdapter(Context context, List<MovingVanDetail.UserOrderItemVOsBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// The list must not be null. An empty list gives no rows.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given, so every row's texts are set
		// again below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_moving_van_item, parent, false);
		}
		// The name row reads like "Sofa x2". The price is in fen, divided by 100 and shown with
		// two decimals, so 12345 shows as 123.45 and 5 as 0.05.
		MovingVanDetail.UserOrderItemVOsBean item = items.get(position);
		((TextView) convertView.findViewById(R.id.tv_item_name)).setText(item.getItemName() + " x" + item.getItemNum());
		((TextView) convertView.findViewById(R.id.tv_item_price)).setText(new DecimalFormat("######0.00").format(item.getItemPrice() / 100.00));
		return convertView;
	}
}
