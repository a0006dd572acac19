/*
 * Tests the van order detail fragment in two ways. The first test hosts it alone in a bare
 * FragmentActivity for order V4001 and checks the loaded fields. It also checks that tapping
 * cancel opens the cancel screen with the id under orderCode. The other tests go through the app
 * as a user would with openFromList: a signed-out main screen, login, and a service order list
 * holding an added order V5001 with a chosen status. They end on the van screen's detail tab, so
 * each status shows its own fields and action.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceHistoryList;
import com.zaldevex.ziroomcustomer.newmovehouse.MoveTestSupport;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MovingEvalActivity;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MovingVanDetailActivity;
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
		MoveTestSupport.start();
	}

	@Test
	public void showsTheOrderAndOpensItsCancel() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, MovingVanOrderDetailFragment.getInstance("V4001")).commitNow();
		Backend.awaitReplies();
		assertEquals("望京西园", ((TextView) activity.findViewById(R.id.tv_order_start_address)).getText().toString());
		assertEquals("NO.V4001", ((TextView) activity.findViewById(R.id.tv_order_num)).getText().toString());
		// V4001 as loaded here offers no bottom action, so the commit view is gone.
		assertEquals(View.GONE, activity.findViewById(R.id.tv_commit).getVisibility());

		activity.findViewById(R.id.ll_cancle_order).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MovingVanCancleOrderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("V4001", next.getStringExtra("orderCode"));
	}

	/**
	 * Clicks and then runs the main looper, so posted work such as fragment transactions happens
	 * before the caller checks anything.
	 */
	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** As a new user: the my tab, service orders, the login, the moving-van list, the row of a ¥612 order; its detail tab. */
	static Fragment openFromList(int status, String statusName) {
		// While signed out, tapping the service orders entry leads to the login screen, and that
		// login intent is the one taken next.
		ApplicationEx.instance.setLoginState(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main.findViewById(R.id.tv_tab_my));
		click(main.findViewById(R.id.myinfo_serviceform));
		EntryActivity login = Robolectric.buildActivity(EntryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.et_login_mobilenum)).setText("13800001111");
		((EditText) login.findViewById(R.id.et_login_psw)).setText("abc12345");
		click(login.findViewById(R.id.ll_login_bottom));
		Backend.awaitReplies();
		// The order is added after login so it can carry the uid of the user just signed in. The
		// list screen is built afterwards, so its request already sees the order.
		JSONObject order = JSON.parseObject("{orderId:'V5001',kind:'movingVan',serviceInfoId:'8a90a5f8593e65b501593e65b5200000',"
				+ "phone:'13800001111',startAddress:'望京西园',endAddress:'酒仙桥',appointTime:'2026-12-24 09:00',price:'612'}");
		order.put("uid", ApplicationEx.instance.getUserInfo().getUid());
		order.put("status", status);
		order.put("statusName", statusName);
		ServiceRoutes.addOrder(order);
		ServiceHistoryList list = Robolectric.buildActivity(ServiceHistoryList.class, shadowOf(login).getNextStartedActivity()).setup().get();
		Backend.awaitReplies();
		ListView rows = (ListView) list.findViewById(R.id.xl_repair);
		// Builds the row view at count minus two and clicks it, so the row's own listener starts
		// the van screen; with 5 rows that is position 3.
		click(rows.getAdapter().getView(rows.getCount() - 2, null, rows));
		MovingVanDetailActivity activity = Robolectric.buildActivity(MovingVanDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		Backend.awaitReplies();
		// Switches to the detail tab before returning it, so the fragment's views are the ones on
		// screen.
		click(activity.findViewById(R.id.rl_order_detail));
		return activity.getSupportFragmentManager().findFragmentByTag("detail");
	}

	private static String text(Fragment page, int id) {
		return ((TextView) page.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void aBookedOrderShowsItsTotal() {
		// The stored price 612 is shown with two decimals.
		Fragment detail = openFromList(1000, "待服务");
		assertEquals("NO.V5001", text(detail, R.id.tv_order_num));
		assertEquals("612.00", text(detail, R.id.tv_price));
	}

	@Test
	public void anOrderInServiceShowsItsMoverToCall() {
		Fragment detail = openFromList(1001, "服务中");
		assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.ii_cleaner_info).getVisibility());
		assertEquals("王建国", text(detail, R.id.tv_service_name));
		click(detail.getView().findViewById(R.id.tv_order));
		// Tapping call starts a dial intent whose data is a tel: URI with the assigned mover's
		// number.
		assertEquals("tel:13911112222", shadowOf(detail.getActivity()).getNextStartedActivity().getDataString());
	}

	@Test
	public void evaluatingFromTheDetailTabFinishesTheOrder() {
		Fragment detail = openFromList(1004, "待评价");
		assertEquals("去评价", text(detail, R.id.tv_commit));
		click(detail.getView().findViewById(R.id.tv_commit));
		MovingEvalActivity eval = Robolectric.buildActivity(MovingEvalActivity.class,
				shadowOf(detail.getActivity()).getNextStartedActivity()).setup().get();
		((RatingBar) eval.findViewById(R.id.rb_eval_score)).setRating(5);
		click(eval.findViewById(R.id.tv_eval_commit));
		Backend.awaitReplies();
		// After the evaluation is sent, the stored status is 1100. The detail page, still alive
		// behind the evaluation screen, has hidden its action.
		assertEquals(1100, ServiceRoutes.find("V5001").getIntValue("status"));
		assertEquals(View.GONE, detail.getView().findViewById(R.id.tv_commit).getVisibility());
	}
}
