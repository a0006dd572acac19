package com.zaldevex.ziroomcustomer.findhouse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;

import java.util.List;

/**
 * The rows of the house list: a house (name, rooms and area, place, rent), or, for the item marked
 * is_recommend 1, the header above the recommended houses.
 */
public class HouseListAdapter extends BaseAdapter {
	private final List<HouseListSearchResult> houses;
	private final NewHouseListActivity activity;

	public HouseListAdapter(List<HouseListSearchResult> houses, NewHouseListActivity activity) {
		this.houses = houses;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return houses.size();
	}

	@Override
	public Object getItem(int position) {
		return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return houses.get(position).getIs_recommend() == 1 ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final HouseListSearchResult house = houses.get(position);
		if (getItemViewType(position) == 1) {
			TextView header = convertView != null ? (TextView) convertView : new TextView(activity);
			header.setPadding(24, 24, 24, 24);
			header.setText(R.string.findhouse_recommend_header);
			return header;
		}
		View row = convertView != null ? convertView : View.inflate(activity, R.layout.item_findhouse_house, null);
		HouseRows.bind(row, house);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HouseRows.openDetail(activity, house);
			}
		});
		return row;
	}
}
