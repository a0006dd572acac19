package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): something drawn on the map.
 */
public class Overlay {
	int zIndex;

	public int getZIndex() {
		return zIndex;
	}
}
