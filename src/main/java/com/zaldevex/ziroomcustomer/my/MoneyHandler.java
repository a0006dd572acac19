package com.zaldevex.ziroomcustomer.my;

import android.os.Handler;
import android.os.Message;

import com.zaldevex.ziroomcustomer.model.Integral;
import com.zaldevex.ziroomcustomer.model.RentCard;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.ResponseResult;

/**
 * Replies of the wallet screen: the score total, and the number of rent cards with the money
 * left on them. The progress
 * closes when both have come.
 */
class MoneyHandler extends Handler {
	private final MyMoneyActivity activity;
	private int replies;

	MoneyHandler(MyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseResult result = (ResponseResult) msg.obj;
		if (msg.what == HotSearchWordService.MSGWHAT_INTEGRAL && result.isSuccess()) {
			activity.integral = (Integral) result.getObject();
			activity.scoreView.setText(activity.integral.getTotal_num());
		} else if (msg.what == HotSearchWordService.MSGWHAT_RENT_CARDS && result.isSuccess()) {
			activity.rentCard = (RentCard) result.getObject();
			activity.rentView.setText(activity.rentCard.getTotal_num());
			activity.priceView.setText(activity.rentCard.getTotal_price());
		} else {
			activity.showToast(result.getMessage());
		}
		if (++replies == 2) {
			replies = 0;
			activity.dismissProgress();
		}
	}
}
