package com.zaldevex.ziroomcustomer.network;

import com.zaldevex.ziroomcustomer.base.AppConfig;

/**
 * The backend's base address, as the screens that build their own addresses read it (the setting
 * AppConfig.getBaseUrl(), taken when this class is first used).
 */
public class ApiUrls {
	public static String BASE_URL = AppConfig.getBaseUrl();
}
