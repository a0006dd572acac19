/*
 * Sets PersonDataActivity's isEditing flag after any change to the watched text; PersonDataHandler
 * clears the flag once the profile is saved.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A change of the nickname marks the profile as being edited.
 */
class NicknameWatcher implements TextWatcher {
	private final PersonDataActivity activity;

	NicknameWatcher(PersonDataActivity activity) {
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
		// Set on every edit, even one that brings back the old text.
		activity.isEditing = true;
	}
}
