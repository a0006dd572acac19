/*
 * Lists a house's facilities one per row. The detail's room_config JSON is parsed once, in the
 * constructor, into a list that is handed to TextRowAdapter, with the public-area names ahead of
 * the room names.
 */
package com.zaldevex.ziroomcustomer.home.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.model.HouseDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The facilities of a house: those of the public area and of the room, as its room_config lists
 * them ({"public":"a,b","room":"c,d"}).
 */
public class HomeFacilityAdapter extends TextRowAdapter<String> {

	public HomeFacilityAdapter(Context context, HouseDetail detail) {
		super(context, facilities(detail));
	}

	private static List<String> facilities(HouseDetail detail) {
		List<String> list = new ArrayList<String>();
		// A null or empty config gives no rows.
		if (detail.getRoom_config() != null && detail.getRoom_config().length() > 0) {
			JSONObject config = JSON.parseObject(detail.getRoom_config());
			for (String key : new String[]{"public", "room"}) {
				String names = config.getString(key);
				if (names != null) {
					// Splits on both ASCII and full-width commas. Names are trimmed, blanks are
					// dropped and a name already listed is skipped, so {"public":"a,
					// b","room":"c，b"} gives the rows a, b, c.
					for (String name : names.split("[,，]")) {
						if (name.trim().length() > 0 && !list.contains(name.trim())) {
							list.add(name.trim());
						}
					}
				}
			}
		}
		return list;
	}

	@Override
	protected String text(String item, int position) {
		return item;
	}
}
