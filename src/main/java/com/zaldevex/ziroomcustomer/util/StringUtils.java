package com.zaldevex.ziroomcustomer.util;

/**
 * String checks used across the screens: empty values and the password rules.
 */
public class StringUtils {

	/** True for null, empty or blank text, and for the text "null". */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean notNull(String str) {
		return !isNull(str);
	}

	/** A password has 6 to 16 characters. */
	public static boolean pswLength(String psw) {
		return psw != null && psw.length() >= 6 && psw.length() <= 16;
	}

	/** Every character the same, as "aaaaaa". */
	public static boolean equalStr(String psw) {
		if (psw == null || psw.length() == 0) {
			return false;
		}
		for (int i = 1; i < psw.length(); i++) {
			if (psw.charAt(i) != psw.charAt(0)) {
				return false;
			}
		}
		return true;
	}

	/** Digits counting up by one, as "123456". */
	public static boolean isOrderNumeric(String psw) {
		return isOrder(psw, 1);
	}

	/** Digits counting down by one, as "654321". */
	public static boolean isOrderNumeric_(String psw) {
		return isOrder(psw, -1);
	}

	private static boolean isOrder(String psw, int step) {
		if (psw == null || psw.length() < 2 || !psw.matches("\\d+")) {
			return false;
		}
		for (int i = 1; i < psw.length(); i++) {
			if (psw.charAt(i) - psw.charAt(i - 1) != step) {
				return false;
			}
		}
		return true;
	}

	/** Only digits or only letters. */
	public static boolean isSimplePsw(String psw) {
		return psw != null && (psw.matches("\\d+") || psw.matches("[a-zA-Z]+"));
	}
}
