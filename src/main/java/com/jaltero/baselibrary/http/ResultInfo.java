package com.jaltero.baselibrary.http;

/**
 * The result of a request as a callback sees it: filled by the callback's onParse from the reply
 * (success, the parsed object, the message and code of an error), then handed to onSuccess.
 */
public class ResultInfo {
	private boolean success;
	private Object object;
	private String message;
	private String code;
	private String url;

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/** The address the request went to, as the caller gave it. */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
