/*
 * Drives MainActivity under Robolectric and checks the first two pages of its home pager: their
 * house lists, banners, search, city switching, push badge, login and location dialogs, and error
 * notice. Each test calls page(index), which builds a fresh activity, turns the pager to that
 * page, drains the main looper and waits on Backend before returning the fragment at that index.
 * click then performs a view click, idles the looper and returns the next Intent the activity
 * started, so the assertions check where a tap leads without opening the started screen. The city
 * code set in setUp and the system properties set by single tests are global state that every page
 * built afterwards reads.
 */
package com.zaldevex.ziroomcustomer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.findhouse.NewHouseListActivity;
import com.zaldevex.ziroomcustomer.findhouse.NewHouseMapActivityADJ;
import com.zaldevex.ziroomcustomer.findhouse.view.RentHouseDetailActivity;
import com.zaldevex.ziroomcustomer.home.bean.MoreBean;
import com.zaldevex.ziroomcustomer.my.MyLogin;
import com.zaldevex.ziroomcustomer.newclean.activity.HomeCleanActivity;
import com.zaldevex.ziroomcustomer.webview.JsBridgeWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import stub.backend.Backend;

/** The two current home pages, as MainActivity's home pager shows them. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
	/**
	 * Set by page and read by click, so click only works once page has built an activity in the
	 * same test.
	 */
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		// Every test starts from this city code, which the shared page is expected to title 北京;
		// the switching tests move the global city away from it, so it must be set again before
		// each test.
		CityManager.changeCity("110000");
	}

	@After
	public void tearDown() {
		// Clears the location one test sets, so later tests build pages with no located city and
		// get no switch dialog.
		System.clearProperty("app.location");
	}

	/**
	 * Builds a new MainActivity on each call and replaces the field. Reading
	 * getFragments().get(index) relies on the fragment manager listing the pager's pages in pager
	 * order, with no other fragment ahead of them.
	 */
	private Fragment page(int index) {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main_home);
		pager.setCurrentItem(index);
		// Idling runs the posted page change and the fragment's start-up work, so its requests
		// have been sent before awaitReplies waits on them.
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
		return activity.getSupportFragmentManager().getFragments().get(index);
	}

	private LinearLayout rooms(Fragment page) {
		return (LinearLayout) page.getView().findViewById(R.id.ll_child_rooms);
	}

	private Intent click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent it returns, so consecutive clicks each see
		// their own intent. If the click started nothing it returns null, and a caller that reads
		// the component then fails with a NullPointerException.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void sharedPageShowsSharedHousesAndOpensTheirDetail() {
		Fragment page = page(0);
		assertTrue(page instanceof HomePageFragmentRentYoujia);
		assertEquals("北京", ((TextView) page.getView().findViewById(R.id.tv_home_city)).getText().toString());
		LinearLayout rooms = rooms(page);
		assertTrue(rooms.getChildCount() > 0);
		// The first room row is expected to open the detail screen with house id 60100016 from the
		// reply.
		Intent detail = click(rooms.getChildAt(0));
		assertEquals(RentHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("60100016", detail.getStringExtra("house_id"));
	}

	@Test
	public void wholePageBannerAndBrandImageOpenTheirWebPages() {
		Fragment page = page(1);
		assertTrue(page instanceof HomePageFragmentRentZz);
		LinearLayout banners = (LinearLayout) page.getView().findViewById(R.id.ll_child_banner);
		Intent banner = click(banners.getChildAt(0));
		assertEquals(JsBridgeWebActivity.class.getName(), banner.getComponent().getClassName());
		assertEquals("https://rental.example/act/zz1", banner.getStringExtra("url"));
		// Clicks the brand image and checks only its url extra. Because click already consumed the
		// banner's intent, the next started intent belongs to the image.
		assertEquals("https://rental.example/zz", click(page.getView().findViewById(R.id.sdv_rent)).getStringExtra("url"));
	}

	@Test
	public void searchOpensTheHouseListWithThePagesPreset() {
		Fragment page = page(1);
		Intent list = click(page.getView().findViewById(R.id.tv_home_search));
		assertEquals(NewHouseListActivity.class.getName(), list.getComponent().getClassName());
		// The search hands the list a MoreBean preset to this page's rent type, 整租 on the
		// whole-flat page.
		assertEquals("整租", ((MoreBean) list.getSerializableExtra("more")).getHouse_type());
	}

	@Test
	public void cityChosenInTheTitleBarReloadsThePage() {
		Fragment page = page(0);
		page.getView().findViewById(R.id.tv_home_city).performClick();
		// getLatestPopupWindow returns the window the title click just opened. Its content view is
		// expected to be a LinearLayout with one TextView per city, and index 1 is the second
		// city.
		PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
		LinearLayout cities = (LinearLayout) pop.getContentView();
		((TextView) cities.getChildAt(1)).performClick();
		// No looper idle happens here; the awaited replies alone are expected to rename the title
		// to 上海 and leave that city's room list empty.
		Backend.awaitReplies();
		assertEquals("上海", ((TextView) page.getView().findViewById(R.id.tv_home_city)).getText().toString());
		assertEquals(0, rooms(page).getChildCount());
	}

	@Test
	public void cityChosenOnTheHomePageIsSearchedAndSentByCleaning() {
		// One city choice is expected to reach three separate screens: the house search, the map's
		// district query and the cleaning list all send 310000 after the second popup entry is
		// picked.
		Fragment page = page(1);
		page.getView().findViewById(R.id.tv_home_city).performClick();
		LinearLayout cities = (LinearLayout) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		((TextView) cities.getChildAt(1)).performClick();
		Backend.awaitReplies();
		// The intent returned by click is used to build the real list activity, so its own search
		// request can be read back through Backend.lastParams.
		NewHouseListActivity list = Robolectric.buildActivity(NewHouseListActivity.class, click(page.getView().findViewById(R.id.tv_home_search))).setup().get();
		Backend.awaitReplies();
		assertEquals("310000", Backend.lastParams("house/search").get("city_id"));
		// the list's map, zoomed out to its districts, asks for that city's
		list.findViewById(R.id.btn_change).performClick();
		NewHouseMapActivityADJ map = Robolectric.buildActivity(NewHouseMapActivityADJ.class, shadowOf(list).getNextStartedActivity()).setup().get();
		((MapView) map.findViewById(R.id.mapView)).getMap().animateMapStatus(MapStatusUpdateFactory.zoomTo(12));
		Backend.awaitReplies();
		assertEquals("310000", Backend.lastParams("map/districts").get("city_id"));
		// HomeCleanActivity is built with no intent at all, so the city code it sends can only
		// come from state the earlier choice left behind, not from extras.
		Robolectric.buildActivity(HomeCleanActivity.class).setup();
		Backend.awaitReplies();
		assertEquals("310000", Backend.lastParams("clean/homeCleanList").get("cityCode"));
	}

	@Test
	public void pushArrivingWhileThePageShowsRaisesItsBadge() {
		Fragment page = page(0);
		// The broadcast is limited to the app's package and carries a title extra. A single
		// message is expected to make the badge visible with the count 1.
		activity.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(activity.getPackageName())
				.putExtra(JPushInterface.EXTRA_TITLE, "账单"));
		shadowOf(Looper.getMainLooper()).idle();
		TextView badge = (TextView) page.getView().findViewById(R.id.tv_home_msg_num);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());
	}

	@Test
	public void loginWithContractsShowsTheContractReminder() {
		// Logs in before the activity exists, so the page's first load already runs as this user
		// and the reminder dialog shows during page(0).
		MyLogin.as("13800001111", "abc12345");
		page(0);
		// getLatestDialog returns the most recently shown dialog, so this check holds only if no
		// other dialog opens after the reminder.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.home_contract_to_sign),
				((TextView) dialog.getWindow().findViewById(R.id.tv_content)).getText().toString());
	}

	@Test
	public void locatedInAnotherCityThePageOffersToSwitch() {
		// The property holds a city name followed by latitude and longitude. The page offers a
		// switch, and its right button is expected to set the global city code to 310000 and
		// retitle the page.
		System.setProperty("app.location", "上海市,31.23,121.47");
		Fragment page = page(0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getWindow().findViewById(R.id.btn_right).performClick();
		Backend.awaitReplies();
		assertEquals("310000", CityManager.cityCode);
		assertEquals("上海", ((TextView) page.getView().findViewById(R.id.tv_home_city)).getText().toString());
	}

	@Test
	public void failedRequestShowsTheRetryNotice() {
		// Points requests at a closed port on the local host so the page's load fails. The page is
		// then expected to show its error view and a network-failure toast.
		System.setProperty("app.base.url", "http://127.0.0.1:1/");
		Fragment page = page(0);
		assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tv_child_error).getVisibility());
		assertEquals("网络请求失败，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
	}
}
