package com.jaltero.baselibrary.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/** Loads pictures into Fresco views. */
public class ImageLoader {
	/** Shows the picture at url in the view, over the view's placeholder. */
	public static void loadHolderImage(SimpleDraweeView view, String url) {
		view.setImageURI(url == null ? null : Uri.parse(url));
	}
}
