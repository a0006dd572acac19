/*
 * A NestedScrollView that forwards each change of its scroll offset to one registered listener,
 * passing the new horizontal and vertical offsets in pixels.
 */
package com.zaldevex.ziroomcustomer.home.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/** A scroll view that reports its scroll position to a listener. */
public class CustomNestedScrollView extends NestedScrollView {

	public interface OnScrollListener {
		void onScroll(int x, int y);
	}

	/**
	 * Holds one listener at a time: setting another replaces it, and setting null stops the
	 * reports.
	 */
	private OnScrollListener onScrollListener;

	public CustomNestedScrollView(Context context) {
		super(context);
	}

	public CustomNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.onScrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The parent call runs first, so NestedScrollView's own handling is done before the
		// listener hears of the change.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScroll(l, t);
		}
	}
}
