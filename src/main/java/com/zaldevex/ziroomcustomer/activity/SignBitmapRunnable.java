package com.zaldevex.ziroomcustomer.activity;

import com.zaldevex.ziroomcustomer.network.NetworkRequest;

/**
 * Asks the backend for a new image code for the find-password screen; FindPswHandler shows it.
 */
class SignBitmapRunnable implements Runnable {
	private final FindPswActivity activity;

	SignBitmapRunnable(FindPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		NetworkRequest.getImageCode(activity.handler);
	}
}
