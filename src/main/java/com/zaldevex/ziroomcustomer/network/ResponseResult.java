package com.zaldevex.ziroomcustomer.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The outcome of a backend request as the screens read it: success flag, code (1 = success),
 * message and the parsed data. The screens use it under several names (getErrCode/getCode,
 * getCodeMessage/getMessage, getData/getObject).
 */
public class ResponseResult {
	/** Code of a failed transfer (no reply or an HTTP error). */
	public static final int NET_ERROR = -1;

	private boolean success;
	private int code;
	private String message;
	private Object object;
	private String afnPrama;

	public ResponseResult() {
	}

	public ResponseResult(boolean success, int code, String message, Object object) {
		this.success = success;
		this.code = code;
		this.message = message;
		this.object = object;
	}

	/**
	 * Reads a reply of the form {"status":"success"|"failure","error_code":1,"error_message":"..",
	 * "data":..}; data becomes dataClass (a list of it for an array) when dataClass is given.
	 */
	public static ResponseResult parse(String body, Class<?> dataClass) {
		JSONObject json;
		try {
			json = JSON.parseObject(body);
		} catch (RuntimeException e) {
			json = null;
		}
		if (json == null) {
			return failure("数据解析失败");
		}
		boolean ok = "success".equals(json.getString("status"));
		Integer code = json.getInteger("error_code");
		Object data = json.get("data");
		if (dataClass != null && data instanceof JSONObject) {
			data = ((JSONObject) data).toJavaObject(dataClass);
		} else if (dataClass != null && data instanceof JSONArray) {
			data = ((JSONArray) data).toJavaList(dataClass);
		}
		return new ResponseResult(ok, code == null ? (ok ? 1 : 0) : code, json.getString("error_message"), data);
	}

	public static ResponseResult failure(String message) {
		return new ResponseResult(false, NET_ERROR, message, null);
	}

	public boolean getSuccess() {
		return success;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getCode() {
		return code;
	}

	public int getErrCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public String getCodeMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getObject() {
		return object;
	}

	public Object getData() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	/** The raw reply text, kept for the screens that cache it. */
	public String getAfnPrama() {
		return afnPrama;
	}

	public void setAfnPrama(String afnPrama) {
		this.afnPrama = afnPrama;
	}
}
