package com.zaldevex.ziroomcustomer.home.adapter;

import android.content.Context;

import com.zaldevex.ziroomcustomer.model.HouseRoommate;

import java.util.List;

/**
 * The other rooms of a shared house: room, price and who lives there.
 */
public class RoommateAdapter extends TextRowAdapter<HouseRoommate> {

	public RoommateAdapter(Context context, List<HouseRoommate> roommates) {
		super(context, roommates);
	}

	@Override
	protected String text(HouseRoommate r, int position) {
		String who = r.getGender() == null || r.getGender().length() == 0 ? "待入住"
				: r.getGender() + (r.getXingzuo() == null ? "" : " " + r.getXingzuo());
		return r.getRoom_code() + "  " + r.getRoom_price() + (r.getHouse_company() == null ? "" : r.getHouse_company())
				+ "  " + who;
	}

	/** Shows these roommates of the house (call notifyDataSetChanged after). */
	public void setData(List<HouseRoommate> roommates, String houseId) {
		items.clear();
		if (roommates != null) {
			items.addAll(roommates);
		}
	}
}
