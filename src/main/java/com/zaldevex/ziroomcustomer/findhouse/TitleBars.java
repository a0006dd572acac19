package com.zaldevex.ziroomcustomer.findhouse;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The house lists' sliding title bar: the list starts below it, an upward swipe hides it and a
 * downward one or the list's top shows it again.
 */
class TitleBars {
	/** The distance a finger moves before the bar follows it. */
	static final int SLOP = 20;

	static void padBelow(ListView list, View titleBar) {
		int height = titleBar.getHeight();
		if (height > 0 && list.getPaddingTop() != height) {
			list.setPadding(list.getPaddingLeft(), height, list.getPaddingRight(), list.getPaddingBottom());
		}
	}

	/** The direction of a move since the last event: 1 up, -1 down, 0 not yet far enough. */
	static int direction(float[] lastY, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || lastY[0] < 0) {
			lastY[0] = event.getRawY();
			return 0;
		}
		if (event.getAction() != MotionEvent.ACTION_MOVE) {
			lastY[0] = -1;
			return 0;
		}
		float dy = event.getRawY() - lastY[0];
		if (Math.abs(dy) < SLOP) {
			return 0;
		}
		lastY[0] = event.getRawY();
		return dy < 0 ? 1 : -1;
	}
}
