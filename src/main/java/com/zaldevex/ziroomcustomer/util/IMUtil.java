package com.zaldevex.ziroomcustomer.util;

import android.app.Activity;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.model.MapHouse;

/**
 * Chat with a house's steward. The chat SDK is not to be had here (see README, stand-ins): the
 * chat is not opened and the user is told so.
 */
public class IMUtil {
	public static final String NOT_DONE = "暂时无法发起聊天，请电话联系管家";

	public static void openIMChart(Activity activity, MapHouse house) {
		ToastAlone.showToast(activity, NOT_DONE, Toast.LENGTH_SHORT);
	}
}
