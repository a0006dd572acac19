package com.zaldevex.ziroomcustomer.newmovehouse.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MovingVanCancleOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ServiceRoutes;

/** A van order's detail page: the order and, before the service, the way to cancel it. */
@RunWith(RobolectricTestRunner.class)
public class MovingVanOrderDetailFragmentTest {

	@Before
	public void start() throws Exception {
		Backend.start();
		ServiceRoutes.reset();
		UserInfo user = new UserInfo();
		user.setUid("10001");
		ApplicationEx.instance.setUser(user);
		ApplicationEx.instance.setLoginState(true);
	}

	@Test
	public void showsTheOrderAndOpensItsCancel() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, MovingVanOrderDetailFragment.getInstance("V4001")).commitNow();
		Backend.awaitReplies();
		assertEquals("望京西园", ((TextView) activity.findViewById(R.id.tv_order_start_address)).getText().toString());
		assertEquals("NO.V4001", ((TextView) activity.findViewById(R.id.tv_order_num)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_commit).getVisibility());

		activity.findViewById(R.id.ll_cancle_order).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MovingVanCancleOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("V4001", next.getStringExtra("orderCode"));
	}
}
