package com.zaldevex.ziroomcustomer.model;

import java.io.Serializable;

/**
 * The status of a reply of HotSearchWordService's map calls: 0 is success, else the error's
 * message.
 */
public class ResultCode implements Serializable {
	private int statusCode;
	private String errMsg;

	public ResultCode() {
	}

	public ResultCode(int statusCode, String errMsg) {
		this.statusCode = statusCode;
		this.errMsg = errMsg;
	}

	@Override
	public String toString() {
		return errMsg == null ? "" : errMsg;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

}
