package com.zaldevex.ziroomcustomer.util;

/**
 * Time formatting for the countdowns.
 */
public class TimeUtil {

	/** A number of seconds as "HH:mm:ss" (hours past 99 are shown in full). */
	public static String secToTime(int time) {
		if (time <= 0) {
			return "00:00:00";
		}
		int hour = time / 3600;
		int minute = time % 3600 / 60;
		int second = time % 60;
		return two(hour) + ":" + two(minute) + ":" + two(second);
	}

	private static String two(int n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}
}
