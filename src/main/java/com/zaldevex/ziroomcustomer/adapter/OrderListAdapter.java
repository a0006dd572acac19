/*
 * Adapts booked viewings to an expandable list: each group row shows 约看时间 and the viewing's time,
 * and each child row shows one of its house names. Group and child rows share the item_my_row
 * layout through row, which sets only the title. A null order list gives no groups, and a null
 * house list gives no children. Ids are positions, and children cannot be selected.
 */
package com.zaldevex.ziroomcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.MyAppointOrder;

import java.util.Collections;
import java.util.List;

/**
 * The booked viewings: a group a viewing (its time), its houses as children.
 */
public class OrderListAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final List<MyAppointOrder> orders;

	public OrderListAdapter(Context context, List<MyAppointOrder> orders) {
		this.context = context;
		this.orders = orders;
	}

	/**
	 * All child lookups go through here, so for a null house list the count is 0 and get is never
	 * called on null.
	 */
	private List<String> houses(int group) {
		List<String> names = orders.get(group).getHouseNames();
		return names == null ? Collections.<String>emptyList() : names;
	}

	@Override
	public int getGroupCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return houses(groupPosition).size();
	}

	@Override
	public MyAppointOrder getGroup(int groupPosition) {
		return orders.get(groupPosition);
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		return houses(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which move when the list changes, so they are not stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return row(convertView, parent, "约看时间 " + getGroup(groupPosition).getAppointTime());
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return row(convertView, parent, getChild(groupPosition, childPosition));
	}

	private View row(View convertView, ViewGroup parent, String title) {
		// Group and child rows use the same layout, so a recycled view of either kind fits; only
		// the title text is set.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_my_row, parent, false);
		((TextView) view.findViewById(R.id.tv_row_title)).setText(title);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
