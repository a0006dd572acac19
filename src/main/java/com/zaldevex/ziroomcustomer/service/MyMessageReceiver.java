package com.zaldevex.ziroomcustomer.service;

/**
 * The app's one receiver of new messages: the screens that show a message dot share it.
 */
public class MyMessageReceiver {
	private static MyMessageReceiver instance;

	public static synchronized MyMessageReceiver getInstance() {
		if (instance == null) {
			instance = new MyMessageReceiver();
		}
		return instance;
	}
}
