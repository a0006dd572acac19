package com.zaldevex.ziroomcustomer.util;

import com.baidu.location.BDLocation;

/**
 * The device location. The location SDK is a stand-in, so the location is a setting: the system
 * property app.location, "city,latitude,longitude" (for example "上海市,31.23,121.47"); without it
 * the location is unknown (null). It is read at once, so no location is ever pending.
 */
public class LocationManager {

	public interface LocationListener {
		void onReceiveLocation(boolean success, BDLocation location);
	}

	/** Whether a location is being sought; the setting is read at once, so never. */
	public static boolean isLocating() {
		return false;
	}

	/** Tells the listener the location; as none is ever pending, at once. */
	public static void addListener(LocationListener listener) {
		BDLocation location = getLocation();
		listener.onReceiveLocation(location != null, location);
	}

	/** The location from the setting, or null. */
	public static BDLocation getLocation() {
		String setting = System.getProperty("app.location");
		if (setting == null) {
			return null;
		}
		String[] parts = setting.split(",");
		try {
			return new BDLocation(parts[0].trim(), Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[2].trim()));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
