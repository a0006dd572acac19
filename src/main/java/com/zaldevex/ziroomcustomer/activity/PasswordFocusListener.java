package com.zaldevex.ziroomcustomer.activity;

import android.view.View;

/**
 * Shows the orange icon of the register screen's psw field while it has the focus, else the grey one.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
	private final RegisterActivity activity;

	PasswordFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.pswOrangeIcon.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
		activity.pswGayIcon.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
	}
}
