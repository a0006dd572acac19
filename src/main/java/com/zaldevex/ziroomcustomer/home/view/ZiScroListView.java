package com.zaldevex.ziroomcustomer.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that shows all its rows (it sits inside a scrolling page, so it does not scroll itself).
 */
public class ZiScroListView extends ListView {

	public ZiScroListView(Context context) {
		super(context);
	}

	public ZiScroListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
