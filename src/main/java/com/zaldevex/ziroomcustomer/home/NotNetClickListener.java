package com.zaldevex.ziroomcustomer.home;

import android.view.View;

/** A tap on the no-network notice loads the home data again. */
class NotNetClickListener implements View.OnClickListener {
	private final HomeIndexFragment fragment;

	NotNetClickListener(HomeIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData();
	}
}
