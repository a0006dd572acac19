package com.zaldevex.ziroomcustomer.activity;

import android.view.View;

/**
 * Shows the orange icon of the register screen's phone field while it has the focus, else the grey one.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {
	private final RegisterActivity activity;

	PhoneFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.phoneOrangeIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
		activity.phoneGayIcon.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
	}
}
