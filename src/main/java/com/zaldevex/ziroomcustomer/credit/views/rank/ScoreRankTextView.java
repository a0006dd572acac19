package com.zaldevex.ziroomcustomer.credit.views.rank;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The number in the middle of the rank dial: blue for the user's own rank, grey for the
 * placeholder shown when there is none.
 */
public class ScoreRankTextView extends TextView {

	public ScoreRankTextView(Context context) {
		super(context);
	}

	public ScoreRankTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** @param real true when the number is the user's own rank */
	public void setView(boolean real) {
		setTextColor(Color.parseColor(real ? "#46B2FE" : "#DDDDDD"));
	}
}
