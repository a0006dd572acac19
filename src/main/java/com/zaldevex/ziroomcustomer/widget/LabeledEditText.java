package com.zaldevex.ziroomcustomer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A row of the order form: its label is the hint, its value the text.
 */
public class LabeledEditText extends TextView {

	public LabeledEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String text) {
		super.setText(text);
	}

	/** Shows an address: the contact phone above the address. */
	public void setText(String phone, String address) {
		super.setText(phone + "\n" + address);
	}
}
