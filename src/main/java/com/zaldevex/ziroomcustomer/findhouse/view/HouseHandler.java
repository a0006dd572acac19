/*
 * Reacts to replies that HotSearchWordService posts to this Handler, switching on msg.arg1 to
 * update fields and views of the HZ_HouseDetailActivity it holds. Recommended houses either fill
 * the activity's recommendation list or hide its layout. Pay-way and booking replies first dismiss
 * the progress indicator, then show the pay-type dialog or a toast. Built with the no-argument
 * Handler constructor, it runs handleMessage on the thread whose Looper was current when it was
 * created.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;

import java.util.List;

/**
 * Takes the detail screen's HotSearchWordService replies: recommended houses, pay way and the
 * viewing booking.
 */
class HouseHandler extends Handler {
	private final HZ_HouseDetailActivity activity;

	HouseHandler(HZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// The error text is read for every reply but shown only for the two failure cases. For
		// other replies it may be null, since getString returns null for an absent key.
		String error = msg.getData().getString("errrMsg");
		switch (msg.arg1) {
		case HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_SUCCESS:
			activity.recommendResults = (List<HouseListSearchResult>) msg.getData().getSerializable("recommendHouse");
			if (activity.recommendResults == null || activity.recommendResults.isEmpty()) {
				activity.recommendLayout.setVisibility(View.GONE);
			} else {
				activity.bindRecommendList();
			}
			break;
		case HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_FAIL:
			activity.recommendLayout.setVisibility(View.GONE);
			break;
		case HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_SUCCESS:
			activity.dismissProgress();
			activity.payWay = (HouseDetailPayWay) msg.getData().getSerializable("payWay");
			activity.showPayTypeDialog();
			break;
		case HotSearchWordService.INITIATE_APPOINT_SUCCESS:
			activity.dismissProgress();
			activity.showToast("约看已申请，稍后会以短信的形式通知您，请注意接听来电");
			break;
		case HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_FAIL:
		case HotSearchWordService.INITIATE_APPOINT_FAIL:
			activity.dismissProgress();
			activity.showToast(error);
			break;
		default:
			break;
		}
	}
}
