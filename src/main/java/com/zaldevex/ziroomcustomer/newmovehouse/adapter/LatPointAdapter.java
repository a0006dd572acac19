/*
 * Shows suggested places as plain text rows, one per LatPoint. Its Filter does no matching: it
 * reports the current count and redraws, so the rows always show the given list as it stands.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.newmovehouse.model.LatPoint;

import java.util.List;

/**
 * The drop-down of suggested places under an address field: name and address of each. The list is
 * already the search's answer, so the filter keeps it as it is.
 */
public class LatPointAdapter extends BaseAdapter implements Filterable {
	private final List<LatPoint> points;
	private final Context context;

	public LatPointAdapter(List<LatPoint> points, Context context) {
		this.points = points;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is asked for.
		return points == null ? 0 : points.size();
	}

	@Override
	public LatPoint getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled TextView is reused. The padding is given in pixels.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setPadding(20, 16, 20, 16);
		LatPoint point = points.get(position);
		view.setText(point.getName() + "\n" + point.getAddress());
		return view;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults results = new FilterResults();
				// Only the count is set, not the values, because publishResults never reads the
				// results; it only redraws from the list the adapter holds.
				results.count = getCount();
				return results;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				notifyDataSetChanged();
			}

			@Override
			public CharSequence convertResultToString(Object resultValue) {
				// A chosen suggestion becomes its name alone, without the address.
				return ((LatPoint) resultValue).getName();
			}
		};
	}
}
