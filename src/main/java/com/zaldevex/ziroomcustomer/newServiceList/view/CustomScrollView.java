/*
 * Forwards scroll positions and touch phases to one optional listener: onScrollChanged reports
 * each new offset, and onTouchEvent maps move events to scrollStart and up or cancel events to
 * scrollEnd, then hands the event on for normal scrolling.
 */
package com.zaldevex.ziroomcustomer.newServiceList.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener where it scrolled to, and when a touch scroll starts and ends.
 */
public class CustomScrollView extends ScrollView {
	private ScrollListener listener;

	public interface ScrollListener {
		void onScroll(int l, int t);

		void scrollStart();

		void scrollEnd();
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedCallback(ScrollListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScroll(l, t);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (listener != null) {
			// scrollStart fires on every move event, not once per gesture, so a listener must
			// handle repeated calls.
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				listener.scrollStart();
			} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				listener.scrollEnd();
			}
		}
		return super.onTouchEvent(ev);
	}
}
