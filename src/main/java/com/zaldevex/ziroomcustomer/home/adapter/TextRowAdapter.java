/*
 * Base for list adapters in which each row is a single padded TextView; subclasses only supply the
 * row text through text().
 */
package com.zaldevex.ziroomcustomer.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the detail screens' list adapters whose rows are one line of text each.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {
	protected final Context context;
	/**
	 * A private copy, so later changes to the caller's list do not show; subclasses' setData
	 * methods edit this list.
	 */
	protected final List<T> items = new ArrayList<T>();

	protected TextRowAdapter(Context context, List<T> items) {
		this.context = context;
		if (items != null) {
			this.items.addAll(items);
		}
	}

	/** The text of a row. */
	protected abstract String text(T item, int position);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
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
		// 8dp converted to pixels: on a density-2 screen the padding is 16px on each side, and the
		// cast drops any fraction.
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		view.setText(text(items.get(position), position));
		return view;
	}
}
