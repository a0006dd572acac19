/*
 * Builds HousingDetailZZActivity from an intent holding a house id, the fixed code BJZR800003 and
 * type 2, then checks the flat's details, rooms, steward, facilities and recommendations, the
 * failure toast, booking a viewing step by step with an SMS code, the pay-way dialog, adding to
 * alternates, signing while logged out, sharing, and a user who logs in while the screen is
 * paused. open and click wait on Backend after acting, so the assertions see views filled from
 * replies. tearDown clears the user and login state on ApplicationEx.instance, which the booking
 * and sign-in tests change.
 */
package com.zaldevex.ziroomcustomer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceOrderListsTest;
import com.zaldevex.ziroomcustomer.widget.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.AccountRoutes;
import stub.backend.Backend;

/** The whole-flat detail screen, started with a house's id, code and type. */
@RunWith(RobolectricTestRunner.class)
public class HousingDetailZZActivityTest {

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
	 * Only the house id changes between tests; 69999999 is expected to produce the not-found
	 * toast, and the other ids select a flat.
	 */
	private HousingDetailZZActivity open(String id) {
		Intent intent = new Intent().putExtra("house_id", id).putExtra("house_code", "BJZR800003").putExtra("house_type", 2);
		HousingDetailZZActivity a = Robolectric.buildActivity(HousingDetailZZActivity.class, intent).setup().get();
		Backend.awaitReplies();
		return a;
	}

	private static void click(HousingDetailZZActivity a, int id) {
		a.findViewById(id).performClick();
		// Idles before awaiting replies so that requests posted by the click have been sent first.
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
	}

	private static String text(HousingDetailZZActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheFlatItsRoomsStewardAndFacilities() {
		HousingDetailZZActivity a = open("60100003");
		assertEquals("望京花园1居室-整套", text(a, R.id.detail_house_name));
		assertEquals("5600元/月", text(a, R.id.detail_money));
		// The info line joins area, orientation, layout and floor, each pair separated by two tab
		// characters.
		assertEquals("48.0㎡\t\t朝南\t\t1居室\t\t3/6层", text(a, R.id.detail_info));
		assertEquals(1, ((HorizontalListView) a.findViewById(R.id.detail_hlvRoommate)).getAdapter().getCount());
		assertEquals("管家 张管家", text(a, R.id.text_steward_name));
		assertEquals("床,衣柜,书桌,空调", text(a, R.id.text_woshi));
		// recommendAdapter is read directly from the activity, and three recommended houses are
		// expected.
		assertEquals(3, a.recommendAdapter.getCount());
	}

	@Test
	public void detailRequestThatFailsToldToTheUser() {
		open("69999999");
		assertEquals("房源不存在或已下架", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutUserBooksAViewingWithTheSmsCode() {
		HousingDetailZZActivity a = open("60100011");
		click(a, R.id.detail_toSee);
		assertEquals(View.VISIBLE, a.findViewById(R.id.detail_rlToSee).getVisibility());
		((EditText) a.findViewById(R.id.toSee_etName)).setText("赵先生");
		((EditText) a.findViewById(R.id.toSee_etPhone)).setText("13912345678");
		((EditText) a.findViewById(R.id.toSee_etVerification)).setText("000000");
		// A code typed before any has been requested is refused with 先获取验证码, and nothing is
		// booked.
		click(a, R.id.to_see_confirm);
		assertEquals("先获取验证码", ShadowToast.getTextOfLatestToast());

		click(a, R.id.toSee_verification);
		assertTrue(text(a, R.id.toSee_verification).endsWith("秒"));
		// Once the countdown has started, the typed 000000 is still refused as a wrong code.
		click(a, R.id.to_see_confirm);
		assertEquals("请填写正确的验证码", ShadowToast.getTextOfLatestToast());

		((EditText) a.findViewById(R.id.toSee_etVerification)).setText(AccountRoutes.smsCode("13912345678"));
		click(a, R.id.to_see_confirm);
		Backend.awaitReplies();
		assertTrue(ApplicationEx.instance.isLoginState());
		assertEquals("约看已申请，稍后会以短信的形式通知您，请注意接听来电", ShadowToast.getTextOfLatestToast());
		// A successful booking is also expected to hide the booking panel.
		assertEquals(View.GONE, a.findViewById(R.id.detail_rlToSee).getVisibility());
	}

	@Test
	public void payWayCollectAndSigningLoggedOut() {
		HousingDetailZZActivity a = open("60100003");
		click(a, R.id.detail_rl_rent);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Choosing the season pay way is expected to show the monthly rent 5600元/月 and the yearly
		// service fee 6720元/年 in the dialog.
		dialog.findViewById(R.id.pay_season).performClick();
		assertEquals("5600元/月", ((TextView) dialog.findViewById(R.id.rent_num)).getText().toString());
		assertEquals("6720元/年", ((TextView) dialog.findViewById(R.id.service_num)).getText().toString());

		click(a, R.id.detail_alternate);
		assertEquals("已加入备选", text(a, R.id.detail_alternate));
		// After the click the button reads 已加入备选, and AlternateListingDao is expected to find a
		// record for this id and code with an empty first key and 1.
		assertTrue(AlternateListingDao.isExist(a, "", "60100003", "BJZR800003", 1));

		click(a, R.id.detail_signing);
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(EntryActivity.class.getName(), login.getComponent().getClassName());
		// The login intent carries the loaded HouseDetail under detail, and its id must match the
		// opened house.
		assertEquals("60100003", ((com.zaldevex.ziroomcustomer.model.HouseDetail) login.getSerializableExtra("detail")).getHouse_id());
	}

	@Test
	public void sharingIsNotDoneAndSaysSo() {
		HousingDetailZZActivity a = open("60100003");
		click(a, R.id.housing_share);
		// Choosing WeChat in the share dialog is expected to end with the 分享失败 toast.
		ShadowDialog.getLatestDialog().findViewById(R.id.weixin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void userWhoLoggedInMeanwhileIsAskedForNoCode() {
		Intent intent = new Intent().putExtra("house_id", "60100011").putExtra("house_code", "BJZR800003").putExtra("house_type", 2);
		ActivityController<HousingDetailZZActivity> c = Robolectric.buildActivity(HousingDetailZZActivity.class, intent).setup();
		Backend.awaitReplies();
		// Signs in only after the screen has loaded; pause and resume let the screen see the
		// login, so the booking form is expected to hide the code button.
		ServiceOrderListsTest.signIn("u1", "13800001111");
		c.pause().resume();
		click(c.get(), R.id.detail_toSee);
		assertEquals(View.GONE, c.get().findViewById(R.id.toSee_verification).getVisibility());
	}
}
