/*
 * Tests moving-van orders in ServiceHistoryList, opened without a ServiceList extra, for uid
 * 10001. setUp starts the Backend, resets ServiceRoutes and sets the user without setting the
 * login flag. Each test moves from the ongoing tab to the history tab with a click, an idle and a
 * wait. It then reads MovingVanOrder items from xl_repair, where position 1 is the first order
 * after the header.
 */
package com.zaldevex.ziroomcustomer.newServiceList.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceHistoryList;
import com.zaldevex.ziroomcustomer.newServiceList.model.MovingVanOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ServiceRoutes;

@RunWith(RobolectricTestRunner.class)
public class MovingVanFragmentTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		ServiceRoutes.reset();
		UserInfo user = new UserInfo();
		user.setUid("10001");
		ApplicationEx.instance.setUser(user);
	}

	@Test
	public void movingVanOrdersSwitchFromOngoingToHistoryAndOpen() {
		ServiceHistoryList activity = Robolectric.buildActivity(ServiceHistoryList.class,
				new Intent(ApplicationEx.instance, ServiceHistoryList.class)).setup().get();
		Backend.awaitReplies();
		ListView list = (ListView) activity.findViewById(R.id.xl_repair);
		assertEquals("进行订单", activity.getTv_ongoing_list().getText().toString());
		// Subtracting 2 drops the header and footer, which leaves one ongoing order carrying the
		// ongoing status name.
		assertEquals(1, list.getCount() - 2);
		assertEquals("待服务", ((MovingVanOrder) list.getItemAtPosition(1)).getStatusName());

		activity.getTv_history_list().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
		assertEquals(1, list.getCount() - 2);
		assertEquals("已完成", ((MovingVanOrder) list.getItemAtPosition(1)).getStatusName());
		// Clicking the built row view starts the order screen, with the history order's id as
		// orderId.
		list.getAdapter().getView(1, null, list).performClick();
		assertEquals("V4002", shadowOf(activity).getNextStartedActivity().getStringExtra("orderId"));
	}

	@Test
	public void aChangedOrderReloadsTheHistoryTabWithHistoryOrders() {
		ServiceHistoryList activity = Robolectric.buildActivity(ServiceHistoryList.class,
				new Intent(ApplicationEx.instance, ServiceHistoryList.class)).setup().get();
		Backend.awaitReplies();
		activity.getTv_history_list().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();

		// Unlike sendBroadcastSync, sendBroadcast posts delivery to the main looper, hence the
		// idle that follows. Sent while the history tab is selected, the reload must keep history
		// orders, so the single row is still the completed one.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.zaldevex.ziroomcustomer.service.order.broadcast")
				.putExtra("service_order_type", "order_movingvan"));
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
		ListView list = (ListView) activity.findViewById(R.id.xl_repair);
		assertEquals(1, list.getCount() - 2);
		assertEquals("已完成", ((MovingVanOrder) list.getItemAtPosition(1)).getStatusName());
	}
}
