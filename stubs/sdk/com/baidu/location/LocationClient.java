package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (not served by Maven Central): reports the location that the
 * system property "app.location" gives ("city,latitude,longitude", as util.LocationManager reads
 * it) to its listeners on the main thread after start(), again every scan span until stop();
 * without the setting no location is found and none is reported.
 */
public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = current();
			for (BDLocationListener l : location == null ? new ArrayList<BDLocationListener>() : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				main.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			main.post(report);
		}
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
		main.removeCallbacks(report);
	}

	static BDLocation current() {
		String setting = System.getProperty("app.location");
		String[] parts = setting == null ? new String[0] : setting.split(",");
		if (parts.length < 3) {
			return null;
		}
		BDLocation location = new BDLocation(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[2].trim()), 30f);
		location.setCity(parts[0].trim());
		return location;
	}
}
