package com.zaldevex.ziroomcustomer.square;

import android.support.v4.view.ViewPager;

/**
 * Moves a page's banner dots with its banner pager (the life tab, the older home page): hands the
 * pager's page changes to the page.
 */
public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	private final ViewPager.OnPageChangeListener fragment;

	public BannerPageChangeListener(ViewPager.OnPageChangeListener fragment) {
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
