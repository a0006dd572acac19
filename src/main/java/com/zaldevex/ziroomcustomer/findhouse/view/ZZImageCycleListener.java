package com.zaldevex.ziroomcustomer.findhouse.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldevex.ziroomcustomer.home.ScanPhotoActivity;
import com.zaldevex.ziroomcustomer.widget.CycleViewPager;

import java.util.ArrayList;

/**
 * A tap on a photo of the whole-flat detail screen opens the photos full screen at that photo (a
 * cycling carousel reports the pager position, one past the photo's index).
 */
class ZZImageCycleListener implements CycleViewPager.ImageCycleListener {
	private final ZZ_HouseDetailActivity activity;

	ZZImageCycleListener(ZZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageClick(int position, View imageView) {
		Intent intent = new Intent(activity, ScanPhotoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("photos", new ArrayList<String>(activity.picUrls));
		intent.putExtras(bundle);
		intent.putExtra("position", activity.cycleViewPager.isCycle() ? position - 1 : position);
		activity.startActivity(intent);
	}
}
