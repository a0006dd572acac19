/*
 * Adds nothing to HorizontalScrollView. Both constructors pass straight through, so it scrolls its
 * one child sideways as the platform does.
 */
package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The map's row of building titles, scrolling sideways.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
