package com.zaldevex.ziroomcustomer.util;

/**
 * String checks used across the screens.
 */
public class StringUtils {

	/** True for null, empty or blank text, and for the text "null". */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean notNull(String str) {
		return !isNull(str);
	}
}
