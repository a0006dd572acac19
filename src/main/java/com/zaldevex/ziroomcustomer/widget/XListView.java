package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that can load more at its end and refresh when pulled at its top; each can be
 * switched off.
 */
public class XListView extends ListView {
	private boolean pullLoadEnable = true;
	private boolean pullRefreshEnable = true;

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}
}
