/*
 * Keeps RegisterActivity's clear icon in step with the phone field after each edit.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the register screen's clear icon while the phone field holds text.
 */
class PhoneTextWatcher implements TextWatcher {
	private final RegisterActivity activity;

	PhoneTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// INVISIBLE, unlike GONE, lets the hidden icon keep its space in the layout.
		activity.phoneClearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
