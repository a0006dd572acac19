package com.zaldevex.ziroomcustomer.newServiceList.helper;

import android.content.Context;
import android.widget.Toast;

import com.jaltero.baselibrary.network.HttpClient;

import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * What the service pages share: the user's uid, the CMS addresses of their content and how a
 * failed request is told to the user.
 */
public class ServiceChatHelper {

	/** The logged-in user's uid, or "" when nobody is logged in. */
	public static String getUid() {
		UserInfo user = ApplicationEx.instance.getUserInfo();
		return user == null || user.getUid() == null ? "" : user.getUid();
	}

	/** The address of the cleaning page's CMS content. */
	public static String getCms_Url_Clean() {
		return AppConfig.getBaseUrl() + "cms/clean";
	}

	/** Tells the user that a request failed, with its reason when it has one. */
	public static void showFailureMessage(Context context, Throwable error) {
		String message = error == null || error.getMessage() == null ? "网络请求失败" : error.getMessage();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** Shares an evaluated order with its service worker: the backend records the share. */
	public static void createShareOrder(Context context, String orderId, String content, String serviceId,
			String employeeCode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", orderId);
		params.put("content", content);
		params.put("serviceId", serviceId);
		params.put("employeeCode", employeeCode);
		params.put("uid", getUid());
		HttpClient.request("POST", AppConfig.getBaseUrl() + "service/order/share", params, null);
	}
}
