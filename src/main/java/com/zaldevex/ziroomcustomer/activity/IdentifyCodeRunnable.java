package com.zaldevex.ziroomcustomer.activity;

/**
 * Starts the register screen's SMS code countdown.
 */
class IdentifyCodeRunnable implements Runnable {
	private final RegisterActivity activity;

	IdentifyCodeRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.downTimer.start();
	}
}
