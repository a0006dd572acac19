package com.zaldevex.ziroomcustomer.network;

/**
 * A backend reply as the screens get it: code (1 is success), message, the parsed object and
 * the raw reply text (afnPrama).
 */
public class ResponseResult {
	private int code;
	private String message;
	private Object object;
	private String afnPrama;

	public ResponseResult() {
	}

	public ResponseResult(int code, String message, Object object, String afnPrama) {
		this.code = code;
		this.message = message;
		this.object = object;
		this.afnPrama = afnPrama;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Object getObject() {
		return object;
	}

	public String getAfnPrama() {
		return afnPrama;
	}
}
