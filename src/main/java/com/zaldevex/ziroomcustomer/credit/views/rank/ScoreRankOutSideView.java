package com.zaldevex.ziroomcustomer.credit.views.rank;

import android.content.Context;
import android.graphics.Color;

/**
 * The outer ring of the rank dial.
 */
public class ScoreRankOutSideView extends RingView {

	public ScoreRankOutSideView(Context context) {
		super(context, 0f, Color.parseColor("#46B2FE"));
	}
}
