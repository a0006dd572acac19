package com.zaldevex.ziroomcustomer.util;

/**
 * String helpers.
 */
public class StringUtils {

	/** True for null, empty, blank or the text "null". */
	public static boolean isNull(String s) {
		return s == null || s.trim().length() == 0 || "null".equals(s);
	}
}
