package com.zaldevex.ziroomcustomer.activity;

import android.view.View;

/**
 * A tap on the image code fetches a new one (find-password or register screen).
 */
class SignImageClickListener implements View.OnClickListener {
	private FindPswActivity findPsw;
	private RegisterActivity register;

	SignImageClickListener(FindPswActivity activity) {
		this.findPsw = activity;
	}

	SignImageClickListener(RegisterActivity activity) {
		this.register = activity;
	}

	@Override
	public void onClick(View v) {
		if (findPsw != null) {
			findPsw.getYanzhengmaBitmap();
		} else {
			register.getYanzhengmaBitmap();
		}
	}
}
