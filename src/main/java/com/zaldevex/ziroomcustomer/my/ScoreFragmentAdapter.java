package com.zaldevex.ziroomcustomer.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the paged score screen: the records received, then the records used.
 */
public class ScoreFragmentAdapter extends FragmentPagerAdapter {

	public ScoreFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return ScoreListFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return 2;
	}
}
