package com.zaldevex.ziroomcustomer.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * "Cancel" of the discard dialog: stays on the profile screen with the edits.
 */
class DiscardCancelListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DiscardCancelListener(PersonDataActivity activity, AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
