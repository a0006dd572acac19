package com.jaltero.baselibrary.network;

/**
 * A request's reply in two steps on the main thread: onParse with the body (the result may
 * already hold what the API parsed), then onSuccess.
 */
public class NetRequest {
	public interface Callback<T> {
		void onParse(String json, RequestResult result);

		void onSuccess(RequestResult result);
	}
}
