package com.zaldevex.ziroomcustomer.findhouse.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldevex.ziroomcustomer.home.ScanPhotoActivity;

import com.zaldevex.ziroomcustomer.widget.ImageCycleView;

/**
 * A tap on a photo of the detail screen opens the photos full screen at that photo (not for the
 * "pic" placeholder of a house without photos).
 */
class ImageClickListener implements ImageCycleView.ImageCycleListener {
	private final HZ_HouseDetailActivity activity;

	ImageClickListener(HZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageClick(int position, View imageView) {
		if ("pic".equals(activity.housePhotos.get(position))) {
			return;
		}
		Intent intent = new Intent(activity, ScanPhotoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("photos", activity.housePhotos);
		intent.putExtras(bundle);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}
}
