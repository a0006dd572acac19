package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text shown in its first lines; a tap shows it whole, another folds it again.
 */
public class ExpandableTextViewNewLine extends TextView {
	private static final int FOLDED_LINES = 3;
	private boolean expanded;

	public ExpandableTextViewNewLine(Context context) {
		this(context, null);
	}

	public ExpandableTextViewNewLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMaxLines(FOLDED_LINES);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				expanded = !expanded;
				setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
			}
		});
	}
}
