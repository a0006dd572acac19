package com.zaldevex.ziroomcustomer.network;

import com.zaldevex.ziroomcustomer.base.AppConfig;

/**
 * Addresses of the backend's web pages.
 */
public class UrlConfig {
	/** Where the web pages (price notes, service explanations) are served: the backend's address. */
	public static String webBaseUrl = AppConfig.getBaseUrl();
}
