package com.zaldevex.ziroomcustomer.home;

import android.os.Bundle;

import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.widget.ImageCycleView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Shows a house's photos full screen (bundle "photos"), from the one at "position" or
 * "photoSequence".
 */
public class ScanPhotoActivity extends BaseActivity {
	/** The photo categories of the screen that opens this one (name to first photo's index), set before it starts it. */
	public static Map<String, Integer> photoIndexMap;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageCycleView photos = new ImageCycleView(this);
		setContentView(photos);
		photos.setImageResources((ArrayList<String>) getIntent().getSerializableExtra("photos"), null);
		photos.setCurrentItem(getIntent().getIntExtra("position", getIntent().getIntExtra("photoSequence", 0)));
	}
}
