/*
 * Runs on the Handler's looper and writes each reply straight into HousingDetailZZActivity's
 * fields and views. The detail and pay-way replies store their object on the activity and call its
 * show method. The recommendation reply refills nearHouses in place for recommendAdapter. Failures
 * of the detail, pay way and booking share one path that shows the errrMsg text. For a logged-out
 * booking the order is: SMS code sent (codeSent), then login (loggedIn), which books the viewing
 * through addToSee with this handler as target, so ADD_TOSEE_SUCCESS or ADD_TOSEE_FAIL also comes
 * back here.
 */
package com.zaldevex.ziroomcustomer.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.HouseDetail;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.ResponseResult;

import java.util.List;

/**
 * Takes the replies of the whole-flat detail screen's requests: the detail, the recommended
 * houses, the pay way, the viewing booking, and for a logged-out user the SMS code and the login
 * that precede the booking.
 */
class HouseDetailHandler extends Handler {
	private final HousingDetailZZActivity activity;

	HouseDetailHandler(HousingDetailZZActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// Read for every message but shown only in the shared failure case.
		String error = msg.getData().getString("errrMsg");
		switch (msg.what) {
		case HotSearchWordService.GET_HOUSEDETAIL_HZ_SUCCESS:
			activity.dismissProgress();
			activity.houseDetail = (HouseDetail) msg.getData().getSerializable("houseDetail");
			activity.showHouseDetail();
			break;
		case HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_SUCCESS:
			List<HouseListSearchResult> houses = (List<HouseListSearchResult>) msg.getData().getSerializable("recommendHouse");
			// Refilled in place so recommendAdapter keeps the same list object.
			activity.nearHouses.clear();
			activity.nearHouses.addAll(houses);
			activity.recommendAdapter.notifyDataSetChanged();
			// An empty list shows the same text and line as a failed request.
			if (houses.isEmpty()) {
				activity.nearText.setVisibility(View.VISIBLE);
				activity.nearLine.setVisibility(View.VISIBLE);
			}
			break;
		case HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_FAIL:
			activity.nearText.setVisibility(View.VISIBLE);
			activity.nearLine.setVisibility(View.VISIBLE);
			break;
		case HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_SUCCESS:
			activity.dismissProgress();
			activity.payWay = (HouseDetailPayWay) msg.getData().getSerializable("payWay");
			activity.showPayTypeDialog();
			break;
		case HotSearchWordService.ADD_TOSEE_SUCCESS:
			activity.dismissProgress();
			// After a successful booking the booking layout is hidden so it cannot be sent again
			// from this screen.
			activity.toSeeLayout.setVisibility(View.GONE);
			activity.showToast("约看已申请，稍后会以短信的形式通知您，请注意接听来电");
			break;
		case HotSearchWordService.GET_HOUSEDETAIL_HZ_FAIL:
		case HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_FAIL:
		case HotSearchWordService.ADD_TOSEE_FAIL:
			activity.dismissProgress();
			activity.showToast(error);
			break;
		case HotSearchWordService.MSGWHAT_VALIDATION_REGISTER:
			codeSent((ResponseResult) msg.obj);
			break;
		case HotSearchWordService.MSGWHAT_LOGIN:
			loggedIn((ResponseResult) msg.obj);
			break;
		default:
			break;
		}
	}

	/** The SMS code went out: keep the code the reply carries for the form's check. */
	private void codeSent(ResponseResult result) {
		activity.showToast(result.getMessage());
		// Only a successful reply whose object is a JSON object stores the code in sentCode. Any
		// other reply cancels the countdown and runs its onFinish at once, because cancel alone
		// does not call onFinish.
		if (result.getSuccess() && result.getObject() instanceof JSONObject) {
			activity.sentCode = ((JSONObject) result.getObject()).getString("code");
		} else {
			activity.verificationCountDown.cancel();
			activity.verificationCountDown.onFinish();
		}
	}

	/** Logged in with the SMS code: the user is the app's user now, and the viewing is booked. */
	private void loggedIn(ResponseResult result) {
		activity.dismissProgress();
		if (!result.getSuccess()) {
			activity.showToast(result.getMessage());
			return;
		}
		// The login reply's object is a UserInfo. It is stored app-wide and on the activity before
		// the booking is sent.
		UserInfo user = (UserInfo) result.getObject();
		ApplicationEx.instance.setUser(user);
		ApplicationEx.instance.setLoginState(true);
		activity.userInfo = user;
		activity.loggedIn = true;
		// isMale maps to "1", otherwise "2", and the house type is sent as a string. houseDetail
		// must already be loaded, since its type is read here.
		HotSearchWordService.addToSee(this, user.getUid(), activity.userName, activity.userPhone,
				activity.isMale ? "1" : "2", activity.houseCode, activity.houseId, "" + activity.houseDetail.getHouse_type());
		// Progress is shown again after the dismissal above; the booking reply's case dismisses
		// it.
		activity.showProgress("");
	}
}
