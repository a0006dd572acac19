/*
 * Exercises HZ_HouseDetailActivity under Robolectric against Backend, covering loading, a failed
 * detail, collecting, booking, chat, pay options, signing, calling the steward, sharing and back
 * navigation. open builds a fully set-up activity from the three extras and waits for Backend's
 * replies; click taps, drains the main looper and waits again. Login state is held on
 * ApplicationEx.instance, which some tests set and tearDown clears afterwards. Results are read
 * from views, toasts, the latest dialog, the next started intent, AlternateListingDao and the
 * bookings DetailRoutes records.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.group.activity.ChooseHouseActivity;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.my.InitiateAppointActivity;
import com.zaldevex.ziroomcustomer.my.MyLogin;
import com.zaldevex.ziroomcustomer.newchat.ChatNewActivity;
import com.zaldevex.ziroomcustomer.widget.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.DetailRoutes;

/** The house detail screen (HZ_HouseDetailActivity), started as the list and home screens start it. */
@RunWith(RobolectricTestRunner.class)
public class HZ_HouseDetailActivityTest {

	@Before
	public void setUp() throws Exception {
		// Backend must be up before open builds an activity, since the detail is requested during
		// setup.
		Backend.start();
	}

	@After
	public void tearDown() {
		// Clears the user and login flag the signing test sets, so the next test starts logged
		// out.
		ApplicationEx.instance.setUser(null);
		ApplicationEx.instance.setLoginState(false);
	}

	/** As the callers start it: house_id, house_code and house_type as a String. */
	private HZ_HouseDetailActivity open(String id, String code, String type) {
		Intent intent = new Intent().putExtra("house_id", id).putExtra("house_code", code).putExtra("house_type", type);
		// The controller is kept only long enough to wait on Backend and then hand back the
		// activity.
		ActivityController<HZ_HouseDetailActivity> c = Robolectric.buildActivity(HZ_HouseDetailActivity.class, intent).setup();
		Backend.awaitReplies();
		return c.get();
	}

	private static void click(HZ_HouseDetailActivity a, int id) {
		a.findViewById(id).performClick();
		// Work posted by the tap runs first, then any request it sent is awaited.
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
	}

	private static String text(HZ_HouseDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void sharedRoomShowsItsDetailRoommatesAndRecommendations() {
		HZ_HouseDetailActivity a = open("60100001", "BJZR800001-01", "1");
		assertEquals("望京 望京西园三区 南卧", text(a, R.id.tv_housename));
		assertEquals("2190", text(a, R.id.tv_money));
		assertEquals("元/月", text(a, R.id.tv_danwei));
		FlowLayout tags = (FlowLayout) a.findViewById(R.id.flow_housetips);
		assertEquals("离地铁近", ((TextView) tags.getChildAt(0)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_frist).getVisibility());
		// One roommate row and three recommendation rows are what this shared room's detail
		// produces.
		assertEquals(1, ((ListView) a.findViewById(R.id.listView_classmate_hinfo)).getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_group_signed).getVisibility());
		assertEquals(3, ((ListView) a.findViewById(R.id.listView_reconmand)).getAdapter().getCount());
		// contains keeps the check to the station name, whatever text surrounds it in the distance
		// line.
		assertTrue(text(a, R.id.tv_juli).contains("望京南"));
	}

	@Test
	public void recommendedRowOpensItsHouse() {
		HZ_HouseDetailActivity a = open("60100001", "BJZR800001-01", "1");
		ListView list = (ListView) a.findViewById(R.id.listView_reconmand);
		// Position 0 with a null view is enough to fire the list's item click listener for the
		// first recommendation.
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(HZ_HouseDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("60100002", next.getStringExtra("house_id"));
	}

	@Test
	public void detailRequestThatFailsShowsTheErrorAndHidesTheContactBar() {
		HZ_HouseDetailActivity a = open("69999999", "NOSUCH", "2");
		// With no detail loaded, the contact bar is removed from the layout and the outline area
		// shows the error text in its first child.
		assertEquals(View.GONE, a.findViewById(R.id.in_contact).getVisibility());
		assertEquals("可能网络不佳，请稍后再试",
				((TextView) ((android.view.ViewGroup) a.findViewById(R.id.in_outline)).getChildAt(0)).getText().toString());
		// the backup, floor-plan and map controls stay shown, and say the house is not loaded
		click(a, R.id.tv_backup);
		// The toast comes from the backup control refusing to act without a detail.
		assertEquals("房源尚未加载完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void collectingPutsTheHouseOnTheBackupList() {
		HZ_HouseDetailActivity a = open("60100003", "BJZR800003", "2");
		click(a, R.id.tv_backup);
		assertEquals("已加入备选", text(a, R.id.tv_backup));
		// Started with house_type "2", the house is saved with type 1, so the stored type is not
		// copied straight from the intent.
		assertTrue(AlternateListingDao.isExist(a, "", "60100003", "BJZR800003", 1));
	}

	@Test
	public void bookingThroughTheFormStoresTheContactForTheNextBooking() {
		// Logs in first; the booking form and the stored contact belong to this account.
		MyLogin.as("13800001111", "abc12345");
		HZ_HouseDetailActivity a = open("60100003", "BJZR800003", "2");
		click(a, R.id.ll_yue);
		Intent next = shadowOf(a).getNextStartedActivity();
		// The form is built from the very intent the detail screen fired, so it sees the extras
		// the screen passed.
		InitiateAppointActivity form = Robolectric.buildActivity(InitiateAppointActivity.class, next).setup().get();
		((TextView) form.findViewById(R.id.toSee_etName)).setText("赵先生");
		((TextView) form.findViewById(R.id.toSee_etPhone)).setText("1391234002");
		// Ten digits fail the form's phone check with a toast; the eleven-digit number set next
		// passes.
		form.findViewById(R.id.to_see_confirm).performClick();
		Backend.awaitReplies();
		assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.toSee_etPhone)).setText("13912340021");
		form.findViewById(R.id.to_see_confirm).performClick();
		Backend.awaitReplies();
		// DetailRoutes records each booking by house code and phone, showing the request reached
		// Backend.
		assertTrue(DetailRoutes.booked("BJZR800003", "13912340021"));
		// A successful booking closes the form.
		assertTrue(form.isFinishing());

		// A second screen, for another house, books at once with the stored contact: no form
		// starts and a booking with the same phone is recorded for its code.
		HZ_HouseDetailActivity b = open("60100001", "BJZR800001-01", "1");
		click(b, R.id.ll_yue);
		assertNull(shadowOf(b).getNextStartedActivity());
		assertTrue(DetailRoutes.booked("BJZR800001-01", "13912340021"));
	}

