package com.zaldevex.ziroomcustomer.home;

/**
 * Starts the countdown of the whole-flat detail screen's "send the SMS code" button.
 */
class ShowCountDownRunnable implements Runnable {
	private final HousingDetailZZActivity activity;

	ShowCountDownRunnable(HousingDetailZZActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.verificationCountDown.start();
	}
}
