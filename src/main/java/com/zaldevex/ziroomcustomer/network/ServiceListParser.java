package com.zaldevex.ziroomcustomer.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.newclean.model.HomeCleanData;
import com.zaldevex.ziroomcustomer.util.GuideStateUtils;

/**
 * Parses a service list reply ({"status", "error_message", "data": {"cleanList": [...]}}) and keeps it
 * for offline use.
 */
public class ServiceListParser {

	/** The reply as a ResponseResult whose object is the page's HomeCleanData (items of itemClass). */
	public static ResponseResult parseServiceList(Context context, String json, Class<?> itemClass) {
		JSONObject data = JSON.parseObject(json).getJSONObject("data");
		HomeCleanData page = new HomeCleanData();
		if (data != null) {
			page.setCleanList(JSON.parseArray(data.getString("cleanList"), (Class) itemClass));
		}
		ResponseResult result = ResponseResult.parse(json, null);
		result.setObject(page);
		result.setAfnPrama(json);
		return result;
	}

	/** Keeps the raw reply under the name GuideStateUtils.getOther reads it back from. */
	public static void saveServiceList(Context context, String name, String json) {
		GuideStateUtils.saveOther(context, name, json);
	}
}
