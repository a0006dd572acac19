/*
 * Adapts a list of villages to item_my_row rows, with the village name as the title and its house
 * names below, one per line. A null list shows no rows, and a village with no house names shows an
 * empty second line. Recycled views are reused as they are, so each row sets both texts again.
 */
package com.zaldevex.ziroomcustomer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.MyAppointingHouseInfoByVillage;

import java.util.List;

/**
 * Rows of the houses a steward recommends: one row a village, with its houses below.
 */
public class HouseListAdapter extends BaseAdapter {
	private final Context context;
	private final List<MyAppointingHouseInfoByVillage> villages;

	public HouseListAdapter(Context context, List<MyAppointingHouseInfoByVillage> villages) {
		this.context = context;
		this.villages = villages;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never calls getItem on it.
		return villages == null ? 0 : villages.size();
	}

	@Override
	public MyAppointingHouseInfoByVillage getItem(int position) {
		return villages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_my_row, parent, false);
		// House names [A, B] are joined into the two lines "A" and "B".
		MyAppointingHouseInfoByVillage village = getItem(position);
		((TextView) view.findViewById(R.id.tv_row_title)).setText(village.getVillageName());
		((TextView) view.findViewById(R.id.tv_row_sub)).setText(
				village.getHouseNames() == null ? "" : TextUtils.join("\n", village.getHouseNames()));
		return view;
	}
}
