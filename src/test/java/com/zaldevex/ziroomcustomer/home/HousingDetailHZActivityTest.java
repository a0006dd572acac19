/*
 * Builds HousingDetailHZActivity from an intent holding a house code, the fixed id 60100001 and
 * type 1, then checks the shown room and roommates, a near-house link, the failure toast, booking
 * a viewing with an SMS code, signing a released room, and a user who logs in while the screen is
 * paused. open and click both wait on Backend after acting, so the assertions read views already
 * filled from replies. Login state lives on ApplicationEx.instance and is cleared in tearDown, so
 * a user signed in by one test is not still signed in during the next.
 */
package com.zaldevex.ziroomcustomer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.findhouse.view.HZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceOrderListsTest;
import com.zaldevex.ziroomcustomer.widget.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.backend.AccountRoutes;
import stub.backend.Backend;

/** The shared-room detail screen, started with a room's code, id and type. */
@RunWith(RobolectricTestRunner.class)
public class HousingDetailHZActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void tearDown() {
		ApplicationEx.instance.setUser(null);
		ApplicationEx.instance.setLoginState(false);
	}

	/**
	 * Only the house code changes between tests, so the code alone selects the normal room, the
	 * not-found case or the countdown room.
	 */
	private HousingDetailHZActivity open(String code) {
		Intent intent = new Intent().putExtra("house_code", code).putExtra("house_id", "60100001").putExtra("house_type", 1);
		HousingDetailHZActivity a = Robolectric.buildActivity(HousingDetailHZActivity.class, intent).setup().get();
		Backend.awaitReplies();
		return a;
	}

	private static void click(HousingDetailHZActivity a, int id) {
		a.findViewById(id).performClick();
		// Idles before awaiting replies so that handlers posted by the click have sent their
		// requests first.
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
	}

	@Test
	public void showsTheRoomAndItsRoommates() {
		HousingDetailHZActivity a = open("BJZR800001-01");
		assertEquals("望京西园三区3居室-01卧", ((TextView) a.findViewById(R.id.detail_house_name)).getText().toString());
		assertEquals("2190元/月", ((TextView) a.findViewById(R.id.detail_money)).getText().toString());
		// One roommate is expected in the horizontal strip, and the vertical roommate list is
		// expected to stay empty.
		assertEquals(1, ((HorizontalListView) a.findViewById(R.id.detail_hlvRoommate)).getAdapter().getCount());
		assertEquals(0, ((ListView) a.findViewById(R.id.detail_lvRoommate)).getAdapter().getCount());
	}

	@Test
	public void nearHouseOpensItsDetailScreen() {
		HousingDetailHZActivity a = open("BJZR800001-01");
		ListView near = (ListView) a.findViewById(R.id.detail_lvNear);
		// The near-house row is taken straight from the adapter with a null convertView and
		// clicked. This works only if the adapter sets a click listener on the row view itself,
		// since no ListView item click is involved.
		near.getAdapter().getView(0, null, near).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(HZ_HouseDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("60100002", next.getStringExtra("house_id"));
	}

	@Test
	public void detailRequestThatFailsToldToTheUser() {
		open("NOSUCH");
		assertEquals("房源不存在或已下架", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutUserBooksWithTheSmsCodeAfterTheCountdownStarts() {
		HousingDetailHZActivity a = open("BJZR800002-02");
		click(a, R.id.detail_toSee);
		assertEquals(View.VISIBLE, a.findViewById(R.id.detail_rlToSee).getVisibility());
		((EditText) a.findViewById(R.id.toSee_etName)).setText("钱女士");
		((EditText) a.findViewById(R.id.toSee_etPhone)).setText("13712345678");
		click(a, R.id.toSee_verification);
		// A label ending in 秒 shows that the countdown has started after the code was requested.
		assertTrue(((TextView) a.findViewById(R.id.toSee_verification)).getText().toString().endsWith("秒"));

		((EditText) a.findViewById(R.id.toSee_etVerification)).setText(AccountRoutes.smsCode("13712345678"));
		click(a, R.id.to_see_confirm);
		Backend.awaitReplies();
		assertTrue(ApplicationEx.instance.isLoginState());
		assertEquals("约看已申请，稍后会以短信的形式通知您，请注意接听来电", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roomReleasedWhenItsCountdownEndsCanBeSigned() {
		HousingDetailHZActivity a = open("BJZR800005-01");
		// Advances the main looper clock by 3601 seconds so that the room's posted countdown runs
		// to its end before signing is clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3601));
		click(a, R.id.detail_signing);
		// Signing while logged out is expected to lead to EntryActivity.
		assertEquals(EntryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void userWhoLoggedInMeanwhileIsAskedForNoCode() {
		Intent intent = new Intent().putExtra("house_code", "BJZR800002-02").putExtra("house_id", "60100001").putExtra("house_type", 1);
		ActivityController<HousingDetailHZActivity> c = Robolectric.buildActivity(HousingDetailHZActivity.class, intent).setup();
		Backend.awaitReplies();
		// Signs in only after the screen has loaded; pause and resume then let the screen see the
		// login, after which the booking form is expected to hide the code button.
		ServiceOrderListsTest.signIn("u1", "13800001111");
		c.pause().resume();
		click(c.get(), R.id.detail_toSee);
		assertEquals(View.GONE, c.get().findViewById(R.id.toSee_verification).getVisibility());
	}
}
