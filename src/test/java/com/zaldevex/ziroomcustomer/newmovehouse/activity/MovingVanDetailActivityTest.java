/*
 * Drives the van order screen, which holds two fragments tagged state and detail and shows one at
 * a time. The first test sets the order to status 1004 and checks that the detail page is loaded
 * while hidden. It then switches tabs and follows the state page's action into the evaluation
 * screen with the order id. The second test rebuilds the activity and checks that the state page
 * is shown again afterwards.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import static org.junit.Assert.assertEquals;
import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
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

/** A van order's screen: the state tab, the detail tab, and the evaluation of a served order. */
@RunWith(RobolectricTestRunner.class)
public class MovingVanDetailActivityTest {

	@Before
	public void start() throws Exception {
		MoveTestSupport.start();
	}

	@Test
	public void showsBothTabsAndOpensTheEvaluation() {
		ServiceRoutes.setStatus("V4001", 1004, "待评价");
		MovingVanDetailActivity activity = Robolectric.buildActivity(MovingVanDetailActivity.class,
				new Intent().putExtra("orderId", "V4001")).setup().get();
		Backend.awaitReplies();
		Fragment state = activity.getSupportFragmentManager().findFragmentByTag("state");
		Fragment detail = activity.getSupportFragmentManager().findFragmentByTag("detail");
		// The detail page is already filled while hidden, so its address can be read before any
		// tab switch.
		assertTrue(detail.isHidden());
		assertEquals("望京西园", ((TextView) detail.getView().findViewById(R.id.tv_order_start_address)).getText().toString());

		activity.findViewById(R.id.rl_order_detail).performClick();
		// The tab switch is committed through the main looper, so the looper must be idled before
		// the hidden flags change.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(detail.isHidden());
		assertTrue(state.isHidden());

		TextView commit = (TextView) state.getView().findViewById(R.id.tv_commit);
		assertEquals("去评价", commit.getText().toString());
		commit.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MovingEvalActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("V4001", next.getStringExtra("orderId"));
	}

	@Test
	public void survivesBeingRecreated() {
		ActivityController<MovingVanDetailActivity> controller = Robolectric.buildActivity(MovingVanDetailActivity.class,
				new Intent().putExtra("orderId", "V4001")).setup();
		Backend.awaitReplies();
		// recreate() destroys and rebuilds the activity from its saved state, and the restored
		// state fragment must come back shown rather than hidden.
		controller.recreate();
		Backend.awaitReplies();
		assertFalse(controller.get().getSupportFragmentManager().findFragmentByTag("state").isHidden());
	}
}
