package com.zaldevex.ziroomcustomer.home;

import android.widget.PopupWindow;

/**
 * The city list of HomePageFragment3 closed: the header that its tap spread out folds back,
 * unless the page is scrolled down.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	private final HomePageFragment3 fragment;

	PopupDismissListener(HomePageFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		if (fragment.mainScrollView.getScrollY() == 0) {
			fragment.collapseHeader();
		}
	}
}
