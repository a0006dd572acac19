package com.zaldevex.ziroomcustomer.home.adapter;

import android.content.Context;

import java.util.Arrays;

/**
 * The house's key figures in fixed order: area, layout, orientation, floor.
 */
public class RoomInfoAdapter extends TextRowAdapter<String> {
	private static final String[] LABELS = {"面积：%s㎡", "户型：%s居室", "朝向：%s", "楼层：%s"};

	public RoomInfoAdapter(Context context, String[] values) {
		super(context, Arrays.asList(values));
	}

	@Override
	protected String text(String item, int position) {
		return String.format(LABELS[position], item == null ? "" : item);
	}
}
