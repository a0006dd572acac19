package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served by Maven Central): screen points to map points and back, for the map view's size, centre and zoom (a
 * plain linear projection: 256 pixels span the world's 360 degrees at zoom 0).
 */
public class Projection {
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	private double degreesPerPixel() {
		return 360.0 / (256.0 * Math.pow(2, map.zoom));
	}

	public LatLng fromScreenLocation(Point p) {
		double dpp = degreesPerPixel();
		return new LatLng(map.target.latitude - (p.y - map.view.getHeight() / 2.0) * dpp,
				map.target.longitude + (p.x - map.view.getWidth() / 2.0) * dpp);
	}

	public Point toScreenLocation(LatLng latLng) {
		double dpp = degreesPerPixel();
		return new Point((int) Math.round(map.view.getWidth() / 2.0 + (latLng.longitude - map.target.longitude) / dpp),
				(int) Math.round(map.view.getHeight() / 2.0 - (latLng.latitude - map.target.latitude) / dpp));
	}
}
