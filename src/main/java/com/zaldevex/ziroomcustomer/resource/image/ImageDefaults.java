package com.zaldevex.ziroomcustomer.resource.image;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The pictures shown while a photo loads and where a photo is missing: a plain light grey.
 */
public class ImageDefaults {
	public static Drawable loadingImage = new ColorDrawable(0xFFDDDDDD);
	public static Drawable defaultImage = new ColorDrawable(0xFFDDDDDD);
	public static Drawable LOADING_IMAGE = loadingImage;
	public static Drawable FAIL_IMAGE = defaultImage;
	public static Drawable IMAGE_LOADING = loadingImage;
	public static Drawable IMAGE_DEFAULT = defaultImage;
	public static Drawable loadingDrawable = loadingImage;
	public static Drawable defaultDrawable = defaultImage;

	/** The same pictures as drawable resources, for the image loader's options. */
	public static class Placeholder {
		public static int loading = com.zaldevex.ziroomcustomer.R.drawable.default_small;
		public static int fallback = com.zaldevex.ziroomcustomer.R.drawable.default_small;
	}
}
