package com.zaldevex.ziroomcustomer.activity;

import android.view.View;

/**
 * The back button of the contract page: closes it.
 */
class MoreContractBackListener implements View.OnClickListener {
	private final MoreContractActivity activity;

	MoreContractBackListener(MoreContractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
