package com.zaldevex.ziroomcustomer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaldevex.commonlibrary.login.LoginHelper;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.ResponseResult;
import com.zaldevex.ziroomcustomer.util.GuideStateUtils;

/**
 * Replies of the login screen: the SMS code request, and login or register, which keeps the user
 * as the logged-in one, remembers the login name, tells the open screens and goes on to the
 * screen that asked for the login (extra activity_class).
 */
class EntryHandler extends Handler {
	private final EntryActivity activity;

	EntryHandler(EntryActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseResult result = (ResponseResult) msg.obj;
		switch (msg.what) {
		case HotSearchWordService.MSGWHAT_VALIDATION_REGISTER:
			activity.showToast(result.getMessage());
			if (!result.getSuccess()) {
				activity.countDownTimer.cancel();
				activity.countDownTimer.onFinish();
			}
			break;
		case HotSearchWordService.MSGWHAT_LOGIN:
			activity.dismissProgress();
			if (!result.getSuccess()) {
				activity.showToast(result.getMessage());
				break;
			}
			UserInfo user = (UserInfo) result.getData();
			ApplicationEx.instance.setUser(user);
			ApplicationEx.instance.setLoginState(true);
			GuideStateUtils.saveUser(activity, user);
			LoginHelper.sendLoginBroadcast(activity);
			activity.registerChat();
			if (activity.activityClass != null) {
				Intent next = new Intent(activity, activity.activityClass);
				next.putExtras(activity.getIntent());
				activity.startActivity(next);
			}
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
			break;
		default:
			break;
		}
	}
}
