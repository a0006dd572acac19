package com.zaldevex.ziroomcustomer.network;

/**
 * Base of the backend paths. The backend's address is a setting (AppConfig.getBaseUrl()), so
 * paths are kept relative and the API classes put that address in front when they send.
 */
public class UrlPaths {
	public static String baseUrl = "";
}
