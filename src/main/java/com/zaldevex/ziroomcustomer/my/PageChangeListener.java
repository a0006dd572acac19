/*
 * Forwards page selection of the score pager to the activity: page 0 marks the record tab and any
 * other page marks the used tab. The scroll callbacks do nothing.
 */
package com.zaldevex.ziroomcustomer.my;

import android.support.v4.view.ViewPager;

/**
 * Marks the tab of the page the paged score screen turned to.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final MyScoreActivity1 activity;

	PageChangeListener(MyScoreActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Any position other than 0, not just 1, selects the used tab.
		if (position == 0) {
			activity.showRecordTab();
		} else {
			activity.showUsedTab();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
