/*
 * Shows each string as a padded TextView row, orange when the inherited selection marks its
 * position and dark grey otherwise. A null list shows no rows.
 */
package com.zaldevex.ziroomcustomer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A list of texts, one row each; the selected row stands out.
 */
public class StringListAdapter extends SelectableListAdapter {
	private final List<String> texts;
	private final Context context;

	public StringListAdapter(List<String> texts, Context context) {
		this.texts = texts;
		this.context = context;
	}

	@Override
	public int getCount() {
		return texts == null ? 0 : texts.size();
	}

	@Override
	public Object getItem(int position) {
		return texts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, so text and colour are set on every call; otherwise a row
		// would keep the colour of its last position.
		TextView row = convertView != null ? (TextView) convertView : new TextView(context);
		row.setPadding(30, 24, 30, 24);
		row.setText(texts.get(position));
		row.setTextColor(selected(position) ? 0xFFFF8A00 : Color.DKGRAY);
		return row;
	}
}
