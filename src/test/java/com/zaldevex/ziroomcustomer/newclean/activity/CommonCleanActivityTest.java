/*
 * Robolectric tests that walk the whole-rent cleaning form from entry to stored order. open resets
 * the backend, sets the login state, builds the form with the extras CleanTypeActivity sends and
 * waits for its replies. A time reaches the form either from the real time screen or from
 * chooseTime's local broadcast. submit taps commit, runs the main looper and waits again, so each
 * order is in CleanRoutes.ORDERS before the assertions read it. Later steps build the next screen
 * from the intent the last one started.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.my.MyLogin;
import com.zaldevex.ziroomcustomer.newServiceList.activity.GeneralPayActivity;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceHistoryList;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceNewLoginActivity;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceOrderListActivity;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceSubmitActivity;
import com.zaldevex.ziroomcustomer.newclean.model.AcarusGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.AccountRoutes;
import stub.backend.Backend;
import stub.backend.CleanRoutes;
import stub.backend.ServiceRoutes;

@RunWith(RobolectricTestRunner.class)
public class CommonCleanActivityTest {
	/**
	 * ServiceInfoId values for the daily and mite services; DAILY is also the id that
	 * GeneralCleanActivityTest and its preloaded order use.
	 */
	static final String DAILY = "2c9084454b7835b0014b7841269101a9";
	static final String MITE = "8a90a5d85841edb0015847dd78a80014";

	/** Opens the form as CleanTypeActivity does for a whole-rent cleaning. */
	private CommonCleanActivity open(boolean loggedIn, String id, String name) throws Exception {
		CleanTestSupport.start(loggedIn);
		CommonCleanActivity activity = Robolectric.buildActivity(CommonCleanActivity.class,
				new Intent(ApplicationEx.instance, CommonCleanActivity.class).putExtra("isZhengZu", "isZhengZu")
						.putExtra("ServiceInfoId", id).putExtra("ServiceInfoName", name)).setup().get();
		Backend.awaitReplies();
		return activity;
	}

	/**
	 * Sends the time on the local broadcast manager, the channel the form listens on, so a test
	 * can skip the time screen. servicePmId picks the project, and an id the backend lacks makes
	 * the next submit store nothing.
	 */
	private void chooseTime(String servicePmId) {
		Intent time = new Intent("clean_time_info").putExtra("appointDate", "2030-01-02").putExtra("appointTime", "10:00")
				.putExtra("servicePmId", servicePmId).putExtra("cleanType", "2小时").putExtra("service_price", "70");
		LocalBroadcastManager.getInstance(ApplicationEx.instance).sendBroadcast(time);
		Backend.awaitReplies();
	}

	/**
	 * The click may post its work to the main looper, so the looper is idled before waiting for
	 * the backend's replies.
	 */
	private void submit(Activity activity) {
		activity.findViewById(R.id.btn_commit).performClick();
		CleanTestSupport.idle();
		Backend.awaitReplies();
	}

	@Test
	public void fillsAndSubmitsAnOrder() throws Exception {
		CommonCleanActivity activity = open(true, DAILY, "日常保洁");
		// User 10001's saved address is filled in, with its phone on the first line.
		assertEquals("13800001111\n望京花园3号楼2单元501",
				((TextView) activity.findViewById(R.id.tv_service_address)).getText().toString());
		// a time that another app broadcasts is not taken
		ApplicationEx.instance.sendBroadcast(new Intent("clean_time_info").putExtra("appointDate", "2030-01-02")
				.putExtra("appointTime", "10:00").putExtra("servicePmId", "pm-2h").putExtra("service_price", "1"));
		Backend.awaitReplies();
		// The global broadcast above was ignored, so the form still has no time and refuses the
		// submit.
		submit(activity);
		assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());

		// the time screen's first project at its first free time is
		activity.findViewById(R.id.tv_service_time).performClick();
		// The intent the form started is used to build a real time screen, so the pick below
		// travels back to the form as it does in the app.
		CleanTimeActivity times = Robolectric.buildActivity(CleanTimeActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		Backend.awaitReplies();
		List<ListView> projects = new ArrayList<>();
		GeneralCleanActivityTest.lists(times.getWindow().getDecorView(), projects);
		// The first list on the time screen holds the projects. Tapping one opens a dialog, and
		// pickInLatestDialog taps its first enabled time.
		projects.get(0).performItemClick(null, 0, 0);
		GeneralCleanActivityTest.pickInLatestDialog();
		Backend.awaitReplies();
		assertTrue(times.isFinishing());
		assertEquals("优惠20元", ((TextView) activity.findViewById(R.id.tv_clean_scoupon)).getText().toString());
		assertEquals("50", ((TextView) activity.findViewById(R.id.tv_all_price)).getText().toString());
		submit(activity);

		assertEquals(1, CleanRoutes.ORDERS.size());
		// The stored price must equal the 50 total the form showed after its 20 coupon.
		assertEquals(50, CleanRoutes.ORDERS.get(0).getIntValue("price"));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ServiceSubmitActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(CleanRoutes.ORDERS.get(0).getString("orderId"), next.getStringExtra("cleanId"));

		ServiceSubmitActivity submitted = Robolectric.buildActivity(ServiceSubmitActivity.class, next).setup().get();
		Backend.awaitReplies();
		// The last child of the submitted screen's root view is tapped and must start
		// GeneralPayActivity.
		ViewGroup root = (ViewGroup) ((ViewGroup) submitted.findViewById(android.R.id.content)).getChildAt(0);
		root.getChildAt(root.getChildCount() - 1).performClick();
		GeneralPayActivity pay = Robolectric.buildActivity(GeneralPayActivity.class,
				shadowOf(submitted).getNextStartedActivity()).setup().get();
		Backend.awaitReplies();
		pay.findViewById(R.id.btn_submit).performClick();
		CleanTestSupport.idle();
		Backend.awaitReplies();
		// After the pay button and its replies, the pay screen finishes while the stored order's
		// payState still reads 待支付.
		assertTrue(pay.isFinishing());
		assertEquals("待支付", CleanRoutes.ORDERS.get(0).getString("payState"));
	}

	@Test
	public void aSubmittedOrderIsListedUnderCleanAndInTheServiceOrdersAndOpensFromItsRow() throws Exception {
		CommonCleanActivity activity = open(true, DAILY, "日常保洁");
		// ServiceRoutes is reset after the form opens, so the service order counts below start
		// from its reset state.
		ServiceRoutes.reset();
		chooseTime("pm-2h");
		submit(activity);
		// getNextStartedActivity removes the submitted screen's intent, so the next call returns
		// the one that the list icon starts.
		shadowOf(activity).getNextStartedActivity();
		activity.findViewById(R.id.iv_service_list).performClick();
		CleanTestSupport.idle();
		ServiceHistoryList clean = Robolectric.buildActivity(ServiceHistoryList.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		Backend.awaitReplies();
		ListView rows = clean.findViewById(R.id.xl_repair);
		// The count less two must be five orders. The row at adapter position 5 must open the
		// order just submitted, with its id as cleanId.
		assertEquals(5, rows.getCount() - 2);
		rows.getAdapter().getView(5, null, rows).performClick();
		Intent opened = shadowOf(clean).getNextStartedActivity();
		assertEquals(ServiceSubmitActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(CleanRoutes.ORDERS.get(0).getString("orderId"), opened.getStringExtra("cleanId"));
		ServiceOrderListActivity all = Robolectric.buildActivity(ServiceOrderListActivity.class,
				new Intent(ApplicationEx.instance, ServiceOrderListActivity.class)).setup().get();
		Backend.awaitReplies();
		assertEquals(5, ((ListView) all.findViewById(R.id.xl_move)).getCount() - 2);
	}

	@Test
	public void aMiteOrderNeedsItemsAndARetriedSubmitSendsThemOnce() throws Exception {
		CommonCleanActivity activity = open(true, MITE, "除螨");
		AcarusGoods goods = new AcarusGoods();
		goods.setGoodsId("a-1");
		goods.setName("床垫");
		goods.setNumber(2);
		goods.setAreaFlag(1);
		ArrayList<AcarusGoods> list = new ArrayList<>();
		list.add(goods);
		// Tapping the mite item starts the goods picker; its intent is kept so that results can be
		// handed back to the form twice.
		activity.findViewById(R.id.tv_acarus_killing).performClick();
		CleanTestSupport.idle();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		// confirmed with nothing chosen, the order is refused
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("shoppingList", new ArrayList<AcarusGoods>()));
		chooseTime("pm-2h");
		submit(activity);
		assertEquals("请选择除螨项目", ShadowToast.getTextOfLatestToast());
		assertEquals(0, CleanRoutes.ORDERS.size());
		// One goods entry with a number of 2 now replaces the empty choice.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("shoppingList", list));

		// An unknown project makes this submit store nothing, so the next submit is a retry with
		// the same goods.
		chooseTime("no-such-project");
		submit(activity);
		assertEquals(0, CleanRoutes.ORDERS.size());
		chooseTime("pm-2h");
		submit(activity);

		// The one stored order's goods parse to a single entry, so the failed first attempt did
		// not add the item a second time.
		assertEquals(1, JSON.parseArray(CleanRoutes.ORDERS.get(0).getString("goods")).size());
	}

	@Test
	public void aCancelledAddressPickKeepsTheAddress() throws Exception {
		CommonCleanActivity activity = open(true, DAILY, "日常保洁");
		activity.findViewById(R.id.tv_service_address).performClick();
		CleanTestSupport.idle();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(CleanAddressActivity.class.getName(), pick.getComponent().getClassName());
		// A cancelled pick returns no data, and the form must keep the address it already shows.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("13800001111\n望京花园3号楼2单元501",
				((TextView) activity.findViewById(R.id.tv_service_address)).getText().toString());
	}

	@Test
	public void loggedOutTheAddressAsksForTheSmsLogin() throws Exception {
		CommonCleanActivity activity = open(false, DAILY, "日常保洁");
		// Logged out, tapping the address leads to the SMS login screen rather than to the address
		// list.
		ServiceNewLoginActivity sms = smsLoginOfTheAddress(activity);
		((EditText) sms.findViewById(R.id.et_service_new_phone)).setText("13800001111");
		sms.findViewById(R.id.tv_get_code).performClick();
		Backend.awaitReplies();
		((EditText) sms.findViewById(R.id.et_service_new_code)).setText(AccountRoutes.smsCode("13800001111"));
		sms.findViewById(R.id.btn_new_login).performClick();
		Backend.awaitReplies();
		assertTrue(ApplicationEx.instance.isLoginState());
		assertEquals("10001", ApplicationEx.instance.getUserInfo().getUid());
		assertTrue(sms.isFinishing());
		// A further wait covers replies to requests started while the login's replies were
		// handled, before the address is read.
		Backend.awaitReplies();
		assertEquals("13800001111\n望京花园3号楼2单元501",
				((TextView) activity.findViewById(R.id.tv_service_address)).getText().toString());
	}

	@Test
	public void aPasswordLoginFromTheSmsScreenFillsTheAddress() throws Exception {
		CommonCleanActivity activity = open(false, DAILY, "日常保洁");
		ServiceNewLoginActivity sms = smsLoginOfTheAddress(activity);
		// The account-login link must start EntryActivity; after the login step below and its
		// replies, the form shows the address without being reopened.
		sms.findViewById(R.id.tv_account_login).performClick();
		CleanTestSupport.idle();
		assertEquals(EntryActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
		MyLogin.as("13800001111", "abc12345");
		Backend.awaitReplies();
		assertEquals("13800001111\n望京花园3号楼2单元501",
				((TextView) activity.findViewById(R.id.tv_service_address)).getText().toString());
	}

	/**
	 * Taps the address while logged out, checks that the started screen is
	 * ServiceNewLoginActivity, and builds a live one from that intent.
	 */
	private ServiceNewLoginActivity smsLoginOfTheAddress(CommonCleanActivity activity) {
		activity.findViewById(R.id.tv_service_address).performClick();
		CleanTestSupport.idle();
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(ServiceNewLoginActivity.class.getName(), login.getComponent().getClassName());
		return Robolectric.buildActivity(ServiceNewLoginActivity.class, login).setup().get();
	}
}
