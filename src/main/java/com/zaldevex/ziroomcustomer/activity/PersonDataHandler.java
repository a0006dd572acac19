/*
 * Handles, on the main thread, the replies to saving the profile and to uploading the head image;
 * it ignores every other message kind. Each handled reply hides the progress and shows its
 * message. On success, the returned user replaces both the app-wide user and the screen's user. A
 * save clears isEditing; an upload stores the new head image URL and loads the image into the
 * avatar view.
 */
package com.zaldevex.ziroomcustomer.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.NetworkRequest;
import com.zaldevex.ziroomcustomer.network.ResponseResult;
import com.zaldevex.ziroomcustomer.util.AvatarLoader;

/**
 * Replies of the profile screen: the saved profile and the uploaded head image replace the
 * logged-in user; the new head image is shown.
 */
class PersonDataHandler extends Handler {
	private final PersonDataActivity activity;

	PersonDataHandler(PersonDataActivity activity) {
		// Bound to the main looper so handleMessage may touch views whichever thread posts the
		// reply.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != NetworkRequest.MSG_UPDATE_PERSON && msg.what != NetworkRequest.MSG_UPLOAD_HEAD) {
			return;
		}
		ResponseResult result = (ResponseResult) msg.obj;
		activity.dismissProgress();
		activity.showToast(result.getMessage());
		// A failed reply leaves the user and the editing state unchanged.
		if (!result.getSuccess()) {
			return;
		}
		UserInfo user = (UserInfo) result.getData();
		ApplicationEx.instance.setUser(user);
		activity.user = user;
		if (msg.what == NetworkRequest.MSG_UPDATE_PERSON) {
			activity.isEditing = false;
		} else {
			activity.headImgUrl = user.getHead_img();
			new AvatarLoader().getImageBitmap(activity.avatarView, user.getHead_img(),
					new HeadImgCallback(activity, activity.avatarView));
		}
	}
}
