/*
 * Drives the register screen's network steps on the main thread, choosing by the reply kind. An
 * image code reply stores the session id and shows the picture. An SMS code reply shows its
 * message and, on failure, stops the countdown. A successful auth code check goes on to
 * NetworkRequest.register with this same handler, so its MSG_REGISTER reply comes back here. A
 * successful register stores the user, sets the login state, saves the user, broadcasts the login
 * and closes the screen.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaldevex.commonlibrary.login.LoginHelper;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.NetworkRequest;
import com.zaldevex.ziroomcustomer.network.ResponseResult;
import com.zaldevex.ziroomcustomer.util.GuideStateUtils;

/**
 * Replies of the register screen: the image code, the SMS code sent, the SMS code checked (then
 * the account is created with the password) and the account created, which logs the user in.
 */
class RegisterHandler extends Handler {
	private final RegisterActivity activity;

	RegisterHandler(RegisterActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This cast runs for every message, including the kinds that fall to default.
		ResponseResult result = (ResponseResult) msg.obj;
		switch (msg.what) {
		case NetworkRequest.MSG_IMAGE_CODE:
			if (result.getSuccess()) {
				NetworkRequest.ImageCode code = (NetworkRequest.ImageCode) result.getData();
				activity.sessionId = code.getSessionId();
				activity.captchaBitmap = code.toBitmap();
				activity.signImage.setImageBitmap(activity.captchaBitmap);
			}
			break;
		case NetworkRequest.MSG_IDENTIFY_CODE:
			activity.showToast(result.getMessage());
			if (!result.getSuccess()) {
				// Calling onFinish right after cancel runs the countdown's end step at once
				// instead of waiting for the countdown to run out.
				activity.downTimer.cancel();
				activity.downTimer.onFinish();
			}
			break;
		case HotSearchWordService.MSGWHAT_CHECK_AUTHCODE:
			if (result.getSuccess()) {
				// The progress stays up here and is dismissed when the register reply arrives.
				NetworkRequest.register(activity, this, activity.phone, activity.verificationCode, activity.password);
			} else {
				activity.dismissProgress();
				activity.showToast(result.getMessage());
			}
			break;
		case NetworkRequest.MSG_REGISTER:
			activity.dismissProgress();
			activity.showToast(result.getMessage());
			if (result.getSuccess()) {
				UserInfo user = (UserInfo) result.getData();
				ApplicationEx.instance.setUser(user);
				ApplicationEx.instance.setLoginState(true);
				GuideStateUtils.saveUser(activity, user);
				LoginHelper.sendLoginBroadcast(activity);
				activity.finish();
			}
			break;
		default:
			break;
		}
	}
}
