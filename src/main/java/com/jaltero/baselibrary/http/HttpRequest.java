package com.jaltero.baselibrary.http;

import android.content.Context;

import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests whose reply a callback parses (onParse) and then handles (onSuccess), both on the main
 * thread; sent through the app's one engine, HttpClient.
 */
public class HttpRequest {
	/** The message a request gets when it has no usable reply. */
	public static final String FAILED = "网络请求失败，请检查您的网络设置";

	/** Parses a reply into the response, then handles the response. */
	public interface Callback<T> {
		void onParse(T json, HttpResponse result);

		void onSuccess(HttpResponse result);
	}

	/**
	 * Posts the params to the url (a relative one is under AppConfig.getBaseUrl(); the response
	 * keeps the url as given). With showProgress, an activity of the app shows its progress
	 * dialog until the reply is in. A failed request or an HTTP error skips onParse and reaches
	 * onSuccess unsuccessful.
	 */
	public static void post(final Context context, final String url, Map<String, Object> params,
			final boolean showProgress, final Callback<String> callback) {
		Map<String, String> form = new LinkedHashMap<String, String>();
		if (params != null) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				form.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
			}
		}
		final BaseActivity activity = showProgress && context instanceof BaseActivity ? (BaseActivity) context : null;
		if (activity != null) {
			activity.showProgress("");
		}
		HttpClient.request("POST", url.startsWith("http") ? url : AppConfig.getBaseUrl() + url, form, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				dismiss();
				HttpResponse result = new HttpResponse(url);
				if (code == 200) {
					callback.onParse(body, result);
				} else {
					result.setSuccess(false);
					result.setMessage(FAILED);
				}
				callback.onSuccess(result);
			}

			@Override
			public void onFailure(Throwable e) {
				dismiss();
				HttpResponse result = new HttpResponse(url);
				result.setSuccess(false);
				result.setMessage(FAILED);
				callback.onSuccess(result);
			}

			private void dismiss() {
				if (activity != null) {
					activity.dismissProgress();
				}
			}
		});
	}
}