	@Test
	public void chatOpensOnceTheChatIsConnected() throws Exception {
		HZ_HouseDetailActivity a = open("60100003", "BJZR800003", "2");
		click(a, R.id.ll_im);
		// The chat starts only after a connection is made, so the test polls: up to 100 rounds of
		// a 20 ms sleep and a looper drain, about two seconds, after which a still-null chat fails
		// the assertion.
		Intent chat = null;
		for (int i = 0; i < 100 && chat == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			chat = shadowOf(a).getNextStartedActivity();
		}
		assertEquals(ChatNewActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("yuekan", chat.getStringExtra("from"));
	}

	@Test
	public void payWayDialogShowsTheMonthlyPricesThenTheYearly() {
		HZ_HouseDetailActivity a = open("60100003", "BJZR800003", "2");
		click(a, R.id.tv_pay);
		// The pay options open as a dialog, taken as the most recent one shown.
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView rent = (TextView) dialog.findViewById(R.id.rent_num);
		assertEquals("5600元/月", rent.getText().toString());
		dialog.findViewById(R.id.pay_year).performClick();
		// Switching to yearly rewrites the service line in the same dialog; the expected text is
		// built by concatenation as 5376元/年.
		assertEquals(5376 + "元/年", ((TextView) dialog.findViewById(R.id.service_num)).getText().toString());
	}

	@Test
	public void signingLoggedOutGoesToLoginAndLoggedInOffersTheGroupSigning() {
		HZ_HouseDetailActivity a = open("60100001", "BJZR800001-01", "1");
		click(a, R.id.ll_sign);
		// Logged out, signing sends the user to EntryActivity.
		assertEquals(EntryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// A user with only a uid, plus the login flag, is enough for the second tap to show the
		// group-signing dialog.
		UserInfo user = new UserInfo();
		user.setUid("u1");
		ApplicationEx.instance.setUser(user);
		ApplicationEx.instance.setLoginState(true);
		click(a, R.id.ll_sign);
		Dialog groupDialog = ShadowDialog.getLatestDialog();
		assertTrue(groupDialog.isShowing());
		groupDialog.findViewById(R.id.dialog_group).performClick();
		// The wait lets any request sent by the group option finish before the started intent is
		// read.
		Backend.awaitReplies();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ChooseHouseActivity.class.getName(), next.getComponent().getClassName());
		// The house list reaches ChooseHouseActivity as a Serializable extra.
		assertNotNull(next.getSerializableExtra("house_lt"));
	}

	@Test
	public void callingTheStewardDialsTheKeeperOfTheCommunity() {
		HZ_HouseDetailActivity a = open("60100003", "BJZR800003", "2");
		click(a, R.id.ll_phone);
		Intent dial = shadowOf(a).getNextStartedActivity();
		// The steward is called through a tel: URI built from the keeper's number in the loaded
		// data.
		assertEquals("tel:13800000003", dial.getData().toString());
	}

	@Test
	public void sharingSaysNotLoadedUntilTheDetailArrivesThenOpensTheShareDialog() {
		Intent intent = new Intent().putExtra("house_id", "60100003").putExtra("house_code", "BJZR800003").putExtra("house_type", "2");
		// Only create runs here, and no reply is awaited, so the detail is not yet on the screen.
		ActivityController<HZ_HouseDetailActivity> c = Robolectric.buildActivity(HZ_HouseDetailActivity.class, intent).create();
		c.get().findViewById(R.id.iv_share).performClick();
		// Sharing without a detail is refused with the same not-loaded toast the backup control
		// uses.
		assertEquals("房源尚未加载完成", ShadowToast.getTextOfLatestToast());
		// Completing the lifecycle and awaiting the replies loads the detail, after which sharing
		// opens a dialog with a weixin option.
		c.start().resume().visible();
		Backend.awaitReplies();
		click(c.get(), R.id.iv_share);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.weixin));
	}

	@Test
	public void backFromThePayActionGoesHome() {
		Intent intent = new Intent().putExtra("house_id", "60100003").putExtra("house_code", "BJZR800003")
				.putExtra("house_type", 2).putExtra("PRE_ATY_ACTION", "ACTION_PAY");
		HZ_HouseDetailActivity a = Robolectric.buildActivity(HZ_HouseDetailActivity.class, intent).setup().get();
		Backend.awaitReplies();
		click(a, R.id.iv_left_back);
		// With that extra, back starts MainActivity.
		assertEquals(com.zaldevex.ziroomcustomer.MainActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
