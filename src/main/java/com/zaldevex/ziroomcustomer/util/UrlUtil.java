package com.zaldevex.ziroomcustomer.util;

import com.zaldevex.ziroomcustomer.base.AppConfig;

/** Makes full URLs of the addresses the backend sends. */
public class UrlUtil {

	/** A full address as is; "//host/x" gets "http:"; a path is taken under the backend address. */
	public static String makeUrl(String url) {
		if (url == null || url.length() == 0) {
			return "";
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		if (url.startsWith("//")) {
			return "http:" + url;
		}
		return AppConfig.getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
	}

	/** The address of a picture shown at scale of its full size; the servers here keep one size. */
	public static String makeUrl(String url, float scale) {
		return makeUrl(url);
	}
}
