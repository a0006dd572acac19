/*
 * Shows the consume details of a ConsumeScore with a minus sign; a null ConsumeScore gives an
 * empty list.
 */
package com.zaldevex.ziroomcustomer.adapter;

import android.content.Context;

import com.zaldevex.ziroomcustomer.model.ConsumeScore;

/**
 * The records of score used.
 */
public class ConsumeScoreAdapter extends ScoreRecordAdapter {

	public ConsumeScoreAdapter(Context context, ConsumeScore consumeScore) {
		super(context, consumeScore == null ? null : consumeScore.getConsume_detail(), "-");
	}
}
