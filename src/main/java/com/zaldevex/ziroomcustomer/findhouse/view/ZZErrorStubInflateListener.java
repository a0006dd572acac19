package com.zaldevex.ziroomcustomer.findhouse.view;

import android.view.View;
import android.view.ViewStub;

/**
 * Notes that the whole-flat detail screen's error view has been inflated (it can be only once).
 */
class ZZErrorStubInflateListener implements ViewStub.OnInflateListener {
	private final ZZ_HouseDetailActivity activity;

	ZZErrorStubInflateListener(ZZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInflate(ViewStub stub, View inflated) {
		activity.errorShown = true;
	}
}
