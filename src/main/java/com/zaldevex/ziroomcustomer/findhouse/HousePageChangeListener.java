/*
 * Records the selected page index in the activity and has scrollToBuilding act on that building.
 * Scroll offsets and scroll-state changes are ignored.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.support.v4.view.ViewPager;

/** Swiping to another building's page highlights its title and loads its houses. */
class HousePageChangeListener implements ViewPager.OnPageChangeListener {
	private final NewHouseMapActivity activity;

	HousePageChangeListener(NewHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// currentIndex is set first, so scrollToBuilding and anything it calls see the new page.
		activity.currentIndex = position;
		activity.scrollToBuilding(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
