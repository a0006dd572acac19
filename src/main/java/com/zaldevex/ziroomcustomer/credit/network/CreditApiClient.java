/*
 * Sends GET requests for the logged-in user's credit data to paths under the app's base URL; each
 * public method only picks the path, and the reply goes straight to the given callback.
 */
package com.zaldevex.ziroomcustomer.credit.network;

import android.app.Activity;

import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The credit (自如分) API of the logged-in user: total score, score history and rank.
 */
public class CreditApiClient {

	public static void getUserTotalScoreInfoByUid(Activity activity, JsonResponseCallback<?> callback) {
		get("credit/totalScore", callback);
	}

	public static void getUserCreditScoreBrokenLineInfo(Activity activity, JsonResponseCallback<?> callback) {
		get("credit/brokenLine", callback);
	}

	public static void getUserRankInfo(Activity activity, JsonResponseCallback<?> callback) {
		get("credit/rank", callback);
	}

	/**
	 * Adds uid and token only when a user is logged in; with no user the request is still sent,
	 * with no parameters.
	 */
	private static void get(String path, JsonResponseCallback<?> callback) {
		Map<String, String> params = new HashMap<String, String>();
		UserInfo user = ApplicationEx.instance.getUserInfo();
		if (user != null) {
			params.put("uid", user.getUid());
			params.put("token", user.getToken());
		}
		HttpClient.request("GET", AppConfig.getBaseUrl() + path, params, callback);
	}
}
