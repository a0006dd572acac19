package com.zaldevex.ziroomcustomer.network.callback;

import android.content.Context;
import android.widget.Toast;

import com.jaltero.baselibrary.network.parser.Parser;

/**
 * The parsed-reply callback of a screen: like the base library's, and a failure is told to the
 * user in a toast unless the screen handles it itself.
 */
public class HttpCallback<T> extends com.jaltero.baselibrary.network.callback.HttpCallback<T> {
	protected final Context context;

	public HttpCallback(Context context, Parser<T> parser) {
		super(parser);
		this.context = context;
	}

	@Override
	public void onSuccess(int code, T result) {
	}

	@Override
	public void onFailure(Throwable e) {
		if (context != null && e != null && e.getMessage() != null) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
