package com.zaldevex.ziroomcustomer.resource.image;

import com.zaldevex.ziroomcustomer.R;

/**
 * The pictures shown while a photo loads and where a photo is missing.
 */
public class ImageDefaults {
	public static int loadingImage = R.drawable.default_small;
	public static int defaultImage = R.drawable.default_small;
}
