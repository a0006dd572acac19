/*
 * Robolectric tests of the cleaning-type screen. open resets the backend, sets the login state,
 * builds the activity through setup and waits for its replies before returning. The tests then
 * click list rows and read the toast, dialog or started intent that each click leaves.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CleanTypeActivityTest {

	private CleanTypeActivity open(boolean loggedIn) throws Exception {
		CleanTestSupport.start(loggedIn);
		CleanTypeActivity activity = Robolectric.buildActivity(CleanTypeActivity.class,
				new Intent(ApplicationEx.instance, CleanTypeActivity.class)).setup().get();
		Backend.awaitReplies();
		return activity;
	}

	@Test
	public void choosesACleaningType() throws Exception {
		CleanTypeActivity activity = open(true);
		ListView list = activity.findViewById(R.id.lv_service);
		// Exactly two types are expected from the backend's reply, which is why open waits before
		// returning.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_service_hot).getVisibility());
		assertEquals("保洁储值卡，充值享优惠", ((TextView) activity.findViewById(R.id.tv_service_hot_title)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_invite_friend).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_service_tip_title).getVisibility());

		// Row 1 is the daily cleaning; the form it starts gets isZhengZu with a value equal to its
		// key.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommonCleanActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("isZhengZu", next.getStringExtra("isZhengZu"));
		assertEquals("日常保洁", next.getStringExtra("ServiceInfoName"));
	}

	@Test
	public void biweeklyNeedsALoginAndASignedContract() throws Exception {
		CleanTypeActivity activity = open(false);
		ListView list = activity.findViewById(R.id.lv_service);
		list.performItemClick(null, 0, 0);
		// Logged out, row 0 shows a login toast and still starts another activity;
		// getNextStartedActivity takes that intent off the queue, so it cannot meet the null check
		// below.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNotNull(shadowOf(activity).getNextStartedActivity());

		// A fresh open logs in; now row 0 opens a dialog and starts nothing.
		activity = open(true);
		((ListView) activity.findViewById(R.id.lv_service)).performItemClick(null, 0, 0);
		assertNotNull(ShadowDialog.getLatestDialog());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
