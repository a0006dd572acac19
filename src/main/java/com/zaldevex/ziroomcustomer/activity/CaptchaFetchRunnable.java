package com.zaldevex.ziroomcustomer.activity;

import com.zaldevex.ziroomcustomer.network.NetworkRequest;

/**
 * Asks the backend for a new image code for the register screen; RegisterHandler shows it.
 */
class CaptchaFetchRunnable implements Runnable {
	private final RegisterActivity activity;

	CaptchaFetchRunnable(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		NetworkRequest.getImageCode(activity.handler);
	}
}
