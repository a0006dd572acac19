package com.zaldevex.ziroomcustomer.newclean.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cleaning services of the home cleaning page: name and description of each. The page can
 * switch it into edit mode and back.
 */
public class HomeCleanAdapter extends BaseAdapter {
	private final List<CleanItem> items = new ArrayList<>();
	private final Context context;
	private final Handler handler;
	private boolean edit;

	public HomeCleanAdapter(List<CleanItem> items, Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		addCleanListData(items);
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	/** Shows these items in place of the ones shown. */
	public void addCleanListData(List<CleanItem> list) {
		if (list != items) {
			items.clear();
			items.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return items.size();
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
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setPadding(32, 24, 32, 24);
		CleanItem item = items.get(position);
		view.setText(item.getServiceInfoName() + (item.getRemark() == null ? "" : "\n" + item.getRemark()));
		return view;
	}
}
