package com.zaldevex.ziroomcustomer.minsu.bean;

/**
 * Base of the minsu JSON beans: the reply's status ("0" is success) and its message.
 */
public class MinsuBaseJson {
	public String status;
	public String message;

	public boolean checkSuccess() {
		return "0".equals(status);
	}
}
