package com.zaldevex.ziroomcustomer.credit.views.rank;

import android.content.Context;
import android.graphics.Color;

/**
 * The inner ring of the rank dial.
 */
public class ScoreRankInSideView extends RingView {

	public ScoreRankInSideView(Context context) {
		super(context, 0.12f, Color.parseColor("#9AD4FF"));
	}
}
