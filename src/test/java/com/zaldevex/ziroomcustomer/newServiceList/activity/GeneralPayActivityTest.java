package com.zaldevex.ziroomcustomer.newServiceList.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
		ServiceOrderListsTest.signIn("u1001", "13800000000");
	}

	@Test
	public void payingAnOrderEndsUnpaidAndClosesTheScreen() {
		DialyCleanMsg msg = new DialyCleanMsg();
		msg.setOrderId("S1002");
		msg.setOrderNum("S1002");
		msg.setPrice(298);
		GeneralPayActivity activity = Robolectric.buildActivity(GeneralPayActivity.class,
				new Intent(ApplicationEx.instance, GeneralPayActivity.class).putExtra("cleanMsg", msg)).setup().get();
		Backend.awaitReplies();
		assertEquals("298.00", ((TextView) activity.findViewById(R.id.tv_order_sum)).getText().toString());

		activity.findViewById(R.id.btn_submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();

		assertTrue(activity.isFinishing());
		assertEquals(1003, ServiceRoutes.find("S1002").getIntValue("status"));
	}
}
