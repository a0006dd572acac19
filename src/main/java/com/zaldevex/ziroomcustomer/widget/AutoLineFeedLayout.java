package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row of tags that wraps to the next line when full.
 */
public class AutoLineFeedLayout extends FlowLayout {

	public AutoLineFeedLayout(Context context) {
		super(context);
	}

	public AutoLineFeedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
