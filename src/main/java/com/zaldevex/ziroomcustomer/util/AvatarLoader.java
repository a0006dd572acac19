package com.zaldevex.ziroomcustomer.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads pictures from their address into image views, through the app's image loader.
 */
public class AvatarLoader {

	/** Shows the picture as the view's background. */
	public void setBackground(String url, final ImageView view) {
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
				view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
			}
		});
	}

	/** Shows the picture as the view's image. */
	public void setImage(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view);
	}
}
