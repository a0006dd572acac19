package com.zaldevex.ziroomcustomer.activity;

/**
 * Starts the login screen's SMS code countdown.
 */
class RegisterCodeRunnable implements Runnable {
	private final EntryActivity activity;

	RegisterCodeRunnable(EntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countDownTimer.start();
	}
}
