package com.zaldevex.ziroomcustomer.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the parameters of the GuanJiaApi requests.
 */
public class GuanJiaRequestParams {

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
}
