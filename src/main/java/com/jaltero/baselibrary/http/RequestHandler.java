package com.jaltero.baselibrary.http;

import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends a request through the app's one engine (HttpClient) and hands the reply to a Callback: the
 * body to onParse, which fills the ResultInfo, then the ResultInfo to onSuccess, both on the main
 * thread. A failed request (no reply, HTTP error, unreadable body) reaches onSuccess unsuccessful,
 * with a message.
 */
public class RequestHandler {
	static final String NET_ERROR = "网络请求失败，请检查您的网络设置";

	public interface Callback<T> {
		void onParse(String json, ResultInfo result);

		void onSuccess(ResultInfo result);
	}

	/** The progress shown while a request runs, where the caller asked for one. */
	public interface Progress {
		void show();

		void dismiss();
	}

	/** Posts to the url; a relative url is under AppConfig.getBaseUrl(), and the result's getUrl() is the url as given. */
	public static void post(final String url, Map<String, Object> params, final Progress progress, final Callback<String> callback) {
		if (progress != null) {
			progress.show();
		}
		HttpClient.request("POST", url.startsWith("http") ? url : AppConfig.getBaseUrl() + url, toStrings(params), new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				ResultInfo result = newResult();
				if (code == 200) {
					try {
						callback.onParse(body, result);
					} catch (RuntimeException e) {
						result = newResult();
						result.setMessage(NET_ERROR);
					}
				} else {
					result.setMessage(NET_ERROR);
				}
				done(result);
			}

			@Override
			public void onFailure(Throwable e) {
				ResultInfo result = newResult();
				result.setMessage(NET_ERROR);
				done(result);
			}

			private ResultInfo newResult() {
				ResultInfo result = new ResultInfo();
				result.setUrl(url);
				return result;
			}

			private void done(ResultInfo result) {
				if (progress != null) {
					progress.dismiss();
				}
				callback.onSuccess(result);
			}
		});
	}

	/** The engine sends strings: each value as its text, null values left out. */
	public static Map<String, String> toStrings(Map<String, Object> params) {
		Map<String, String> out = new LinkedHashMap<String, String>();
		if (params != null) {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (e.getValue() != null) {
					out.put(e.getKey(), String.valueOf(e.getValue()));
				}
			}
		}
		return out;
	}
}
