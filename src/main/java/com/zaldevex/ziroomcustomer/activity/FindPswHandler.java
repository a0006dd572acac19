/*
 * Receives reply messages on the main looper, each carrying a ResponseResult as its obj. The
 * image-code and SMS-code replies are handled first and return without dismissing the progress.
 * Every other message dismisses the progress, shows the message on failure, and on success moves
 * to the next step by switching which layout is visible.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.NetworkRequest;
import com.zaldevex.ziroomcustomer.network.ResponseResult;

/**
 * Replies of the find-password steps: the account of the number, the image code, the SMS code
 * sent and checked, and the new password saved; each success opens the next step.
 */
class FindPswHandler extends Handler {
	private final FindPswActivity activity;

	FindPswHandler(FindPswActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseResult result = (ResponseResult) msg.obj;
		switch (msg.what) {
		case NetworkRequest.MSG_IMAGE_CODE:
			// A failed image-code reply is ignored, leaving the previous code and bitmap in place.
			if (result.getSuccess()) {
				NetworkRequest.ImageCode code = (NetworkRequest.ImageCode) result.getData();
				activity.signCode = code.getSessionId();
				activity.signBitmap = code.toBitmap();
				activity.signImage.setImageBitmap(activity.signBitmap);
			}
			return;
		case NetworkRequest.MSG_IDENTIFY_CODE:
			activity.showToast(result.getMessage());
			// When the SMS send fails, the countdown is cancelled and its finish step runs at
			// once, so the wait ends immediately.
			if (!result.getSuccess()) {
				activity.countDownTimer.cancel();
				activity.countDownTimer.onFinish();
			}
			return;
		default:
			break;
		}
		// Only messages other than the two above reach this point, including what codes not
		// handled below.
		activity.dismissProgress();
		if (!result.getSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		switch (msg.what) {
		case HotSearchWordService.MSGWHAT_CHECK_IDENTITY:
			activity.userInfo = (UserInfo) result.getData();
			activity.userLayout.setVisibility(View.GONE);
			activity.onUserInfoLoaded(activity.userInfo);
			break;
		case HotSearchWordService.MSGWHAT_CHECK_AUTHCODE:
			// Once the code is accepted, the countdown is no longer needed for this step.
			activity.countDownTimer.cancel();
			activity.authLayout.setVisibility(View.GONE);
			activity.stepFour.setImageResource(R.drawable.four);
			activity.newPswLayout.setVisibility(View.VISIBLE);
			break;
		case HotSearchWordService.MSGWHAT_RESET_PASSWORD:
			activity.newPswLayout.setVisibility(View.GONE);
			activity.successLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
