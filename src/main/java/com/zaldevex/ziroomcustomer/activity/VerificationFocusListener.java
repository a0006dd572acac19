package com.zaldevex.ziroomcustomer.activity;

import android.view.View;

/**
 * Shows the orange icon of the register screen's ver field while it has the focus, else the grey one.
 */
class VerificationFocusListener implements View.OnFocusChangeListener {
	private final RegisterActivity activity;

	VerificationFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.verOrangeIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
		activity.verGayIcon.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
	}
}
