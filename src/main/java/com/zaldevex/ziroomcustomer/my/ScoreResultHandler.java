/*
 * Handles score replies for MyScoreActivity. It closes the progress first and toasts a failed
 * reply. For each of its two message kinds it stores the result in the activity's fields and asks
 * the activity to show the matching list.
 */
package com.zaldevex.ziroomcustomer.my;

import android.os.Handler;
import android.os.Message;

import com.zaldevex.ziroomcustomer.model.ConsumeScore;
import com.zaldevex.ziroomcustomer.model.Integral;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.RequestApi;
import com.zaldevex.ziroomcustomer.network.ResponseResult;

/**
 * Replies of the score screen: the score with its received records, or the used records; each
 * fills its list.
 */
class ScoreResultHandler extends Handler {
	private final MyScoreActivity activity;

	ScoreResultHandler(MyScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress closes before anything else, so it also closes on a failure or an unknown
		// message kind.
		activity.dismissProgress();
		ResponseResult result = (ResponseResult) msg.obj;
		if (!result.isSuccess()) {
			activity.showToast(result.getMessage());
		} else if (msg.what == HotSearchWordService.MSGWHAT_INTEGRAL) {
			activity.integral = (Integral) result.getObject();
			activity.scoreText.setText(activity.integral.getTotal_num());
			// The label is set only when the total arrives, alongside the number it describes.
			activity.scoreDetailText.setText("可用积分");
			activity.showIntegralList();
		} else if (msg.what == RequestApi.MSGWHAT_CONSUME_INTEGRAL) {
			activity.consumeScore = (ConsumeScore) result.getObject();
			// Clearing consumeFirstLoad records that the used records have arrived at least once.
			activity.consumeFirstLoad = false;
			activity.showConsumeList();
		}
	}
}
