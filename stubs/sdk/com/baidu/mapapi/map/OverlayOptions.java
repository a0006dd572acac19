package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): what an overlay is made from.
 */
public abstract class OverlayOptions {
	Overlay create() {
		return new Overlay();
	}
}
