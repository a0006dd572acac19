package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A vertical scroller that tells a callback where it has scrolled to.
 */
public class ObservableScrollView extends ScrollView {
	private OnScrollChangedCallback callback;

	/** Told of each scroll with the new position. */
	public interface OnScrollChangedCallback {
		void onScroll(int x, int y);
	}

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (callback != null) {
			callback.onScroll(l, t);
		}
	}
}
