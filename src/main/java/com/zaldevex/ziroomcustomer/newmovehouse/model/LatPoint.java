/*
 * Holds one suggested place. LatPointAdapter shows its name and address, and a chosen suggestion
 * becomes its name alone.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.model;

import com.baidu.mapapi.model.LatLng;

/**
 * A place suggested for an address: name, address and position.
 */
public class LatPoint {
	private String name;
	private String address;
	/**
	 * A position on the Baidu map.
	 */
	private LatLng latlng;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public LatLng getLatlng() {
		return latlng;
	}

	public void setLatlng(LatLng latlng) {
		this.latlng = latlng;
	}
}
