/*
 * Checks that BiWeeklyDetailActivity shows the state list of a seeded order. After
 * CleanTestSupport.start(true), one unpaid order for uid 10001 with date 0 is added, and the
 * screen is opened with its orderId and waited on.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.CleanRoutes;

@RunWith(RobolectricTestRunner.class)
public class BiWeeklyDetailActivityTest {

	@Test
	public void showsTheOrderStateInItsFragment() throws Exception {
		CleanTestSupport.start(true);
		CleanRoutes.ORDERS.add(new JSONObject().fluentPut("orderId", "order-9").fluentPut("uid", "10001")
				.fluentPut("date", 0L).fluentPut("payState", "待支付"));
		BiWeeklyDetailActivity activity = Robolectric.buildActivity(BiWeeklyDetailActivity.class,
				new Intent(ApplicationEx.instance, BiWeeklyDetailActivity.class).putExtra("orderId", "order-9")).setup().get();
		Backend.awaitReplies();
		// xl_state must list exactly one state, whose text begins with the expected ordered
		// prefix.
		ListView states = activity.findViewById(R.id.xl_state);
		assertEquals(1, states.getAdapter().getCount());
		assertEquals(true, String.valueOf(states.getAdapter().getItem(0)).startsWith("已下单"));
	}
}
