/*
 * List adapter over HomeIndex items, each row showing the title and content from item_home_index.
 * HomeIndexHandler swaps the list in with setData and then notifies the adapter.
 */
package com.zaldevex.ziroomcustomer.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.HomeIndex;

import java.util.List;

/** The smart home page's shortcuts: title and text. */
class IndexAdapter extends BaseAdapter {
	private final Context context;
	private List<HomeIndex> list;

	IndexAdapter(Context context, List<HomeIndex> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only replaces the reference; the caller must call notifyDataSetChanged for the view to
	 * update.
	 */
	void setData(List<HomeIndex> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused and only new rows are inflated. Both text views are set every
		// time, so a recycled row never keeps its old item's text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_home_index, parent, false);
		}
		HomeIndex index = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_index_title)).setText(index.getTitle());
		((TextView) convertView.findViewById(R.id.tv_index_content)).setText(index.getContent());
		return convertView;
	}
}
