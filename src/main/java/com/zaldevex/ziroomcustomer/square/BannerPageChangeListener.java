package com.zaldevex.ziroomcustomer.square;

import android.support.v4.view.ViewPager;

/**
 * Moves the life tab's banner dots with the banner pager.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	private final LifeFragment fragment;

	BannerPageChangeListener(LifeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		fragment.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		fragment.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		fragment.onPageScrollStateChanged(state);
	}
}
