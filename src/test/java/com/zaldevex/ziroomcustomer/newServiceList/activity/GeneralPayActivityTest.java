/*
 * Drives GeneralPayActivity through one submit per order and checks the status that ServiceRoutes
 * keeps for that order. pay builds a DialyCleanMsg from an id and a price, opens the screen with
 * it, waits, taps submit and waits again. Users are switched with ServiceOrderListsTest.signIn,
 * which sets them directly without a login request.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.DialyCleanMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ServiceRoutes;

@RunWith(RobolectricTestRunner.class)
public class GeneralPayActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		ServiceRoutes.reset();
		ServiceOrderListsTest.signIn("10001", "13800001111");
	}

	/**
	 * The order id and the order number are both set to the same string. There are two Backend
	 * waits: the first for the requests sent during setup(), the second for the submit request.
	 */
	private static GeneralPayActivity pay(String orderId, int price) {
		DialyCleanMsg msg = new DialyCleanMsg();
		msg.setOrderId(orderId);
		msg.setOrderNum(orderId);
		msg.setPrice(price);
		GeneralPayActivity activity = Robolectric.buildActivity(GeneralPayActivity.class,
				new Intent(ApplicationEx.instance, GeneralPayActivity.class).putExtra("cleanMsg", msg)).setup().get();
		Backend.awaitReplies();
		activity.findViewById(R.id.btn_submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
		return activity;
	}

	@Test
	public void payingAnOrderEndsUnpaidAndClosesTheScreen() {
		GeneralPayActivity activity = pay("S1002", 0);
		// With a price of 0, the screen finishes and S1002's status reads 1003.
		assertTrue(activity.isFinishing());
		assertEquals(1003, ServiceRoutes.find("S1002").getIntValue("status"));
	}

	/**
	 * Case by case: S1003 at 120 does not finish. The other user's attempt on S1002 leaves its
	 * status at 1003. Only after the owner signs back in and the route's price is set to "0" does
	 * the status become 1004.
	 */
	@Test
	public void onlyTheCallersOrderToPayIsPaidAndOnlyAFreeOneAtOnce() {
		assertFalse(pay("S1003", 120).isFinishing());
		ServiceOrderListsTest.signIn("u2002", "13900000000");
		assertFalse(pay("S1002", 298).isFinishing());
		assertEquals(1003, ServiceRoutes.find("S1002").getIntValue("status"));
		ServiceOrderListsTest.signIn("10001", "13800001111");
		ServiceRoutes.find("S1002").put("price", "0");
		pay("S1002", 0);
		assertEquals(1004, ServiceRoutes.find("S1002").getIntValue("status"));
	}
}
