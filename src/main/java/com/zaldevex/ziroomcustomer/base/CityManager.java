package com.zaldevex.ziroomcustomer.base;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zaldevex.ziroomcustomer.base.model.City;

import java.util.Arrays;
import java.util.List;

/**
 * The cities the app serves and the current one. Changing the city sends the "select_city"
 * broadcast (both app-wide and local, as the screens listen to either), on which the screens
 * reload.
 */
public class CityManager {
	public static final String ACTION_SELECT_CITY = "select_city";

	private static final List<City> CITIES = Arrays.asList(
			new City("北京", "110000", 39.9042, 116.4074),
			new City("上海", "310000", 31.2304, 121.4737),
			new City("深圳", "440300", 22.5431, 114.0579),
			new City("杭州", "330100", 30.2741, 120.1551),
			new City("南京", "320100", 32.0603, 118.7969),
			new City("成都", "510100", 30.5728, 104.0668),
			new City("广州", "440100", 23.1291, 113.2644),
			new City("天津", "120000", 39.3434, 117.3616));

	private static City current = CITIES.get(0);
	/** The current city's name and code, as the screens read them. */
	public static String currentCity = current.getName();
	public static String currentCityName = current.getName();
	public static String cityCode = current.getCode();

	public static List<City> getCities() {
		return CITIES;
	}

	public static City getCurrentCity() {
		return current;
	}

	/** The served city of that name, or null. */
	public static City getCityByName(String name) {
		for (City city : CITIES) {
			if (city.getName().equals(name)) {
				return city;
			}
		}
		return null;
	}

	/** Makes the city of that code the current one and tells the screens; unknown codes are ignored. */
	public static void changeCity(String code) {
		for (City city : CITIES) {
			if (city.getCode().equals(code)) {
				current = city;
				currentCity = city.getName();
				currentCityName = city.getName();
				cityCode = city.getCode();
				Intent intent = new Intent(ACTION_SELECT_CITY);
				ApplicationEx.instance.sendBroadcast(intent);
				LocalBroadcastManager.getInstance(ApplicationEx.instance).sendBroadcast(intent);
				return;
			}
		}
	}
}
