/*
 * Each listener holds one row's position. On a tap it opens that house, taken from the adapter's
 * houses list, through HouseRows.openDetail. The position is fixed at construction, while the list
 * is read at tap time.
 */
package com.zaldevex.ziroomcustomer.home;

import android.view.View;

import com.zaldevex.ziroomcustomer.findhouse.HouseRows;

/** A tap on a recommended house opens its detail. */
class HouseItemClickListener implements View.OnClickListener {
	private final HomeIndexFragment.HouseListAdapter adapter;
	private final int position;

	HouseItemClickListener(HomeIndexFragment.HouseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HouseRows.openDetail(adapter.context, adapter.houses.get(position));
	}
}
