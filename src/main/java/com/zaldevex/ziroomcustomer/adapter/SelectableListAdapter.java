package com.zaldevex.ziroomcustomer.adapter;

import android.widget.BaseAdapter;

import java.util.HashMap;

/**
 * A list adapter whose rows can be selected: the selection, row by row.
 */
public abstract class SelectableListAdapter extends BaseAdapter {
	private final HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/** Makes `position` the one selected row. */
	public void selectOnly(int position) {
		isSelected.clear();
		isSelected.put(position, true);
		notifyDataSetChanged();
	}

	protected boolean selected(int position) {
		return Boolean.TRUE.equals(isSelected.get(position));
	}
}
