/*
 * Builds the ordered parameter maps that GuanJiaApi and HotSearchWordService send. Each builder
 * fills a new LinkedHashMap, so the keys keep insertion order, and values pass through as given,
 * nulls included. The house search and the home page data read the current city from
 * CityManager.cityCode each time they are called. The two house-and-type builders share one
 * private helper.
 */
package com.zaldevex.ziroomcustomer.network;

import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.model.SearchCondition;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the parameter maps of GuanJiaApi's calls; names as the backend reads them.
 */
public class GuanJiaRequestParams {

	/** A house search: every condition that is set, the page (from 0), its size and the keyword. */
	public static Map<String, Object> buildHouseCondition(SearchCondition c, int page, int size, String keyword) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		// A null condition drops every search field, city_id included. For example, (null, 2, 10,
		// k) gives only {page=2, size=10, keyword=k}.
		if (c != null) {
			// city_id comes from CityManager, not from the condition, so cityCode must already
			// hold the chosen city before the map is built.
			m.put("city_id", CityManager.cityCode);
			m.put("house_type", c.getHouse_type());
			m.put("huxing", c.getHuxing());
			m.put("min_rentfee", c.getMin_rentfee());
			m.put("max_rentfee", c.getMax_rentfee());
			m.put("bizcircle_code", c.getBizcircle_code());
			m.put("bizcircle_name", c.getBizcircle_name());
			m.put("subway_station_name", c.getSubway_station_name());
			m.put("subway_link_name", c.getSubway_link_name());
			m.put("min_lat", c.getMin_lat());
			m.put("min_lng", c.getMin_lng());
			m.put("max_lat", c.getMax_lat());
			m.put("max_lng", c.getMax_lng());
			m.put("clat", c.getClat());
			m.put("clng", c.getClng());
			m.put("sort_type", c.getSort_type());
		}
		// page and size are stored as boxed Integers, not strings.
		m.put("page", page);
		m.put("size", size);
		m.put("keyword", keyword);
		return m;
	}

	public static Map<String, Object> buildGuanJiaMap(String resblockId, String isLogin, String uid, String mobile,
			String userName) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("resblock_id", resblockId);
		map.put("is_login", isLogin);
		map.put("uid", uid);
		map.put("mobile", mobile);
		map.put("user_name", userName);
		return map;
	}

	public static Map<String, Object> buildHouseDetailHZ(String houseCode, String houseId) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("house_code", houseCode);
		map.put("house_id", houseId);
		return map;
	}

	public static Map<String, Object> buildHouseDetailZZ(String houseId) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("house_id", houseId);
		return map;
	}

	/**
	 * Both wrappers produce the same three keys. getCheckSignButton takes houseId first while the
	 * helper takes houseCode first, so the argument order differs between the two builders.
	 */
	public static Map<String, Object> getCheckSignButton(String houseId, String houseCode, String houseType) {
		return house(houseCode, houseId, houseType);
	}

	public static Map<String, Object> buildGetBookingOrderText(String houseCode, String houseId, String houseType) {
		return house(houseCode, houseId, houseType);
	}

	private static Map<String, Object> house(String houseCode, String houseId, String houseType) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("house_code", houseCode);
		map.put("house_id", houseId);
		map.put("house_type", houseType);
		return map;
	}

	/** A page of recommended houses: from the start'th, length of them. */
	public static Map<String, Object> buildHouseListRecommend(int start, int length) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("start", start);
		map.put("length", length);
		return map;
	}

	/** The search page's recommendations and the older home page's data: for the current city. */
	public static Map<String, Object> buildHomePageData() {
		// The city is read when the map is built, so a map built before a city change keeps the
		// old city.
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("city_id", CityManager.cityCode);
		return m;
	}
}
