package com.zaldevex.ziroomcustomer.home;

import com.baidu.location.BDLocation;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.model.City;

/**
 * HomePageFragment3's work off the main thread: keeps the code of the city the device is in
 * (the first one located), through the page's saveCityLocation.
 */
class BackgroundTaskRunnable implements Runnable {
	private final HomePageFragment3 fragment;

	BackgroundTaskRunnable(HomePageFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		BDLocation location = ApplicationEx.instance.getLocation();
		if (location == null || location.getCity() == null) {
			return;
		}
		City city = CityManager.getCityByName(location.getCity().replace("市", ""));
		if (city != null) {
			fragment.saveCityLocation(city.getCode());
		}
	}
}
