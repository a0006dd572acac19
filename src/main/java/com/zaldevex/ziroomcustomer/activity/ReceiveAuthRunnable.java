package com.zaldevex.ziroomcustomer.activity;

/**
 * Starts the find-password screen's SMS code countdown.
 */
class ReceiveAuthRunnable implements Runnable {
	private final FindPswActivity activity;

	ReceiveAuthRunnable(FindPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countDownTimer.start();
	}
}
