package com.zaldevex.ziroomcustomer.util;

import java.util.regex.Pattern;

/**
 * Phone number helpers.
 */
public class PhoneUtil {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** True for an 11-digit mainland mobile number. */
	public static boolean isMobile(String phone) {
		return phone != null && MOBILE.matcher(phone).matches();
	}
}
