package com.zaldevex.ziroomcustomer.activity;

import android.content.DialogInterface;

/**
 * "取消" of the image code dialog: closes it without sending anything.
 */
class SignCancelListener implements DialogInterface.OnClickListener {

	SignCancelListener(FindPswActivity activity) {
	}

	SignCancelListener(RegisterActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
