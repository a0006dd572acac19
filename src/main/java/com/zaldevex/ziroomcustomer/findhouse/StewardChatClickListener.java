/*
 * Opens an IM chat about a building, passing only the first house of the list given at
 * construction.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.view.View;

import com.zaldevex.ziroomcustomer.model.MapHouse;
import com.zaldevex.ziroomcustomer.util.IMUtil;

import java.util.List;

/** Opens a chat with the steward of the building's first house. */
class StewardChatClickListener implements View.OnClickListener {
	private final NewHouseMapActivity activity;
	private final List<MapHouse> houses;

	StewardChatClickListener(NewHouseMapActivity activity, List<MapHouse> houses) {
		this.activity = activity;
		this.houses = houses;
	}

	@Override
	public void onClick(View v) {
		// A null or empty list leaves the tap without effect.
		if (houses != null && houses.size() > 0) {
			IMUtil.openIMChart(activity, houses.get(0));
		}
	}
}
