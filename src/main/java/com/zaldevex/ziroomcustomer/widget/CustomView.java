package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * The map's house panel: a vertical layout whose content slides smoothly to a given scroll
 * position (0 shows it from the top; a negative y moves it down).
 */
public class CustomView extends LinearLayout {
	private final Scroller scroller;

	public CustomView(Context context) {
		this(context, null);
	}

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		scroller = new Scroller(context);
	}

	public void smoothScrollTo(int x, int y) {
		scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), 400);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
