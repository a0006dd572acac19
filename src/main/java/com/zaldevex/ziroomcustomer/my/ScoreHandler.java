package com.zaldevex.ziroomcustomer.my;

import android.os.Handler;

/**
 * The paged score screen's handler; its pages load their own lists, so no reply comes here.
 */
class ScoreHandler extends Handler {
	private final MyScoreActivity1 activity;

	ScoreHandler(MyScoreActivity1 activity) {
		this.activity = activity;
	}
}
