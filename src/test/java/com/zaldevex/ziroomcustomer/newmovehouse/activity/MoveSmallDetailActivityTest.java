/*
 * Robolectric tests of the small move detail screen for seeded orders M3001 and M3002, logged in
 * through MoveTestSupport before each test. Each test reads the state label and bottom button,
 * taps them, and follows the started intent into the pay, evaluation or cancel screen. It then
 * checks the order through ServiceRoutes.find and the detail's refreshed labels.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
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

/** A small move's detail: its state, the actions its state offers, and the evaluation. */
@RunWith(RobolectricTestRunner.class)
public class MoveSmallDetailActivityTest {

	@Before
	public void start() throws Exception {
		MoveTestSupport.start();
	}

	private MoveSmallDetailActivity open(String orderId) {
		MoveSmallDetailActivity activity = Robolectric.buildActivity(MoveSmallDetailActivity.class,
				new Intent().putExtra("orderId", orderId)).setup().get();
		Backend.awaitReplies();
		return activity;
	}

	@Test
	public void unpaidOrderOffersPayAndCancel() {
		MoveSmallDetailActivity activity = open("M3001");
		// M3001 is unpaid, so the bottom button pays and the cancel link is shown.
		assertEquals("待支付", ((TextView) activity.findViewById(R.id.tv_move_state)).getText().toString());
		TextView bottom = (TextView) activity.findViewById(R.id.tv_bottom_btn);
		assertEquals("立即支付", bottom.getText().toString());
		bottom.performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoveSmallPayActivity.class.getName(), pay.getComponent().getClassName());
		// The pay screen gets the id as orderId, while the cancel screen below gets it as
		// orderCode.
		assertEquals("M3001", pay.getStringExtra("orderId"));

		View cancel = activity.findViewById(R.id.tv_move_cancel);
		assertEquals(View.VISIBLE, cancel.getVisibility());
		cancel.performClick();
		assertEquals("M3001", shadowOf(activity).getNextStartedActivity().getStringExtra("orderCode"));
	}

	@Test
	public void evaluationFinishesTheOrderAndSharesIt() {
		MoveSmallDetailActivity activity = open("M3002");
		TextView bottom = (TextView) activity.findViewById(R.id.tv_bottom_btn);
		// M3002 is awaiting evaluation and offers no cancel.
		assertEquals("去评价", bottom.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_move_cancel).getVisibility());
		bottom.performClick();
		Intent evalIntent = shadowOf(activity).getNextStartedActivity();

		// A real evaluation screen built from the detail's intent submits a rating of 4 and
		// finishes with RESULT_OK once its reply lands.
		SmallMoveEvalActivity eval = Robolectric.buildActivity(SmallMoveEvalActivity.class, evalIntent).setup().get();
		((RatingBar) eval.findViewById(R.id.rb_eval_score)).setRating(4);
		eval.findViewById(R.id.tv_eval_commit).performClick();
		Backend.awaitReplies();
		assertTrue(eval.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(eval).getResultCode());
		assertEquals(1100, ServiceRoutes.find("M3002").getIntValue("status"));

		// That RESULT_OK is then handed to the detail by hand; in reply, the detail shares the
		// order to EM3002, shows it finished and hides the bottom button.
		shadowOf(activity).receiveResult(evalIntent, Activity.RESULT_OK, null);
		Backend.awaitReplies();
		assertEquals("EM3002", ServiceRoutes.find("M3002").getString("sharedTo"));
		assertEquals("已完成", ((TextView) activity.findViewById(R.id.tv_move_state)).getText().toString());
		assertEquals(View.GONE, bottom.getVisibility());
	}

	@Test
	public void cancellingFromTheDetailShowsTheOrderCancelled() {
		MoveSmallDetailActivity activity = open("M3001");
		activity.findViewById(R.id.tv_move_cancel).performClick();
		MoveSmallCancleActivity cancel = Robolectric.buildActivity(MoveSmallCancleActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		Backend.awaitReplies();
		ListView reasons = (ListView) cancel.findViewById(R.id.lv_item);
		reasons.getAdapter().getView(0, null, reasons).performClick();
		cancel.findViewById(R.id.tv_commit).performClick();
		Backend.awaitReplies();
		// A second wait covers requests started while the cancel reply was handled, before the
		// detail's labels are read.
		Backend.awaitReplies();
		// No result is handed back here, so the detail reaches the cancelled state without
		// receiveResult.
		assertEquals("已取消", ((TextView) activity.findViewById(R.id.tv_move_state)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_move_cancel).getVisibility());
	}
}
