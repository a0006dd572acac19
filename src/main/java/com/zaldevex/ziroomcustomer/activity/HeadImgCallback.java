package com.zaldevex.ziroomcustomer.activity;

import android.graphics.Bitmap;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.util.AvatarLoader;
import com.zaldevex.ziroomcustomer.widget.CircleImageView;

/**
 * Shows the loaded head image on the profile screen, or the default one when there is none.
 */
class HeadImgCallback implements AvatarLoader.ImageCallback {
	private final CircleImageView view;

	HeadImgCallback(PersonDataActivity activity, CircleImageView view) {
		this.view = view;
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(R.drawable.default_head);
		}
	}
}
