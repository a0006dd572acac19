package com.zaldevex.ziroomcustomer.network.parser;

import com.alibaba.fastjson.JSONObject;
import com.jaltero.baselibrary.network.parser.Parser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;

/**
 * The data part of a reply (see DataParser) as a fastjson JSONObject.
 */
public class JsonObjectParser implements Parser<JSONObject> {

	@Override
	public JSONObject parse(String body) throws Exception {
		return (JSONObject) new CleanPayParser().parseData(body);
	}
}
