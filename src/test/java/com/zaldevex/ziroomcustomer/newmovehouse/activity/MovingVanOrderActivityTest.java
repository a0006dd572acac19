/*
 * Opens the pager-based van order screen on an order set to status 1003 and checks the first
 * page's log and its pay action. It then taps pay and moves to the second page through the detail
 * tab.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

/** The van order pager: the state page with its log and an unpaid payment, then the detail page. */
@RunWith(RobolectricTestRunner.class)
public class MovingVanOrderActivityTest {

	@Before
	public void start() throws Exception {
		MoveTestSupport.start();
	}

	@Test
	public void paysUnpaidAndShowsTheDetailPage() {
		ServiceRoutes.setStatus("V4002", 1003, "待支付");
		MovingVanOrderActivity activity = Robolectric.buildActivity(MovingVanOrderActivity.class,
				new Intent().putExtra("orderId", "V4002")).setup().get();
		Backend.awaitReplies();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_detail);
		// The first fragment in the manager's list is used as the state page.
		Fragment state = activity.getSupportFragmentManager().getFragments().get(0);
		assertEquals(4, ((ListView) state.getView().findViewById(R.id.xl_state)).getAdapter().getCount());
		TextView commit = (TextView) state.getView().findViewById(R.id.tv_commit);
		assertEquals("立即支付", commit.getText().toString());

		commit.performClick();
		Backend.awaitReplies();
		// A second wait lets requests sent from the first replies finish too, before the order's
		// status is read.
		Backend.awaitReplies();
		assertEquals(1003, ServiceRoutes.find("V4002").getIntValue("status"));

		activity.findViewById(R.id.tv_order_detail).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Item 1 is the detail page, so the tab tap must have scrolled the pager off page 0.
		assertEquals(1, pager.getCurrentItem());
	}
}
