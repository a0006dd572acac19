package com.zaldevex.ziroomcustomer.newmovehouse.adapter;

import android.content.Context;

import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanOrderState;

import java.util.List;

/**
 * The rows of a van order's log (see OrderStateAdapter).
 */
public class MovingVanOrderLogAdapter extends OrderStateAdapter {

	public MovingVanOrderLogAdapter(Context context, List<MovingVanOrderState.UserOrderLogVOsBean> logs) {
		super(context, logs);
	}
}
