package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that shows all its rows (it sits inside a scrolling page, so it does not scroll itself).
 */
public class HomeZiroGridView extends GridView {

	public HomeZiroGridView(Context context) {
		super(context);
	}

	public HomeZiroGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
