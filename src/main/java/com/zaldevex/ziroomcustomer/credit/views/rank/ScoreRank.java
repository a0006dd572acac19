package com.zaldevex.ziroomcustomer.credit.views.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The rank dial: an outer and an inner ring, found by their tags "ScoreRankOutSideView" and
 * "ScoreRankInSideView" so the screen can turn them.
 */
public class ScoreRank extends FrameLayout {

	public ScoreRank(Context context) {
		this(context, null);
	}

	public ScoreRank(Context context, AttributeSet attrs) {
		super(context, attrs);
		ScoreRankOutSideView outSide = new ScoreRankOutSideView(context);
		outSide.setTag("ScoreRankOutSideView");
		addView(outSide, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ScoreRankInSideView inSide = new ScoreRankInSideView(context);
		inSide.setTag("ScoreRankInSideView");
		addView(inSide, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
