package com.zaldevex.ziroomcustomer.network;

import android.content.Context;

import com.jaltero.baselibrary.http.HttpRequest;

import java.util.Map;

/**
 * The backend's house, steward and sign requests (paths under AppConfig.getBaseUrl()); each reply
 * goes to the caller's parse callback.
 */
public class GuanJiaApi {

	public static void getHouseDetailsHZ(Context context, HttpRequest.Callback<String> callback, Map<String, Object> params,
			boolean showProgress) {
		HttpRequest.post(context, ApiPaths.House.detailHZ, params, showProgress, callback);
	}

	public static void getHouseDetailsZZ(Context context, HttpRequest.Callback<String> callback, Map<String, Object> params,
			boolean showProgress) {
		HttpRequest.post(context, ApiPaths.House.detailZZ, params, showProgress, callback);
	}

	public static void getGuanJiaInfo(Context context, HttpRequest.Callback<String> callback, Map<String, Object> params,
			boolean showProgress) {
		HttpRequest.post(context, ApiPaths.Steward.info, params, showProgress, callback);
	}

	public static void getOrderDialogText(Context context, HttpRequest.Callback<String> callback, Map<String, Object> params,
			boolean showProgress) {
		HttpRequest.post(context, ApiPaths.Sign.orderDialogText, params, showProgress, callback);
	}

	/** Sends to the given address; the reply's getUrl() is that address. */
	public static void getToBackRent(Context context, HttpRequest.Callback<String> callback, Map<String, Object> params,
			boolean showProgress, String url) {
		HttpRequest.post(context, url, params, showProgress, callback);
	}
}
