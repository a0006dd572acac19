package com.zaldevex.ziroomcustomer.network.parser;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.network.parser.Parser;

/**
 * Parses the data part of a reply (read by the given envelope parser) into one object.
 */
public class ObjectResponseParser<T> implements Parser<T> {
	private final Class<T> type;
	private final DataParser dataParser;

	public ObjectResponseParser(Class<T> type, DataParser dataParser) {
		this.type = type;
		this.dataParser = dataParser;
	}

	@Override
	public T parse(String body) throws Exception {
		Object data = dataParser.parseData(body);
		if (data == null) {
			return null;
		}
		if (type == String.class) {
			return type.cast(data instanceof String ? data : JSON.toJSONString(data));
		}
		return JSON.parseObject(data instanceof String ? (String) data : JSON.toJSONString(data), type);
	}
}
