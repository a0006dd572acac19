package com.zaldevex.ziroomcustomer.my;

import android.os.Handler;
import android.os.Message;

import com.zaldevex.ziroomcustomer.model.Steward;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.ResponseResult;

import java.util.List;

/**
 * Replies of the appointments page: the stewards fill the pager (one page and dot each) and the
 * first one's viewings are shown; after a delete the viewings are loaded again.
 */
class StewardsHandler extends Handler {
	private final MyAppointmentFragment fragment;

	StewardsHandler(MyAppointmentFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		ResponseResult result = (ResponseResult) msg.obj;
		fragment.baseActivity.dismissProgress();
		if (fragment.getActivity() == null) {
			return;
		}
		if (!result.isSuccess()) {
			fragment.showToast(result.getMessage());
		} else if (msg.what == HotSearchWordService.MSGWHAT_APPOINT_STEWARDS) {
			fragment.stewards = (List<Steward>) result.getObject();
			fragment.populateStewards(fragment.stewards);
			fragment.stewardPagerAdapter = fragment.new StewardPagerAdapter(fragment.getChildFragmentManager());
			fragment.stewardPager.setAdapter(fragment.stewardPagerAdapter);
			fragment.addDots();
			if (fragment.selectedSteward != null) {
				fragment.refreshAppointingFrag();
			}
		} else {
			// a delete of recommended or rented houses is done
			fragment.showToast("删除成功");
			MyIntentionsActivity host = (MyIntentionsActivity) fragment.getActivity();
			host.resetButtons();
			host.setButtonsCancelEdit();
			fragment.refreshAppointingFrag();
		}
	}
}
