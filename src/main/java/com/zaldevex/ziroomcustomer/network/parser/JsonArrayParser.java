package com.zaldevex.ziroomcustomer.network.parser;

import com.alibaba.fastjson.JSONArray;
import com.jaltero.baselibrary.network.parser.Parser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;

/**
 * The data part of a reply (see DataParser) as a fastjson JSONArray.
 */
public class JsonArrayParser implements Parser<JSONArray> {

	@Override
	public JSONArray parse(String body) throws Exception {
		return (JSONArray) new CleanPayParser().parseData(body);
	}
}
