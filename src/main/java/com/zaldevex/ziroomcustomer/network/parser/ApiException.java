package com.zaldevex.ziroomcustomer.network.parser;

/**
 * The backend answered, but refused: its code and message.
 */
public class ApiException extends Exception {
	public final int code;

	public ApiException(int code, String message) {
		super(message);
		this.code = code;
	}
}
