package com.zaldevex.ziroomcustomer.findhouse;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.findhouse.view.HZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.findhouse.view.ZZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.MapHouse;

/**
 * Fills a house row (layout item_findhouse_house) of the house lists.
 */
public class HouseRows {

	static void bind(View row, HouseListSearchResult house) {
		((TextView) row.findViewById(R.id.tv_house_name)).setText(house.getHouse_name());
		((TextView) row.findViewById(R.id.tv_house_info)).setText(join(house.getHuxing() == null ? null : house.getHuxing() + "居",
				house.getHouse_area() == null ? null : house.getHouse_area() + "㎡", house.getHouse_toward(), house.getHouse_floor()));
		((TextView) row.findViewById(R.id.tv_house_place)).setText(join(house.getDistrict_name(), house.getBizcircle_name(),
				house.getSubway_station_name()));
		((TextView) row.findViewById(R.id.tv_house_price)).setText(house.getHouse_price() + (house.getIs_duanzu() == 1 ? "元/日" : "元/月"));
	}

	/**
	 * Opens a house's detail screen with the extras the detail screens' own recommendation rows
	 * send: house_id, house_code and house_type. Type 3 opens ZZ_HouseDetailActivity, any other
	 * HZ_HouseDetailActivity.
	 */
	public static void openDetail(Context context, HouseListSearchResult house) {
		openDetail(context, house.getHouse_id(), house.getHouse_code(), house.getHouse_type());
	}

	/** The same for a house of the map's house panel. */
	public static void openDetail(Context context, MapHouse house) {
		openDetail(context, house.getHouse_id(), house.getHouse_code(), house.getHouse_type());
	}

	public static void openDetail(Context context, String houseId, String houseCode, int houseType) {
		Intent intent = new Intent(context, houseType == 3 ? ZZ_HouseDetailActivity.class : HZ_HouseDetailActivity.class);
		intent.putExtra("house_id", houseId);
		intent.putExtra("house_code", houseCode);
		intent.putExtra("house_type", houseType);
		context.startActivity(intent);
	}

	static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String p : parts) {
			if (p != null && p.length() > 0) {
				sb.append(sb.length() > 0 ? " | " : "").append(p);
			}
		}
		return sb.toString();
	}
}
