/*
 * Hosts the van order state fragment alone in a bare FragmentActivity and checks its log and its
 * single bottom action for two statuses set in advance. Paying from status 1003 leaves both the
 * order and the button unchanged. Accepting from status 1002 moves the stored status to 1003 and
 * turns the button into the pay action.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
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

/** A van order's state page: its log and the one action its state offers (pay, accept). */
@RunWith(RobolectricTestRunner.class)
public class MovingVanOrderStateFragmentTest {

	@Before
	public void start() throws Exception {
		MoveTestSupport.start();
	}

	/**
	 * The fragment fetches the order when it is created, so the helper waits for replies before
	 * returning the activity.
	 */
	private FragmentActivity open(String orderId) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, MovingVanOrderStateFragment.getInstance(orderId)).commitNow();
		Backend.awaitReplies();
		return activity;
	}

	private TextView commit(FragmentActivity activity) {
		return (TextView) activity.findViewById(R.id.tv_commit);
	}

	@Test
	public void anUnpaidPaymentLeavesTheOrderToPay() {
		ServiceRoutes.setStatus("V4001", 1003, "待支付");
		FragmentActivity activity = open("V4001");
		assertEquals(4, ((ListView) activity.findViewById(R.id.xl_state)).getAdapter().getCount());
		assertEquals("立即支付", commit(activity).getText().toString());

		commit(activity).performClick();
		Backend.awaitReplies();
		// The looper is idled between the two waits so that work posted by the first replies runs
		// and can send its own requests.
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
		assertEquals(1003, ServiceRoutes.find("V4001").getIntValue("status"));
		assertEquals("立即支付", commit(activity).getText().toString());
	}

	@Test
	public void acceptingTheWorkLeadsToPaying() {
		ServiceRoutes.setStatus("V4001", 1002, "待验收");
		FragmentActivity activity = open("V4001");
		assertEquals("去验收", commit(activity).getText().toString());

		commit(activity).performClick();
		Backend.awaitReplies();
		Backend.awaitReplies();
		assertEquals(1003, ServiceRoutes.find("V4001").getIntValue("status"));
		assertEquals("立即支付", commit(activity).getText().toString());
		// The log still has 4 entries after accepting, so the reload replaces the list instead of
		// appending to it.
		assertEquals(4, ((ListView) activity.findViewById(R.id.xl_state)).getAdapter().getCount());
	}
}
