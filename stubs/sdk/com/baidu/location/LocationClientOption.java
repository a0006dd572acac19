package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not served by Maven Central): the options the app sets;
 * the scan span is kept, the others have no effect here.
 */
public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean open) {
	}

	public void setCoorType(String type) {
	}

	public void setScanSpan(int millis) {
		scanSpan = millis;
	}

	public void setIsNeedAddress(boolean need) {
	}
}
