/*
 * Refreshes the smart home page's shortcut list when a getIndex success message arrives. The
 * fragment's indexList is refilled in place and its adapter is told to redraw. Other messages, and
 * any that arrive before the adapter exists, are ignored.
 */
package com.zaldevex.ziroomcustomer.home;

import android.os.Handler;
import android.os.Message;

import com.zaldevex.ziroomcustomer.model.HomeIndex;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;

import java.util.List;

/** Takes the smart home page's shortcuts (HotSearchWordService.getIndex) into the index list. */
class HomeIndexHandler extends Handler {
	private final HomeIndexFragment fragment;

	HomeIndexHandler(HomeIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == HotSearchWordService.GET_INDEX_SUCCESS && fragment.indexAdapter != null) {
			// Cleared and refilled rather than replaced, so the fragment and the adapter go on
			// sharing one list object.
			fragment.indexList.clear();
			fragment.indexList.addAll((List<HomeIndex>) msg.getData().getSerializable("index"));
			fragment.indexAdapter.setData(fragment.indexList);
			fragment.indexAdapter.notifyDataSetChanged();
		}
	}
}
