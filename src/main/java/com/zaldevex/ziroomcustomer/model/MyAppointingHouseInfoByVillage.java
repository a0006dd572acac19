package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;
import java.util.List;

/**
 * The houses a steward recommends to the user in one village (community), not yet booked.
 */
public class MyAppointingHouseInfoByVillage implements Serializable {
	private String villageName;
	private List<String> houseNames;

	public String getVillageName() {
		return villageName;
	}

	public void setVillageName(String villageName) {
		this.villageName = villageName;
	}

	public List<String> getHouseNames() {
		return houseNames;
	}

	public void setHouseNames(List<String> houseNames) {
		this.houseNames = houseNames;
	}
}
