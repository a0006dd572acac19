package com.zaldevex.ziroomcustomer.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltero.baselibrary.network.HttpClient;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.jaltero.baselibrary.network.NetRequest;
import com.jaltero.baselibrary.network.RequestResult;
import com.zaldevex.ziroomcustomer.model.Find_Tab_list;
import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.LifeBanner;
import com.zaldevex.ziroomcustomer.model.LifeInfo;

import java.util.Map;

/**
 * The backend's house and steward calls, each in the form its screens call it. The boolean asks
 * for a progress dialog while the request runs (where the context is one of the app's screens).
 */
public class GuanJiaApi {
	/** Message codes of the Handler calls: msg.obj is the parsed list, or null when the request failed. */
	public static final int LIFE_BANNER = 0x601;
	public static final int LIFE_ACTIVITY = 0x602;
	public static final int PLACES = 0x603;

	/** The life tab's banners. */
	public static void getLifeBanner(Handler handler) {
		getList(handler, LIFE_BANNER, "life/banner", LifeBanner.class);
	}

	/** The life tab's recommended activities. */
	public static void getLifeActivity(Handler handler) {
		getList(handler, LIFE_ACTIVITY, "life/activity", LifeInfo.class);
	}

	/** The filter bar's places in a city: its business areas (with their district), then its subway stations. */
	public static void getPlaces(Handler handler, String cityId) {
		getList(handler, PLACES, "house/places?city_id=" + cityId, JSONObject.class);
	}

	/**
	 * Reads a reply {status, error_message, data} in a callback's onParse: a success is marked on the
	 * result and the reply returned (the caller takes its data); a failure gets the reply's message
	 * and null.
	 */
	public static JSONObject readReply(String json, ResultInfo result) {
		JSONObject reply = JSON.parseObject(json);
		if ("success".equals(reply.getString("status"))) {
			result.setSuccess(true);
			return reply;
		}
		result.setMessage(reply.getString("error_message"));
		return null;
	}

	/** GETs a reply {status, data: [...]} and sends the data list to the handler. */
	static <T> void getList(final Handler handler, final int what, String path, final Class<T> type) {
		HttpClient.request("GET", AppConfig.getBaseUrl() + path, null, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				Message msg = handler.obtainMessage(what);
				try {
					JSONObject reply = JSON.parseObject(body);
					if (code == 200 && "success".equals(reply.getString("status"))) {
						msg.obj = JSON.parseArray(reply.getString("data"), type);
					}
				} catch (RuntimeException e) {
					msg.obj = null;
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(Throwable e) {
				handler.sendMessage(handler.obtainMessage(what));
			}
		});
	}

	/** House search by conditions and keyword, one page. */
	public static void submitHouseCondition(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + "house/search", params, progress(context, showProgress), callback);
	}

	/** Sublet houses by conditions, one page: the house search with house type 转租. */
	public static void ZhuanZHouseCondition(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		params.put("house_type", "转租");
		submitHouseCondition(context, callback, params, showProgress);
	}

	/** Recommended houses, shown when a search found none. */
	public static void submitHouseSugget(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + "house/suggest", params, progress(context, showProgress), callback);
	}

	/** The steward of a community (params: buildGuanJiaMap), in the map's call form. */
	public static void getGuanJiaInfo(Context context, final HttpClient.Callback<String> callback, Map<String, Object> params,
			boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + ApiPaths.Steward.info, params, progress(context, showProgress),
				new RequestHandler.Callback<String>() {
					final ResponseResult result = new ResponseResult();

					@Override
					public void onParse(String json, com.jaltero.baselibrary.http.ResultInfo info) {
						callback.onParse(json, result);
					}

					@Override
					public void onSuccess(com.jaltero.baselibrary.http.ResultInfo info) {
						if (info.getMessage() != null && !result.getSuccess()) {
							result.setMessage(info.getMessage());
						}
						callback.onSuccess(result);
					}
				});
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

	/** The detail of a whole flat (its rooms and community). */
	public static void getHouseDetailsEntire(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(ApiPaths.House.detailEntire, params, progress(context, showProgress), callback);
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

	/** The houses recommended on the older home page (a page of them). */
	public static void getHouseListRecommend(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + "home/recommend", params, progress(context, showProgress), callback);
	}

	/** A home page's rent data: brand image, list preset, banners and recommended houses. */
	public static void getHomeRent(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + "home/rent", params, progress(context, showProgress), callback);
	}

	/** The older rent home page's sections (HomePageRentNew). */
	public static void getHomePageRent(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + "home/rentNew", params, progress(context, showProgress), callback);
	}

	/** The entrust (owner) page's text and entries. */
	public static void getHomeEntrust(Context context, RequestHandler.Callback<String> callback,
			Map<String, Object> params, boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + "home/entrust", params, progress(context, showProgress), callback);
	}

	/**
	 * The search page's recommended houses: the reply is read into a Find_Tab_list (the result's
	 * object) before the callback's onParse sees it.
	 */
	public static void getTabData(Context context, final NetRequest.Callback<String> callback, Map<String, Object> params,
			boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + "house/tabs", params, progress(context, showProgress),
				netCallback(callback, Find_Tab_list.class));
	}

	/** The older home page's banners, recommended house, latest activity and tenant's story (params: the city). */
	public static void getHomePage(Context context, final NetRequest.Callback<String> callback, Map<String, Object> params,
			boolean showProgress) {
		RequestHandler.post(AppConfig.getBaseUrl() + "home/page", params, progress(context, showProgress),
				netCallback(callback, null));
	}

	/**
	 * Hands a reply to a NetRequest callback: the body is first read into the type (the result's
	 * object) where one is given; a failed request reaches onSuccess with the engine's message.
	 */
	private static RequestHandler.Callback<String> netCallback(final NetRequest.Callback<String> callback,
			final Class<?> type) {
		return new RequestHandler.Callback<String>() {
			final RequestResult result = new RequestResult();

			@Override
			public void onParse(String json, ResultInfo info) {
				if (type != null) {
					result.setObject(JSON.parseObject(json, type));
					result.setSuccess(true);
				}
				callback.onParse(json, result);
			}

			@Override
			public void onSuccess(ResultInfo info) {
				if (!result.getSuccess() && result.getMessage() == null) {
					result.setMessage(info.getMessage());
				}
				callback.onSuccess(result);
			}
		};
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
