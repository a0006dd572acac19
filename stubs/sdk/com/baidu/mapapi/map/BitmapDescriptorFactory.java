/* Stand-in for the Baidu Map SDK (not served by Maven Central): only the members the app calls. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
