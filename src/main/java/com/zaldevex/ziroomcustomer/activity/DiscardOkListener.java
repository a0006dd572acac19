package com.zaldevex.ziroomcustomer.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * "OK" of the discard dialog: drops the edits and leaves the profile screen.
 */
class DiscardOkListener implements View.OnClickListener {
	private final PersonDataActivity activity;
	private final AlertDialog dialog;

	DiscardOkListener(PersonDataActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
