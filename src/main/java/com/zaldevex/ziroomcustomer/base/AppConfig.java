package com.zaldevex.ziroomcustomer.base;

import com.zaldevex.ziroomcustomer.R;

/**
 * App settings. The backend's base address is the string resource base_url, or the system
 * property app.base.url where it is set.
 */
public class AppConfig {
	public static String getBaseUrl() {
		String url = System.getProperty("app.base.url");
		if (url == null || url.length() == 0) {
			url = ApplicationEx.instance.getString(R.string.base_url);
		}
		return url.endsWith("/") ? url : url + "/";
	}
}
