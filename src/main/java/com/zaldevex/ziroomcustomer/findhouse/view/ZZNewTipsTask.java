package com.zaldevex.ziroomcustomer.findhouse.view;

/**
 * Off the main thread: records that the first-visit tip was shown and hides it a few seconds later.
 */
class ZZNewTipsTask extends Thread {
	private final ZZ_HouseDetailActivity activity;

	ZZNewTipsTask(ZZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.markNotNew();
	}
}
