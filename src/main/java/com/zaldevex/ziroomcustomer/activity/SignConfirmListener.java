package com.zaldevex.ziroomcustomer.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zaldevex.ziroomcustomer.network.NetworkRequest;

/**
 * "确定" of the image code dialog: sends the characters typed with the image code's session, and
 * the backend sends the SMS code to the phone (find-password: the account's; register: the one
 * typed).
 */
class SignConfirmListener implements DialogInterface.OnClickListener {
	private FindPswActivity findPsw;
	private RegisterActivity register;
	private final EditText signText;

	SignConfirmListener(FindPswActivity activity, EditText signText) {
		this.findPsw = activity;
		this.signText = signText;
	}

	SignConfirmListener(RegisterActivity activity, EditText signText) {
		this.register = activity;
		this.signText = signText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String text = signText.getText().toString().trim();
		if (findPsw != null) {
			findPsw.captchaText = text;
			NetworkRequest.hasMobileAndIdentifyCode(findPsw, findPsw.handler, findPsw.userInfo.getMobile(), text,
					findPsw.signCode);
		} else {
			register.imageCode = text;
			register.checkPhoneAndFetchCode();
		}
		dialog.dismiss();
	}
}
