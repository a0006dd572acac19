package com.zaldevex.ziroomcustomer.network;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the parameters of the house backend's calls: adds a timestamp and "sign", the MD5 of the
 * parameters sorted by name (name=value joined with &amp;).
 */
public class SignUtil {

	public static Map<String, String> getCommonHouseSign(Map<String, String> params) {
		Map<String, String> signed = new TreeMap<String, String>(params);
		signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : signed.entrySet()) {
			text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
		}
		signed.put("sign", md5(text.toString()));
		return signed;
	}

	static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
