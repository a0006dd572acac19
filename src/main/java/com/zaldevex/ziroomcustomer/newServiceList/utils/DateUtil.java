package com.zaldevex.ziroomcustomer.newServiceList.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Order times as the service screens show them: to the minute ("yyyy-MM-dd HH:mm").
 */
public class DateUtil {

	/** A time in milliseconds or as a date text, to the minute; null gives "". */
	public static String getMin2Data(String time) {
		if (time == null) {
			return "";
		}
		if (time.matches("\\d{10,}")) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time)));
		}
		return time.length() > 16 ? time.substring(0, 16) : time;
	}
}
