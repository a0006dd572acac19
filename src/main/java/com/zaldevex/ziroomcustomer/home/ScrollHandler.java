package com.zaldevex.ziroomcustomer.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * HomePageFragment3's look at its page shortly after the finger lifts: a page back at its top
 * folds the header that scrolling spread out.
 */
class ScrollHandler extends Handler {
	private final HomePageFragment3 fragment;

	ScrollHandler(HomePageFragment3 fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == fragment.scrollMessageId && ((View) msg.obj).getScrollY() == 0) {
			fragment.collapseHeader();
		}
	}
}
