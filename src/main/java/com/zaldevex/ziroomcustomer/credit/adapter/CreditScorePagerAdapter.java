/*
 * Supplies the three pages of the score analysis pager, creating a new fragment each time the
 * pager asks getItem for a position.
 */
package com.zaldevex.ziroomcustomer.credit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldevex.ziroomcustomer.credit.fragment.CreditScoreAnalysisBrokenLineFr;
import com.zaldevex.ziroomcustomer.credit.fragment.CreditScoreAnalysisRingFr;
import com.zaldevex.ziroomcustomer.credit.fragment.CreditScoreAnalysisTotalFr;

/**
 * Pages of the score analysis: the rank ring, the score history line, then the total score.
 */
public class CreditScorePagerAdapter extends FragmentPagerAdapter {

	public CreditScorePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Position 2 is the total score; of the rest, 0 gives the rank ring and any other value,
		// in practice 1, the history line.
		if (position == 2) {
			return new CreditScoreAnalysisTotalFr();
		}
		return position == 0 ? new CreditScoreAnalysisRingFr() : new CreditScoreAnalysisBrokenLineFr();
	}

	@Override
	public int getCount() {
		// Must stay in step with getItem: a higher count would send positions 3 and up to the
		// history line.
		return 3;
	}
}
