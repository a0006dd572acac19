package com.zaldevex.ziroomcustomer.newServiceList.util;

import android.content.Context;
import android.content.Intent;

import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceWebActivity;

/**
 * Service page helpers: the page that explains a service and the order channel of a service.
 */
public class ServiceHelper {

	/** Opens the explanation page of the service. */
	public static void setPoint(Context context, String serviceInfoId) {
		Intent intent = new Intent(context, ServiceWebActivity.class);
		intent.putExtra("url", AppConfig.getBaseUrl() + "static/clean/intro.html?serviceInfoId=" + serviceInfoId);
		intent.putExtra("title_name", "服务说明");
		context.startActivity(intent);
	}

	/** The channel an order of the service is made through: the general cleaning one. */
	public static String getChannelCode(String serviceInfoId) {
		return "tybj";
	}
}
