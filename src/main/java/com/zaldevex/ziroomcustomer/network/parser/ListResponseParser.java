package com.zaldevex.ziroomcustomer.network.parser;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.network.parser.Parser;

import java.util.List;

/**
 * Parses the data part of a reply (read by the given envelope parser) into a list.
 */
public class ListResponseParser<T> implements Parser<List<T>> {
	private final Class<T> type;
	private final DataParser dataParser;

	public ListResponseParser(Class<T> type, DataParser dataParser) {
		this.type = type;
		this.dataParser = dataParser;
	}

	@Override
	public List<T> parse(String body) throws Exception {
		Object data = dataParser.parseData(body);
		if (data == null) {
			return null;
		}
		return JSON.parseArray(data instanceof String ? (String) data : JSON.toJSONString(data), type);
	}
}
