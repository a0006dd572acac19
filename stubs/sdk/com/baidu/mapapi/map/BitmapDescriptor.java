package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): a marker's picture, kept as the view or drawable resource it was made from.
 */
public class BitmapDescriptor {
	final View view;
	/** The drawable resource it was made from, or 0. */
	public final int resourceId;

	BitmapDescriptor(View view) {
		this.view = view;
		this.resourceId = 0;
	}

	BitmapDescriptor(int resourceId) {
		this.view = null;
		this.resourceId = resourceId;
	}

	public View getView() {
		return view;
	}
}
