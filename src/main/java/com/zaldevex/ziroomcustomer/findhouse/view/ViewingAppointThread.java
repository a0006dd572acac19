package com.zaldevex.ziroomcustomer.findhouse.view;

/**
 * Lets the viewing button of the detail screen be tapped again a moment after a tap.
 */
class ViewingAppointThread extends Thread {
	private final HZ_HouseDetailActivity activity;

	ViewingAppointThread(HZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException ignored) {
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.appointClickable = true;
			}
		});
	}
}
