package com.zaldevex.ziroomcustomer.network;

import android.content.Context;

import com.jaltero.baselibrary.http.RequestHandler;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

import java.util.Map;

/**
 * The backend's house and steward calls, each in the form its screens call it. The boolean asks
 * for a progress dialog while the request runs (where the context is one of the app's screens).
 */
public class GuanJiaApi {

	/** House search by conditions and keyword, one page. */
	public static void submitHouseCondition(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + "house/search", params, progress(context, showProgress), callback);
	}

	/** Recommended houses, shown when a search found none. */
	public static void submitHouseSugget(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + "house/suggest", params, progress(context, showProgress), callback);
	}

	/** The detail of a shared (HZ) house. */
	public static void getHouseDetailsHZ(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + ApiPaths.House.detailHZ, params, progress(context, showProgress), callback);
	}

	/** The detail of a whole (ZZ) house. */
	public static void getHouseDetailsZZ(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + ApiPaths.House.detailZZ, params, progress(context, showProgress), callback);
	}

	/** The steward of a community. */
	public static void getGuanJiaInfo(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + ApiPaths.Steward.info, params, progress(context, showProgress), callback);
	}

	/** The booking notice shown before a house is booked. */
	public static void getOrderDialogText(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + ApiPaths.Sign.orderDialogText, params, progress(context, showProgress),
				callback);
	}

	/** Sends to the given address (relative ones are under the base address); the result's getUrl() is it as given. */
	public static void getToBackRent(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress, String url) {
		RequestHandler.post(url, params, progress(context, showProgress), callback);
	}

	static RequestHandler.Progress progress(Context context, boolean show) {
		if (!show || !(context instanceof BaseActivity)) {
			return null;
		}
		final BaseActivity activity = (BaseActivity) context;
		return new RequestHandler.Progress() {
			@Override
			public void show() {
				activity.showProgress("");
			}

			@Override
			public void dismiss() {
				activity.dismissProgress();
			}
		};
	}
}
