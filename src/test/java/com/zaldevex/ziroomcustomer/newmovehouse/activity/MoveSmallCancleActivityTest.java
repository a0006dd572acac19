/*
 * Robolectric tests of cancelling small move M3001. Each test logs in through MoveTestSupport,
 * registers on the default EventBus to catch the RefreshEvent the screen posts, and opens the
 * cancel screen with orderCode M3001. Rows are tapped through tapRow, commits wait for the
 * backend, and ServiceRoutes.find shows the stored status, reasons and remark.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.newServiceList.common.RefreshEvent;
import com.zaldevex.ziroomcustomer.newmovehouse.MoveTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.ServiceRoutes;

/** Cancelling a small move with a reason or a remark, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MoveSmallCancleActivityTest {
	/**
	 * Type of the last RefreshEvent delivered to this test; it stays null if none arrives.
	 */
	private String posted;

	@Subscribe
	public void onEvent(RefreshEvent event) {
		posted = event.getType();
	}

	@Before
	public void start() throws Exception {
		MoveTestSupport.start();
		// Registering before open means an event the screen posts is caught. Unregistering after
		// each test keeps old test instances from receiving later events.
		EventBus.getDefault().register(this);
	}

	@After
	public void stop() {
		EventBus.getDefault().unregister(this);
	}

	private MoveSmallCancleActivity open() {
		MoveSmallCancleActivity activity = Robolectric.buildActivity(MoveSmallCancleActivity.class,
				new Intent().putExtra("orderCode", "M3001")).setup().get();
		Backend.awaitReplies();
		return activity;
	}

	private void tapRow(ListView list, int position) {
		// The list is given a 480 by 800 size before a row view is made and clicked, and then the
		// main looper is idled so that posted work runs.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		list.getAdapter().getView(position, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cancelWithAChosenReasonCancelsTheOrder() {
		MoveSmallCancleActivity activity = open();
		ListView reasons = (ListView) activity.findViewById(R.id.lv_item);
		assertEquals(4, reasons.getAdapter().getCount());
		tapRow(reasons, 1);
		activity.findViewById(R.id.tv_commit).performClick();
		Backend.awaitReplies();
		// Status 1200 replaces the order's 1003, and the text of row 1 is stored under key 2 of
		// cancelReasons.
		assertEquals(1200, ServiceRoutes.find("M3001").getIntValue("status"));
		assertEquals("预约时间不合适", ServiceRoutes.find("M3001").getJSONObject("cancelReasons").getString("2"));
		assertEquals("move_small_button_refresh_cancle", posted);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noReasonChosenIsRefused() {
		MoveSmallCancleActivity activity = open();
		activity.findViewById(R.id.tv_commit).performClick();
		Backend.awaitReplies();
		assertEquals("请先选择或者输入取消原因", ShadowToast.getTextOfLatestToast());
		// With no reason, the order keeps status 1003 and the screen stays open.
		assertEquals(1003, ServiceRoutes.find("M3001").getIntValue("status"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void otherReasonAsksForTheRemark() {
		MoveSmallCancleActivity activity = open();
		ListView reasons = (ListView) activity.findViewById(R.id.lv_item);
		// Row 3, the last of the four, shows the remark field and needs a remark before commit.
		tapRow(reasons, 3);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_mark).getVisibility());
		activity.findViewById(R.id.tv_commit).performClick();
		assertEquals("请先选择或者输入取消原因", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		((android.widget.EditText) activity.findViewById(R.id.et_remark)).setText("换了房子");
		activity.findViewById(R.id.tv_commit).performClick();
		Backend.awaitReplies();
		assertEquals("换了房子", ServiceRoutes.find("M3001").getString("cancelRemarks"));
	}
}
