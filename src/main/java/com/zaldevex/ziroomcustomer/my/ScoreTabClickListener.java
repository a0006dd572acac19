package com.zaldevex.ziroomcustomer.my;

import android.view.View;

/**
 * A tab of the score screen (tag 0: received, 1: used) marks itself chosen.
 */
class ScoreTabClickListener implements View.OnClickListener {
	private final MyScoreActivity activity;

	ScoreTabClickListener(MyScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (Integer.valueOf(0).equals(v.getTag())) {
			activity.showReceiveTab();
		} else {
			activity.showConsumeTab();
		}
	}
}
