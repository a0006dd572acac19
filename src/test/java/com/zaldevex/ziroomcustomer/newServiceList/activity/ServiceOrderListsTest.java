/*
 * Tests the service, move and life order lists against the orders seeded in ServiceRoutes. setUp
 * starts the Backend, resets the routes and signs in uid 10001 by setting the user and login flag
 * on ApplicationEx directly. open adds the optional order_status_type extra and waits for the
 * first page. rows drops the list's header and footer from the count. loadMore and pageAskedAgain
 * drive the load-more footer to check which page is requested after a failed request.
 */
package com.zaldevex.ziroomcustomer.newServiceList.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newclean.activity.HomeCleanOrderConfirmActivity;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MoveSmallDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import stub.backend.Backend;
import stub.backend.ServiceRoutes;

@RunWith(RobolectricTestRunner.class)
public class ServiceOrderListsTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
		ServiceRoutes.reset();
		signIn("10001", "13800001111");
	}

	/**
	 * Replaces the app's user and sets the login flag with no request, so nothing needs awaiting.
	 * GeneralPayActivityTest reuses this to switch users.
	 */
	public static void signIn(String uid, String phone) {
		UserInfo user = new UserInfo();
		user.setUid(uid);
		user.setPhone(phone);
		ApplicationEx.instance.setUser(user);
		ApplicationEx.instance.setLoginState(true);
	}

	/**
	 * A null statusType leaves the extra out, which gives the full list. The wait makes the first
	 * page's rows countable when this returns.
	 */
	private <T extends Activity> T open(Class<T> type, String statusType) {
		Intent intent = new Intent(ApplicationEx.instance, type);
		if (statusType != null) {
			intent.putExtra("order_status_type", statusType);
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		Backend.awaitReplies();
		return activity;
	}

	/** Rows of an XListView, less its header and footer. */
	private static int rows(Activity activity, int listId) {
		// getCount includes the header and the footer, so a list showing 4 orders reports 6 and
		// this returns 4.
		return ((ListView) activity.findViewById(listId)).getCount() - 2;
	}

	@Test
	public void serviceOrderListShowsAllTheUsersServiceOrders() {
		Activity activity = open(ServiceOrderListActivity.class, null);
		assertEquals(4, rows(activity, R.id.xl_move));
		assertEquals("生活服务订单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void serviceOrderListOfOrdersToPayIsTitledSo() {
		Activity activity = open(ServiceOrderListActivity.class, "onlyPay");
		assertEquals("生活服务待支付", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void moveOrderListKeepsOnlyTheOrdersToPayAndOpensOne() {
		Activity activity = open(MoveOrderListActivity.class, "onlyPay");
		assertEquals(1, rows(activity, R.id.xl_move));
		ListView list = (ListView) activity.findViewById(R.id.xl_move);
		// Position 1 is the first order because position 0 is the header. Clicking the built row
		// view fires that row's own click listener.
		list.getAdapter().getView(1, null, list).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MoveSmallDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("M3001", started.getStringExtra("orderId"));
	}

	@Test
	public void lifeOrderListSwitchesToTheHistoryTabAndOpensAnOrder() {
		Activity activity = open(LifeOrderListActivity.class, null);
		assertEquals(1, rows(activity, R.id.xl_life));
		// The history tab sends a new request, so the click is followed by an idle and a wait. The
		// white text colour, 0xFFFFFFFF, shows the tab as selected.
		activity.findViewById(R.id.tv_history_list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
		assertEquals(1, rows(activity, R.id.xl_life));
		assertEquals(0xFFFFFFFF, ((TextView) activity.findViewById(R.id.tv_history_list)).getCurrentTextColor());

		ListView list = (ListView) activity.findViewById(R.id.xl_life);
		list.getAdapter().getView(1, null, list).performClick();
		Activity order = Robolectric.buildActivity(HomeCleanOrderConfirmActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		Backend.awaitReplies();
		assertEquals("R2002", order.getIntent().getStringExtra("orderID"));
		// innerText gathers all text under the decor view, so the appointment time is found
		// wherever the confirm screen shows it.
		assertTrue(ShadowView.innerText(order.getWindow().getDecorView()).contains("2026-11-02 09:00"));
	}

	@Test
	public void anEmptyOrderListShowsThePlaceholder() {
		// This user has no orders in the routes, so the placeholder shows and the list is GONE.
		signIn("u2002", "13900000000");
		Activity activity = open(LifeOrderListActivity.class, null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_un_info).getVisibility());
		assertEquals("暂时没有数据", ((TextView) activity.findViewById(R.id.tv_more_type)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.xl_life).getVisibility());
	}

	@Test
	public void historyTappedBeforeTheOngoingOrdersArriveShowsOnlyTheHistory() {
		// Only create() runs before the history tap, so the tap and the history reply are handled
		// before the screen starts. The list must still end with just the one history row.
		ActivityController<LifeOrderListActivity> screen = Robolectric.buildActivity(LifeOrderListActivity.class,
				new Intent(ApplicationEx.instance, LifeOrderListActivity.class)).create();
		screen.get().findViewById(R.id.tv_history_list).performClick();
		Backend.awaitReplies();
		// Shown, the screen runs the tap's delayed re-enable that ButterKnife posted to the view.
		screen.start().resume().visible();
		assertEquals(1, rows(screen.get(), R.id.xl_life));
	}

	/** Taps the list's load-more footer and waits for the reply. */
	private static void loadMore(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		// The footer is the adapter's last item, at getCount() - 1. Building its view and clicking
		// it runs the footer's listener.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		Backend.awaitReplies();
	}

	/** The page that a list asks for when load-more is tapped again after a load-more that failed. */
	private static String pageAskedAgain(Activity activity, int listId, String path) throws Exception {
		// Points the base URL at port 1 on localhost, where no server listens, so the first
		// load-more fails. Restarting the Backend lets the second tap get a reply, and lastParams
		// reads the page that retry sent.
		System.setProperty("app.base.url", "http://127.0.0.1:1/");
		loadMore(activity, listId);
		Backend.start();
		loadMore(activity, listId);
		return Backend.lastParams(path).get("page");
	}

	@Test
	public void aFailedLoadMoreIsAskedForAgainAsTheSamePage() throws Exception {
		// Page 1 loaded when the list opened, so the failed request for page 2 must be asked for
		// again as "2", not "3".
		assertEquals("2", pageAskedAgain(open(LifeOrderListActivity.class, null), R.id.xl_life, "service/rentOrder/list"));
		assertEquals("2", pageAskedAgain(open(ServiceOrderListActivity.class, null), R.id.xl_move, "gateway/service/list"));
		// With ServiceList set to clean, ServiceHistoryList uses xl_repair and the same list path
		// as ServiceOrderListActivity.
		Activity clean = Robolectric.buildActivity(ServiceHistoryList.class,
				new Intent(ApplicationEx.instance, ServiceHistoryList.class).putExtra("ServiceList", "clean")).setup().get();
		Backend.awaitReplies();
		assertEquals("2", pageAskedAgain(clean, R.id.xl_repair, "gateway/service/list"));
	}
}
