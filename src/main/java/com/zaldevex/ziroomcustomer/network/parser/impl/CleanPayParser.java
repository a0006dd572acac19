package com.zaldevex.ziroomcustomer.network.parser.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.network.parser.ApiException;
import com.zaldevex.ziroomcustomer.network.parser.DataParser;

/**
 * Reads the service backend's envelope (see DataParser): the data part of a reply with code 200.
 */
public class CleanPayParser implements DataParser {

	@Override
	public Object parseData(String body) throws Exception {
		JSONObject json = JSON.parseObject(body);
		if (json == null) {
			throw new ApiException(0, "empty reply");
		}
		int code = json.getIntValue("code");
		if (code != 200) {
			throw new ApiException(code, json.getString("message"));
		}
		return json.get("data");
	}
}
