/*
 * Groups the backend's relative request paths by feature as static fields. Callers such as
 * GuanJiaApi and HotSearchWordService put AppConfig.getBaseUrl() in front of most of them.
 */
package com.zaldevex.ziroomcustomer.network;

/**
 * The backend's paths, relative to AppConfig.getBaseUrl().
 */
public class ApiPaths {
	/** House detail screens. */
	public static class House {
		/**
		 * These fields are not final, so assigning one changes the path for every later request
		 * that reads it.
		 */
		public static String detailHZ = "house/detailHZ";
		public static String detailZZ = "house/detailZZ";
		public static String detailEntire = "house/detailEntire";
		public static String recommend = "house/recommend";
		public static String payWay = "house/payWay";
	}

	/** Signing. */
	public static class Sign {
		public static String checkSignButton = "sign/checkSignButton";
		public static String orderDialogText = "sign/orderDialogText";
	}

	/** Stewards. */
	public static class Steward {
		/**
		 * The steward path sits under house/. Both getGuanJiaInfo overloads post to it.
		 */
		public static String info = "house/steward";
	}

	/** Viewing appointments. */
	public static class Appoint {
		public static String initiate = "appoint/initiate";
		public static String addToSee = "appoint/addToSee";
	}
}
