/*
 * Supplies a ViewPager with the fragments of a caller's list: page i is list element i, so pages
 * appear in list order.
 */
package com.zaldevex.ziroomcustomer.newServiceList.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a van order's screen, in the order given.
 */
public class MovingVanPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Kept as given, not copied, and must be non-null because getCount reads its size.
	 */
	private final ArrayList<Fragment> fragments;

	public MovingVanPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
