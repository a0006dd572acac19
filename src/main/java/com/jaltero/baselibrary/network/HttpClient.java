package com.jaltero.baselibrary.network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's one HTTP engine: a request runs over HttpURLConnection on a background thread and its
 * reply is handed to the callback on the main thread.
 */
public class HttpClient {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final AtomicInteger PENDING = new AtomicInteger();

	private static boolean log;

	/**
	 * A reply in two steps, on the main thread: onParse fills the result from the body, then
	 * onSuccess gets it (unsuccessful, with a message, when the request failed).
	 */
	public interface Callback<T> {
		void onParse(String json, com.zaldevex.ziroomcustomer.network.ResponseResult result);

		void onSuccess(com.zaldevex.ziroomcustomer.network.ResponseResult result);
	}

	/** The raw reply of a request, delivered on the main thread. */
	public interface RawCallback {
		void onResponse(int code, String body);

		void onFailure(Throwable e);
	}

	/**
	 * Sends a request: GET puts the params in the query string, POST sends them form-encoded.
	 */
	public static void request(final String method, final String url, final Map<String, String> params,
			final RawCallback callback) {
		PENDING.incrementAndGet();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				int code = 0;
				String body = null;
				Throwable error = null;
				HttpURLConnection conn = null;
				try {
					String query = encode(params);
					boolean get = "GET".equals(method);
					String target = get && query.length() > 0 ? url + (url.contains("?") ? "&" : "?") + query : url;
					conn = (HttpURLConnection) new URL(target).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(15000);
					conn.setRequestMethod(method);
					if (!get) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						try {
							out.write(query.getBytes("UTF-8"));
						} finally {
							out.close();
						}
					}
					code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					body = in == null ? "" : read(in);
				} catch (Throwable e) {
					error = e;
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				deliver(callback, code, body, error);
			}
		});
	}

	private static void deliver(final RawCallback callback, final int code, final String body, final Throwable error) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (callback == null) {
						return;
					}
					if (error != null) {
						callback.onFailure(error);
					} else {
						callback.onResponse(code, body);
					}
				} finally {
					PENDING.decrementAndGet();
				}
			}
		});
	}

	/** An answer with an HTTP error status. */
	public static class HttpException extends Exception {
		public final int code;

		public HttpException(int code, String body) {
			super("HTTP " + code + ": " + body);
			this.code = code;
		}
	}

	/** Turns the logging of request addresses on or off. */
	public static void isLog(boolean on) {
		log = on;
	}

	/** Starts a GET request: {@code get(url).tag(owner).params(map).enqueue(callback)}. */
	public static Builder get(String url) {
		return new Builder("GET", url);
	}

	/** A request being put together; enqueue sends it. */
	public static class Builder {
		private final String method;
		private final String url;
		private Map<String, String> params;
		private Object tag;

		Builder(String method, String url) {
			this.method = method;
			this.url = url;
		}

		public Builder tag(Object tag) {
			this.tag = tag;
			return this;
		}

		public Builder params(Map<String, String> params) {
			this.params = params;
			return this;
		}

		public void enqueue(RawCallback callback) {
			if (log) {
				android.util.Log.d("HttpClient", method + " " + url + (tag == null ? "" : " (" + tag.getClass().getSimpleName() + ")"));
			}
			request(method, url, params, callback);
		}
	}

	/** True when no request is running or waiting for delivery. */
	public static boolean isIdle() {
		return PENDING.get() == 0;
	}

	private static String encode(Map<String, String> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		try {
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}
}
