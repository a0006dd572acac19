/*
 * Shows the integral details of an Integral with a plus sign; a null Integral gives an empty list.
 */
package com.zaldevex.ziroomcustomer.adapter;

import android.content.Context;

import com.zaldevex.ziroomcustomer.model.Integral;

/**
 * The records of score received.
 */
public class IntegralAdapter extends ScoreRecordAdapter {

	public IntegralAdapter(Context context, Integral integral) {
		super(context, integral == null ? null : integral.getIntegral_detail(), "+");
	}
}
