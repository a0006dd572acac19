/*
 * Opens the small-move pay screen for order M3001 and checks the amount and order code it loads.
 * It then taps pay and checks that the screen closes with result code 512 while the backend still
 * holds the order at status 1003.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newmovehouse.MoveTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ServiceRoutes;

/** Paying a small move: the order's amount, then a WeChat payment that the stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MoveSmallPayActivityTest {

	@Before
	public void start() throws Exception {
		MoveTestSupport.start();
	}

	@Test
	public void showsTheAmountAndAnUnpaidPaymentReturnsToTheDetail() {
		MoveSmallPayActivity activity = Robolectric.buildActivity(MoveSmallPayActivity.class,
				new Intent().putExtra("orderId", "M3001")).setup().get();
		// The screen loads the order over the network during setup, so its views are filled only
		// after the replies are delivered.
		Backend.awaitReplies();
		assertEquals("350.00", ((TextView) activity.findViewById(R.id.movehouse_edt_money)).getText().toString());
		assertEquals("NO.M3001", ((TextView) activity.findViewById(R.id.tv_contract_code)).getText().toString());

		activity.findViewById(R.id.movehouse_btn_pay_commit).performClick();
		Backend.awaitReplies();
		// After an unpaid payment the screen finishes rather than staying open, and 512 is the
		// result its caller receives.
		assertTrue(activity.isFinishing());
		assertEquals(512, shadowOf(activity).getResultCode());
		assertEquals(1003, ServiceRoutes.find("M3001").getIntValue("status"));
	}
}
