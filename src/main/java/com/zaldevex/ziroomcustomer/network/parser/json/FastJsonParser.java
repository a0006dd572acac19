package com.zaldevex.ziroomcustomer.network.parser.json;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.network.parser.DataParser;

/**
 * Reads a reply that has no envelope (CMS content): the whole body is the data.
 */
public class FastJsonParser implements DataParser {

	@Override
	public Object parseData(String body) throws Exception {
		return JSON.parse(body);
	}
}
