package com.zaldevex.ziroomcustomer.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * HomePageFragment3's city header tap (message -11): opens the city list below the header.
 */
class CityHandler extends Handler {
	private final HomePageFragment3 fragment;

	CityHandler(HomePageFragment3 fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == -11 && fragment.getActivity() != null) {
			fragment.showHeadPopup();
		}
	}
}
