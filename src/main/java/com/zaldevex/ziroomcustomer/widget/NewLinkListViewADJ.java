package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The filter bar under the name the house list and the newer map screen use; its listener type is
 * the bar's own.
 */
public class NewLinkListViewADJ extends NewLinkListView {

	public interface GetDataListener extends NewLinkListView.GetDataListener {
	}

	public NewLinkListViewADJ(Context context) {
		super(context);
	}

	public NewLinkListViewADJ(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
