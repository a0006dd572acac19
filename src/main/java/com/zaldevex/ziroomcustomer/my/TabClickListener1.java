package com.zaldevex.ziroomcustomer.my;

import android.view.View;

/**
 * A tab of the paged score screen turns the pager to its page (the tab's tag).
 */
class TabClickListener1 implements View.OnClickListener {
	private final MyScoreActivity1 activity;

	TabClickListener1(MyScoreActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem((Integer) v.getTag());
	}
}
