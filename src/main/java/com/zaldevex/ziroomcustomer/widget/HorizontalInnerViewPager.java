package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager inside a vertical scrolling page: while it is touched, its parents leave the horizontal
 * swipe to it.
 */
public class HorizontalInnerViewPager extends ViewPager {

	public HorizontalInnerViewPager(Context context) {
		super(context);
	}

	public HorizontalInnerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		getParent().requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP
				&& ev.getAction() != MotionEvent.ACTION_CANCEL);
		return super.dispatchTouchEvent(ev);
	}
}
