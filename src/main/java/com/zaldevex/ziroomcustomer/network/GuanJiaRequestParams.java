package com.zaldevex.ziroomcustomer.network;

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
		if (c != null) {
			m.put("city_id", c.getCity_id());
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
		m.put("page", page);
		m.put("size", size);
		m.put("keyword", keyword);
		return m;
	}

	/** Whom a steward call is from: the steward, whether the user is logged in ("1"/"0") and who. */
	public static Map<String, Object> buildGuanJiaMap(String stewardCode, String loginFlag, String uid, String phone,
			String name) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("steward_code", stewardCode);
		m.put("is_login", loginFlag);
		m.put("uid", uid);
		m.put("phone", phone);
		m.put("user_name", name);
		return m;
	}
}
