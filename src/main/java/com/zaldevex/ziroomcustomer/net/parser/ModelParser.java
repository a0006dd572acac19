package com.zaldevex.ziroomcustomer.net.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jaltero.baselibrary.network.parser.Parser;
import com.zaldevex.ziroomcustomer.network.parser.DataParser;

/**
 * Parses the data part of a reply into objects of the model class: a list where the data is an
 * array, else one object.
 */
public class ModelParser<T> implements Parser<T> {
	private final Class<?> model;
	private final DataParser dataParser;

	public ModelParser(Class<?> model, DataParser dataParser) {
		this.model = model;
		this.dataParser = dataParser;
	}

	@Override
	@SuppressWarnings("unchecked")
	public T parse(String body) throws Exception {
		Object data = dataParser.parseData(body);
		if (data == null) {
			return null;
		}
		String json = data instanceof String ? (String) data : JSON.toJSONString(data);
		return (T) (data instanceof JSONArray ? JSON.parseArray(json, model) : JSON.parseObject(json, model));
	}
}
