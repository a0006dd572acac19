package com.zaldevex.ziroomcustomer.network.parser;

/**
 * Reads the backend's reply envelope {"code":200,"message":"...","data":...}: returns the data
 * part (a fastjson JSONObject, JSONArray, String or number, or null) or throws ApiException with
 * the message when the code is not 200.
 */
public interface DataParser {
	Object parseData(String body) throws Exception;
}
