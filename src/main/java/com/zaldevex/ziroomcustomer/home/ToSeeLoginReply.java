package com.zaldevex.ziroomcustomer.home;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.ResponseResult;

/**
 * The shared-room detail screen's replies to a logged-out user's viewing booking: the SMS code
 * that was sent (kept for the form's check) and the login with it, after which the viewing is
 * booked.
 */
class ToSeeLoginReply {
	private final HousingDetailHZActivity activity;

	ToSeeLoginReply(HousingDetailHZActivity activity) {
		this.activity = activity;
	}

	/** True when the message was one of these replies. */
	boolean handle(Message msg) {
		if (msg.what == HotSearchWordService.MSGWHAT_VALIDATION_REGISTER) {
			ResponseResult result = (ResponseResult) msg.obj;
			activity.showToast(result.getMessage());
			if (result.getSuccess() && result.getObject() instanceof JSONObject) {
				activity.verifyCodeSent = ((JSONObject) result.getObject()).getString("code");
			}
			return true;
		}
		if (msg.what == HotSearchWordService.MSGWHAT_LOGIN) {
			ResponseResult result = (ResponseResult) msg.obj;
			if (!result.getSuccess()) {
				activity.showToast(result.getMessage());
				return true;
			}
			UserInfo user = (UserInfo) result.getObject();
			ApplicationEx.instance.setUser(user);
			ApplicationEx.instance.setLoginState(true);
			activity.userInfo = user;
			activity.loginState = true;
			HotSearchWordService.addToSee(activity.dataHandler, user.getUid(), activity.visitorName, activity.visitorPhone,
					activity.visitorMale ? "1" : "2", activity.houseCode, activity.houseId, activity.houseDetail.getHouse_type() + "");
			activity.showProgress("");
			return true;
		}
		return false;
	}
}
