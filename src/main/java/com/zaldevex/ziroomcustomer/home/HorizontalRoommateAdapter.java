package com.zaldevex.ziroomcustomer.home;

import android.content.Context;

import com.zaldevex.ziroomcustomer.home.adapter.RoommateAdapter;
import com.zaldevex.ziroomcustomer.model.HouseRoommate;

import java.util.List;

/**
 * The roommates of a shared house whose profile is complete, shown side by side.
 */
class HorizontalRoommateAdapter extends RoommateAdapter {

	HorizontalRoommateAdapter(Context context, List<HouseRoommate> roommates) {
		super(context, roommates);
	}

	/** Shows these roommates (call notifyDataSetChanged after). */
	void setData(List<HouseRoommate> roommates) {
		setData(roommates, null);
	}
}
