/* Stand-in for the Baidu Map SDK (not served by Maven Central): only the members the app calls. */
package com.baidu.mapapi.search.geocode;

/** Address to position and back; the stand-in finds nothing. */
public class GeoCoder {

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void destroy() {
	}
}
