package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served by Maven Central): told of each location.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
