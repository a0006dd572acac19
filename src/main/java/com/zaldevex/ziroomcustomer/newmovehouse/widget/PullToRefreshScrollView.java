/*
 * Wraps a plain ScrollView so that the base class can start a refresh when the view is pulled down
 * at its top.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView with pull-to-refresh (see PullToRefreshBase).
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		// A pull down can start a refresh only at scrollY 0, the very top.
		return getRefreshableView().getScrollY() == 0;
	}
}
