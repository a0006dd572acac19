/*
 * Every method returns a new empty list instead of null for null input, so callers can iterate the
 * result at once. The JSON methods parse with fastjson into the given map bean class; the others
 * build map houses from lists of beans.
 */
package com.zaldevex.ziroomcustomer.util;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.model.HouseItem;
import com.zaldevex.ziroomcustomer.model.MapBizcircle;
import com.zaldevex.ziroomcustomer.model.MapBuilding;
import com.zaldevex.ziroomcustomer.model.MapDistrict;
import com.zaldevex.ziroomcustomer.model.MapHouse;
import com.zaldevex.ziroomcustomer.model.SellHouseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the map replies into the map's beans: JSON arrays of districts, business areas and
 * buildings, and a building's houses and sublets into map houses.
 */
public class HouseTrnsObj {

	public static List<MapDistrict> districtList(String json) {
		return json == null ? new ArrayList<MapDistrict>() : JSON.parseArray(json, MapDistrict.class);
	}

	public static List<MapBizcircle> bizcircleList(String json) {
		return json == null ? new ArrayList<MapBizcircle>() : JSON.parseArray(json, MapBizcircle.class);
	}

	public static ArrayList<MapBuilding> buildingList(String json) {
		// The parsed list is copied because the method promises an ArrayList while parseArray only
		// promises a List.
		return json == null ? new ArrayList<MapBuilding>() : new ArrayList<MapBuilding>(JSON.parseArray(json, MapBuilding.class));
	}

	public static List<MapHouse> houseList(List<HouseItem> items) {
		// This compiles only because HouseItem is a MapHouse subtype; the list is new but holds
		// the same item objects.
		return items == null ? new ArrayList<MapHouse>() : new ArrayList<MapHouse>(items);
	}

	/** Sublets are houses of type 3. */
	public static List<MapHouse> sellListToNewHouse(List<SellHouseInfo> sells) {
		// Null or empty input yields an empty list; otherwise each sublet becomes one new MapHouse
		// in the same order.
		List<MapHouse> houses = new ArrayList<MapHouse>();
		if (sells != null) {
			for (SellHouseInfo s : sells) {
				MapHouse h = new MapHouse();
				h.setHouse_id(s.getHouse_id());
				h.setHouse_code(s.getHouse_code());
				h.setHouse_name(s.getHouse_name());
				// The sublet's price, area and photo land in the house_price, house_area and
				// house_photo fields.
				h.setHouse_price(s.getPrice());
				h.setHouse_area(s.getArea());
				h.setHouse_type(3);
				h.setHuxing(s.getHuxing());
				h.setHouse_photo(s.getPhoto());
				h.setSteward_name(s.getSteward_name());
				h.setSteward_phone(s.getSteward_phone());
				h.setSteward_code(s.getSteward_code());
				houses.add(h);
			}
		}
		return houses;
	}
}
