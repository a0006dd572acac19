package com.zaldevex.ziroomcustomer.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldevex.ziroomcustomer.widget.ImageCycleView;

/**
 * A tap on a photo of the whole-flat detail screen opens the photos full screen at that photo
 * (not for the empty placeholder of a house without photos).
 */
class DetailImageCycleListener implements ImageCycleView.ImageCycleListener {
	private final HousingDetailZZActivity activity;

	DetailImageCycleListener(HousingDetailZZActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageClick(int position, View imageView) {
		if (activity.housePhotos.get(position).length() == 0) {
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
