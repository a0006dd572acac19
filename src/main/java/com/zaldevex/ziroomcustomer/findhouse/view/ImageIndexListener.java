package com.zaldevex.ziroomcustomer.findhouse.view;

import com.zaldevex.ziroomcustomer.widget.ImageCycleView;

/**
 * Labels the photo shown on the detail screen with its room ("NN卧室" or "公共区域").
 */
class ImageIndexListener implements ImageCycleView.IndexChangeListener {
	private final HZ_HouseDetailActivity activity;

	ImageIndexListener(HZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexChange(int position) {
		activity.imageIndexText.setText(activity.parseRoomLabel(activity.housePhotos.get(position)));
	}
}
