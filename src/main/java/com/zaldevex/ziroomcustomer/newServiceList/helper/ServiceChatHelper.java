package com.zaldevex.ziroomcustomer.newServiceList.helper;

import android.content.Context;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;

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
}
