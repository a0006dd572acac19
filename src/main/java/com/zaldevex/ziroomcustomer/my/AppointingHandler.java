/*
 * Receives replies for the viewings fragment and fills its two lists. One message kind installs
 * the booked viewings in the expandable list, expands every group, and shows the header only when
 * there are orders. The other installs the recommended houses by village. The handler writes the
 * fragment's package-visible fields directly. After every message it recomputes the empty notice
 * and calls onLoadFinished.
 */
package com.zaldevex.ziroomcustomer.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zaldevex.ziroomcustomer.adapter.HouseListAdapter;
import com.zaldevex.ziroomcustomer.adapter.OrderListAdapter;
import com.zaldevex.ziroomcustomer.model.MyAppointOrder;
import com.zaldevex.ziroomcustomer.model.MyAppointingHouseInfoByVillage;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.ResponseResult;

import java.util.List;

/**
 * Replies of the list of viewings with a steward: the booked viewings (expanded, with their
 * houses) and the recommended houses by village; the empty notice shows when both are empty.
 */
class AppointingHandler extends Handler {
	private final MyAppointingHouseFragment fragment;

	AppointingHandler(MyAppointingHouseFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		ResponseResult result = (ResponseResult) msg.obj;
		// If the fragment's view is gone, no view is touched, but onLoadFinished still runs so the
		// load ends either way.
		if (fragment.getView() == null) {
			fragment.onLoadFinished();
			return;
		}
		if (!result.isSuccess()) {
			fragment.showToast(result.getMessage());
		} else if (msg.what == HotSearchWordService.MSGWHAT_APPOINT_ORDERS) {
			fragment.orders = (List<MyAppointOrder>) result.getObject();
			fragment.orderAdapter = new OrderListAdapter(fragment.context, fragment.orders);
			fragment.expandableList.setAdapter(fragment.orderAdapter);
			// Every group is expanded so that each order shows its houses without a tap.
			for (int i = 0; i < fragment.orders.size(); i++) {
				fragment.expandableList.expandGroup(i);
			}
			fragment.headerLayout.setVisibility(fragment.orders.isEmpty() ? View.GONE : View.VISIBLE);
			// Called after the groups are expanded, so it sees the list fully open.
			fragment.measureExpandableHeight();
		} else if (msg.what == HotSearchWordService.MSGWHAT_PRE_APPOINT_HOUSES) {
			fragment.villageHouses = (List<MyAppointingHouseInfoByVillage>) result.getObject();
			fragment.houseAdapter = new HouseListAdapter(fragment.context, fragment.villageHouses);
			fragment.houseList.setAdapter(fragment.houseAdapter);
			fragment.measureHouseListHeight();
		}
		// The notice needs both lists loaded and empty. A list whose reply has not arrived is
		// still null, so empty orders with villageHouses still null keep the notice hidden.
		boolean empty = fragment.orders != null && fragment.orders.isEmpty() && fragment.villageHouses != null
				&& fragment.villageHouses.isEmpty();
		fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		fragment.onLoadFinished();
	}
}
