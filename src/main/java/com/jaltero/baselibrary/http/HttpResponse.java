package com.jaltero.baselibrary.http;

/**
 * The outcome of a request sent with HttpRequest: the address it went to, whether it succeeded,
 * a message and the parsed object (set by the callback's onParse).
 */
public class HttpResponse {
	private String url;
	private boolean success;
	private String message;
	private Object object;

	public HttpResponse(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
