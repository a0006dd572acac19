/*
 * Adapts a list of CleanItem to rows of one TextView each, showing the service name and, when the
 * remark is not null, the remark on a second line; a null list counts as zero rows.
 */
package com.zaldevex.ziroomcustomer.newclean.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;

import java.util.List;

/**
 * The cleaning services to choose from: name and description of each (no list: no rows).
 */
public class CleanTypeAdapter extends BaseAdapter {
	private final Context context;
	private final List<CleanItem> items;

	public CleanTypeAdapter(Context context, List<CleanItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view asks for no items.
		return items == null ? 0 : items.size();
	}

	@Override
	public CleanItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView; otherwise a new one is built.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setPadding(32, 28, 32, 28);
		CleanItem item = items.get(position);
		// A null remark shows the name alone, and a null name prints as "null".
		view.setText(item.getServiceInfoName() + (item.getRemark() == null ? "" : "\n" + item.getRemark()));
		return view;
	}
}
