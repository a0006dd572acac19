/*
 * Lists one building's MapHouse items in the same item_findhouse_house layout as the house list,
 * filled here rather than through HouseRows.bind. It shows the name, the rooms and area, the
 * steward's name in the place field, and the rent per month. Tapping a row opens the detail
 * through HouseRows.openDetail, which picks the screen by house type. setData replaces the whole
 * list and refreshes.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.MapHouse;

import java.util.ArrayList;
import java.util.List;

/**
 * The houses of one building in the map's house panel: name, rooms and area, rent; a row opens the
 * house's detail as the house list's rows do.
 */
public class MapHouseListAdapter extends BaseAdapter {
	private final Context context;
	private List<MapHouse> houses;

	public MapHouseListAdapter(Context context, List<MapHouse> houses) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		this.houses = houses != null ? houses : new ArrayList<MapHouse>();
	}

	public void setData(List<MapHouse> houses) {
		this.houses = houses != null ? houses : new ArrayList<MapHouse>();
		notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.item_findhouse_house, null);
		// HouseRows.join leaves out null parts with their separator. For example, huxing 2 and
		// area 15 give "2居 | 15㎡", and a null area gives "2居".
		final MapHouse house = houses.get(position);
		((TextView) row.findViewById(R.id.tv_house_name)).setText(house.getHouse_name());
		((TextView) row.findViewById(R.id.tv_house_info)).setText(HouseRows.join(
				house.getHuxing() == null ? null : house.getHuxing() + "居", house.getHouse_area() == null ? null : house.getHouse_area() + "㎡"));
		((TextView) row.findViewById(R.id.tv_house_place)).setText(house.getSteward_name());
		((TextView) row.findViewById(R.id.tv_house_price)).setText(house.getHouse_price() + "元/月");
		// Set on every bind, because a recycled row must open the house it now shows.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HouseRows.openDetail(context, house);
			}
		});
		return row;
	}
}
