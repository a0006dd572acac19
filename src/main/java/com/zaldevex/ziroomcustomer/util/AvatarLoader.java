package com.zaldevex.ziroomcustomer.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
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

	/** Told the loaded picture (null when there is none or it failed). */
	public interface ImageCallback {
		void imageLoaded(Bitmap bitmap, String url);
	}

	/** Loads the picture of the address and hands it to the callback. */
	public void getImageBitmap(ImageView view, final String url, final ImageCallback callback) {
		if (url == null || url.length() == 0) {
			callback.imageLoaded(null, url);
			return;
		}
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
				callback.imageLoaded(bitmap, url);
			}

			@Override
			public void onLoadingFailed(String imageUri, View v, FailReason reason) {
				callback.imageLoaded(null, url);
			}
		});
	}

	/** The picture of the file, scaled down by a power of two to at most 480 px a side, or null. */
	public static Bitmap getZoomBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > 480) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
