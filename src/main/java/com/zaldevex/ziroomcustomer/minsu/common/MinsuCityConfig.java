package com.zaldevex.ziroomcustomer.minsu.common;

/** The city the minsu pages search in, last chosen on the home page. */
public class MinsuCityConfig {
	public static String cityCode;
}
