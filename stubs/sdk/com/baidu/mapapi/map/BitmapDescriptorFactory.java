package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): makes a marker's picture from a view or a drawable.
 */
public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor(view);
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
