package com.zaldevex.ziroomcustomer.home.adapter;

import android.content.Context;

import com.zaldevex.ziroomcustomer.model.BedRooms;

import java.util.List;

/**
 * The rooms of a whole flat with their photo count; room_type -1 is the public area.
 */
public class BedRoomAdapter extends TextRowAdapter<BedRooms> {

	public BedRoomAdapter(Context context, List<BedRooms> rooms) {
		super(context, rooms);
	}

	@Override
	protected String text(BedRooms room, int position) {
		String name = room.getRoom_type() == -1 ? "公共区域" : room.getRoom_name() == null ? "卧室" : room.getRoom_name();
		int photos = room.getRoom_photos_big() == null ? 0 : room.getRoom_photos_big().size();
		return name + (room.getRoom_area() == null ? "" : "  " + room.getRoom_area() + "㎡") + "  " + photos + "张图片";
	}

	/** Shows these rooms (call notifyDataSetChanged after). */
	public void setData(List<BedRooms> rooms) {
		items.clear();
		if (rooms != null) {
			items.addAll(rooms);
		}
	}
}
