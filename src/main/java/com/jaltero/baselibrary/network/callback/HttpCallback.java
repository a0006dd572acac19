package com.jaltero.baselibrary.network.callback;

import com.jaltero.baselibrary.network.HttpClient;
import com.jaltero.baselibrary.network.parser.Parser;

/**
 * A reply callback with a parser: a reply with an error status or one the parser refuses goes to
 * onFailure, else the parsed value goes to onSuccess (both on the main thread).
 */
public abstract class HttpCallback<T> implements HttpClient.RawCallback {
	protected final Parser<T> parser;

	public HttpCallback(Parser<T> parser) {
		this.parser = parser;
	}

	@Override
	public void onResponse(int code, String body) {
		T result;
		try {
			if (code >= 400) {
				throw new HttpClient.HttpException(code, body);
			}
			result = parser == null ? null : parser.parse(body);
		} catch (Throwable e) {
			onFailure(e);
			return;
		}
		onSuccess(code, result);
	}

	public abstract void onSuccess(int code, T result);

	@Override
	public void onFailure(Throwable e) {
	}
}
