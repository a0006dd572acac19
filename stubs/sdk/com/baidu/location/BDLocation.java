package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's location, which no registry serves: a plain holder of a
 * city name and a position (the app's location comes from a setting, see util.LocationManager).
 */
public class BDLocation {
	private String city;
	private double latitude;
	private double longitude;

	public BDLocation() {
	}

	public BDLocation(String city, double latitude, double longitude) {
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
