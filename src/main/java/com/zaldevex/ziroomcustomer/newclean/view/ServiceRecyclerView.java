/*
 * Rebuilds a vertical column of text rows from a list of tips each time setData runs, and reports
 * a tapped row's position to the listener set through setOnClickListener.
 */
package com.zaldevex.ziroomcustomer.newclean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.home.view.HomeCListCtrlView;
import com.zaldevex.ziroomcustomer.newclean.model.CleanCmsConfig;

import java.util.List;

/**
 * The cleaning page's service tips, one row each; a tap on a row is told to the listener with its
 * position.
 */
public class ServiceRecyclerView extends LinearLayout {
	private HomeCListCtrlView.OnListClickListener listener;

	public ServiceRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setData(Context context, List<CleanCmsConfig.ServiceTip> tips) {
		// Clears the previous rows so repeated calls do not stack them; a null list then throws at
		// tips.size().
		removeAllViews();
		for (int i = 0; i < tips.size(); i++) {
			// The index is copied to a final local so each click handler keeps its own position;
			// for example, the third row reports 2.
			final int position = i;
			TextView row = new TextView(context);
			row.setPadding(32, 24, 32, 24);
			row.setText(tips.get(i).getTitle());
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap before any listener is set is ignored; the field is read at tap time,
					// so a listener set after setData still receives taps.
					if (listener != null) {
						listener.onItemClick(position);
					}
				}
			});
			addView(row);
		}
	}

	/**
	 * This overloads View.setOnClickListener with a different parameter type, so a plain
	 * View.OnClickListener still goes to the base method.
	 */
	public void setOnClickListener(HomeCListCtrlView.OnListClickListener listener) {
		this.listener = listener;
	}
}
