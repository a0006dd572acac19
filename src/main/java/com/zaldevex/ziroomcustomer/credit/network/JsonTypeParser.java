package com.zaldevex.ziroomcustomer.credit.network;

import com.alibaba.fastjson.JSON;

/**
 * Turns a JSON reply of the credit API into its bean.
 */
public class JsonTypeParser<T> {
	private final Class<T> type;

	public JsonTypeParser(Class<T> type) {
		this.type = type;
	}

	public T parse(String json) {
		return JSON.parseObject(json, type);
	}
}
