package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The house list's XListView (pull-to-refresh and load-more), under the name its layout uses.
 */
public class HouseListXListView extends XListView {

	public HouseListXListView(Context context) {
		super(context);
	}

	public HouseListXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
