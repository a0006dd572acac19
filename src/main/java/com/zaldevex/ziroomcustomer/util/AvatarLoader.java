package com.zaldevex.ziroomcustomer.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads head images (avatars) by their address into image views.
 */
public class AvatarLoader {

	/** Shows the image of the address in the view; an empty address leaves the view's image. */
	public void setImage(String url, ImageView view) {
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().displayImage(url, view);
		}
	}
}
