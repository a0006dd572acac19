package com.zaldevex.ziroomcustomer.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A home-page list section; ItemClickListener is what its sections report taps to. */
public class HomeCListCtrlView extends LinearLayout {

	/** A tap on an item (its position) or on the section's "more". */
	public interface ItemClickListener {
		void onItemClick(int position);

		void onClick();
	}

	public HomeCListCtrlView(Context context) {
		super(context);
	}

	public HomeCListCtrlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
