package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Tags four to a row, each a quarter of the width; a tag's text is cut to the child text length
 * (with an ellipsis).
 */
public class FourItemLayout extends FlowLayout {
	/** At most this many characters a tag (0: no limit). */
	private int childTextLength;

	public FourItemLayout(Context context) {
		super(context);
	}

	public FourItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChildTextLength(int length) {
		childTextLength = length;
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (child instanceof TextView && childTextLength > 0) {
			TextView text = (TextView) child;
			text.setSingleLine();
			text.setEllipsize(TextUtils.TruncateAt.END);
			text.setMaxEms(childTextLength);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int quarter = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) / 4;
		for (int i = 0; MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && i < getChildCount(); i++) {
			MarginLayoutParams lp = (MarginLayoutParams) getChildAt(i).getLayoutParams();
			lp.width = Math.max(0, quarter - lp.leftMargin - lp.rightMargin);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
