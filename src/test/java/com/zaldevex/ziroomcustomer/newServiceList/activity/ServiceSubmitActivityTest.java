/*
 * Checks that the pay action on ServiceSubmitActivity carries a seeded clean order into
 * GeneralPayActivity. The test starts the Backend, resets CleanRoutes, signs in uid 10001 directly
 * and adds one unpaid order priced 50. It then opens the screen for that order by cleanId and
 * waits for its replies before tapping pay.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.DialyCleanMsg;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.CleanRoutes;

@RunWith(RobolectricTestRunner.class)
public class ServiceSubmitActivityTest {

	@Test
	public void paysTheSubmittedOrder() throws Exception {
		Backend.start();
		CleanRoutes.reset();
		UserInfo user = new UserInfo();
		user.setUid("10001");
		ApplicationEx.instance.setUser(user);
		ApplicationEx.instance.setLoginState(true);
		// The order's uid matches the signed-in user, and its orderId matches the cleanId extra
		// below. orderNum and price are the two fields later read from the pay message.
		CleanRoutes.ORDERS.add(new JSONObject().fluentPut("orderId", "order-7").fluentPut("orderNum", "BJ100007")
				.fluentPut("uid", "10001").fluentPut("serviceInfoName", "日常保洁").fluentPut("appointDate", "2030-01-02")
				.fluentPut("appointTime", "10:00").fluentPut("address", "望京花园3号楼2单元501").fluentPut("price", 50)
				.fluentPut("payState", "待支付"));
		ServiceSubmitActivity activity = Robolectric.buildActivity(ServiceSubmitActivity.class,
				new Intent(ApplicationEx.instance, ServiceSubmitActivity.class).putExtra("serviceInfoId", "s")
						.putExtra("cleanId", "order-7").putExtra("Service_Type", "generalclean")).setup().get();
		Backend.awaitReplies();
		// The pay view is taken as the last child of the layout root under android.R.id.content,
		// so reordering the root's children changes which view gets clicked.
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		View pay = root.getChildAt(root.getChildCount() - 1);
		pay.performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GeneralPayActivity.class.getName(), next.getComponent().getClassName());
		// The order reaches the pay screen as a Serializable DialyCleanMsg under cleanMsg, the
		// same extra that GeneralPayActivityTest builds by hand.
		DialyCleanMsg msg = (DialyCleanMsg) next.getSerializableExtra("cleanMsg");
		assertEquals("BJ100007", msg.getOrderNum());
		assertEquals(50, msg.getPrice());
	}
}
