package com.zaldevex.ziroomcustomer.credit.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * Reply of a credit API call: a 2xx reply is parsed into its bean and given to onSuccess; any
 * other reply goes to onFailure with an exception whose message is the server's JSON error body.
 * By default both close the screen's progress dialog, and a failure tells the user its message.
 */
public class JsonResponseCallback<T> implements HttpClient.RawCallback {
	private final Context context;
	private final JsonTypeParser<T> parser;

	public JsonResponseCallback(Context context, JsonTypeParser<T> parser) {
		this.context = context;
		this.parser = parser;
	}

	@Override
	public void onResponse(int code, String body) {
		if (code < 200 || code >= 300) {
			onFailure(new Exception(body));
			return;
		}
		T bean;
		try {
			bean = TextUtils.isEmpty(body) ? null : parser.parse(body);
		} catch (RuntimeException e) {
			onFailure(e);
			return;
		}
		onSuccess(code, bean);
	}

	public void onSuccess(int code, T body) {
		closeProgress();
	}

	@Override
	public void onFailure(Throwable error) {
		closeProgress();
		String text = "网络请求失败，请检查您的网络设置";
		String message = error == null ? null : error.getMessage();
		if (message != null && message.trim().startsWith("{")) {
			try {
				JSONObject json = JSON.parseObject(message);
				if (!TextUtils.isEmpty(json.getString("error_message"))) {
					text = json.getString("error_message");
				}
			} catch (RuntimeException ignored) {
				// not a JSON body: the general text stays
			}
		}
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	private void closeProgress() {
		if (context instanceof BaseActivity) {
			((BaseActivity) context).dismissProgress();
		}
	}
}
