/*
 * Runs MainActivity under Robolectric, finds the minsu page among its fragments, shows it and
 * checks its CMS sections, server lists, search, detail links, landlord entry, customer service,
 * coupon, sharing, chat notifications and today's-special refresh. The MinsuRoutes flags set
 * before showPage decide whether the CMS or server requests fail, and setUp resets both flags and
 * the minsu city code before every test. showPage turns the pager to the page, waits for replies
 * and lays the view out at 480 by 800 so RecyclerView rows exist. clickItem clicks such rows,
 * nextStarted reads the Intent they start, and rows builds the house list from that intent and
 * returns its items as strings.
 */
package com.zaldevex.ziroomcustomer.minsu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hyphenate.chat.EMMessage;
import com.facebook.soloader.SoLoader;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.minsu.activity.MinsuHouseListBadActivity;
import com.zaldevex.ziroomcustomer.minsu.activity.MinsuWebActivity;
import com.zaldevex.ziroomcustomer.minsu.common.MinsuCityConfig;
import com.zaldevex.ziroomcustomer.minsu.utils.MinsuShareUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;
import stub.backend.MinsuRoutes;

/** The minsu home page, shown as a page of MainActivity's home pager. */
@RunWith(RobolectricTestRunner.class)
public class MinsuHomeFragmentTest {
	/**
	 * Holds the activity built by the latest showPage; nextStarted reads intents from it, so a
	 * second showPage makes the first activity's intents unreachable.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		MinsuRoutes.cmsDown = false;
		MinsuRoutes.serverDown = false;
		MinsuCityConfig.cityCode = null;
		// Fresco keeps its setup in static state that outlives a single test, so it is initialized
		// only once, with SoLoader put in test mode first.
		if (!Fresco.hasBeenInitialized()) {
			SoLoader.setInTestMode();
			Fresco.initialize(RuntimeEnvironment.getApplication());
		}
	}

	private MinsuHomeFragment showPage() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main_home);
		Backend.awaitReplies();
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MinsuHomeFragment) {
				MinsuHomeFragment page = (MinsuHomeFragment) f;
				// Starts at the last pager position. The loop then finds the page's real position
				// by asking the adapter for each item and comparing it with the fragment by
				// identity.
				int index = pager.getAdapter().getCount() - 1;
				for (int i = 0; i < pager.getAdapter().getCount(); i++) {
					if (pager.getAdapter().instantiateItem(pager, i) == page) {
						index = i;
					}
				}
				// When the page is not the first one it has not been shown yet, so an empty
				// destination title proves it does not load before it is shown.
				if (index > 0) {
					assertEquals("not loaded before it is shown", "", title(page.minsu_home_mdd));
				}
				pager.setCurrentItem(index);
				Backend.awaitReplies();
				// Without a measure and layout pass RecyclerView creates no view holders, and
				// clickItem would find no rows.
				layout(page.getView());
				return page;
			}
		}
		throw new AssertionError("no minsu page in MainActivity");
	}

	private static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 800);
	}

	private static String title(View section) {
		return ((TextView) section.findViewById(R.id.title)).getText().toString();
	}

	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void clickItem(View section, int position) {
		RecyclerView list = (RecyclerView) section.findViewById(R.id.recyclerview);
		// The position must already have a laid-out holder; otherwise
		// findViewHolderForAdapterPosition returns null and the click throws.
		click(list.findViewHolderForAdapterPosition(position).itemView);
	}

	private Intent nextStarted() {
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	private static List<String> rows(Intent intent) {
		MinsuHouseListBadActivity list = Robolectric.buildActivity(MinsuHouseListBadActivity.class, intent).setup().get();
		Backend.awaitReplies();
		ListView lv = (ListView) list.findViewById(R.id.lv_minsu_houses);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Each row is String.valueOf of its adapter item, so checks such as a row starting
			// with a house name depend on the item's toString.
			rows.add(String.valueOf(lv.getAdapter().getItem(i)));
		}
		return rows;
	}

	@Test
	public void cmsSectionsAndServerListsShowWhenThePageIsShown() {
		MinsuHomeFragment page = showPage();
		assertEquals("精选目的地", title(page.minsu_home_mdd));
		assertEquals("自如驿", title(page.minsu_home_zry));
		assertEquals(View.VISIBLE, page.minsu_home_ad_banner.getVisibility());
		assertEquals("今夜特价", title(page.minsu_home_today));
		assertEquals("民宿TOP50", title(page.minsu_home_top));
		assertEquals("最新上线", title(page.minsu_home_new));
		assertEquals(View.VISIBLE, page.lav_home.getVisibility());
	}

	@Test
	public void failedCmsRequestHidesItsSectionsOnly() {
		// Only the CMS requests fail here; the CMS-driven sections hide while the server-driven
		// top list must stay visible.
		MinsuRoutes.cmsDown = true;
		MinsuHomeFragment page = showPage();
		for (View section : new View[]{page.minsu_home_mdd, page.minsu_home_zry, page.minsu_home_huanx,
				page.minsu_home_fangd, page.minsu_home_pinp, page.minsu_home_ad_banner}) {
			assertEquals(View.GONE, section.getVisibility());
		}
		assertEquals(View.VISIBLE, page.minsu_home_top.getVisibility());
	}

	@Test
	public void searchOpensAllHousesAndADestinationItsCity() {
		MinsuHomeFragment page = showPage();
		click(page.iv_search);
		// Searching with no destination is expected to list 4 houses; the first destination, 杭州,
		// narrows the list to 2.
		assertEquals(4, rows(nextStarted()).size());

		clickItem(page.minsu_home_mdd, 0);
		Intent intent = nextStarted();
		assertEquals("杭州", intent.getStringExtra("title"));
		List<String> rows = rows(intent);
		assertEquals(2, rows.size());
		assertTrue(rows.get(0).startsWith("西湖边的小院"));
	}

	@Test
	public void houseOpensItsDetailAndComesBackAsRecentlyViewed() {
		MinsuHomeFragment page = showPage();
		clickItem(page.minsu_home_today, 0);
		// The today's-special item opens a web page whose url carries the house's fid and rentWay.
		assertTrue(nextStarted().getStringExtra("url").contains("minsu/house/detail?fid=ms1002&rentWay=1"));

		// showPage builds a new MainActivity, so a recently-viewed section there shows that the
		// viewed house was kept beyond the first activity.
		MinsuHomeFragment again = showPage();
		assertEquals(View.VISIBLE, again.minsu_home_history.getVisibility());
		assertEquals("最近浏览", title(again.minsu_home_history));
	}

	@Test
	public void landlordEntryAndCustomerService() {
		MinsuHomeFragment page = showPage();
		click(page.to_landlord);
		assertTrue(nextStarted().getStringExtra("url").endsWith("minsu/landlord"));

		click(page.to_minsu_customer_service);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The customer service dialog is expected to list the phone number in its first item.
		assertTrue(String.valueOf(dialog.getItems()[0]).contains("4000000000"));
	}

	@Test
	public void newUserCouponOpensTheHouseList() {
		MinsuHomeFragment page = showPage();
		click(page.lav_home);
		// The coupon view opens a popup, and the popup's button is expected to start the house
		// list.
		click(ShadowAlertDialog.getLatestDialog().findViewById(R.id.tv_minsu_popup_button));
		assertEquals(MinsuHouseListBadActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void sharedColumnReachesThePlatformChosen() {
		MinsuHomeFragment page = showPage();
		clickItem(page.minsu_home_huanx, 0);
		Intent intent = nextStarted();
		assertEquals(MinsuWebActivity.class.getName(), intent.getComponent().getClassName());
		MinsuWebActivity web = Robolectric.buildActivity(MinsuWebActivity.class, intent).setup().get();
		final List<String> platforms = new ArrayList<String>();
		// Records the name of each platform the share dialog reports, so the QQ icon can be
		// checked to reach QQ and nothing else.
		MinsuShareUtil.getInstance().setOnPlatformClickListener(p -> platforms.add(p.getName()));

		click(web.findViewById(R.id.tv_web_share));
		DialogFragment share = (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("shareDialog");
		click(share.getDialog().findViewById(R.id.dialog_shareIcon_qq));
		assertEquals("[QQ]", platforms.toString());
	}

	@Test
	public void houseSharedToWechatCarriesItsNameAndPictureAndTellsItWasNotDone() throws Exception {
		MinsuHomeFragment page = showPage();
		clickItem(page.minsu_home_today, 0);
		MinsuWebActivity web = Robolectric.buildActivity(MinsuWebActivity.class, nextStarted()).setup().get();
		click(web.findViewById(R.id.tv_web_share));
		DialogFragment share = (DialogFragment) web.getSupportFragmentManager().findFragmentByTag("shareDialog");
		assertEquals("湖滨loft", share.getArguments().getString("title"));
		CompletableFuture<Bitmap> picture = new CompletableFuture<Bitmap>();
		// The picture arrives through a callback that completes the future. get waits up to 10
		// seconds and fails the test with a timeout if none arrives.
		MinsuShareUtil.GetLocalOrNetBitmap(share.getArguments().getString("pic"), picture::complete);
		assertNotNull(picture.get(10, TimeUnit.SECONDS));

		click(share.getDialog().findViewById(R.id.dialog_shareIcon_wechat));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onlyMinsuChatMessagesAreNotified() {
		MinsuHomeFragment page = showPage();
		EMMessage minsu = new EMMessage();
		minsu.setAttribute("zaldevexFlag", "ZALDEVEX_MINSU_IM");
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// A message without the minsu flag attribute must add no notification; a batch that also
		// holds one flagged message raises the count to 1.
		page.onMessageReceived(Arrays.asList(new EMMessage()));
		assertEquals(0, shadowOf(notifications).size());
		page.onMessageReceived(Arrays.asList(new EMMessage(), minsu));
		assertEquals(1, shadowOf(notifications).size());
	}

	@Test
	public void todaysSpecialRefreshedWithoutServerSectionsOpensThePlainList() {
		MinsuRoutes.serverDown = true;
		MinsuHomeFragment page = showPage();
		assertEquals(View.GONE, page.minsu_home_today.getVisibility());
		// With the server requests failing the section starts hidden. The looper clock is then
		// moved on 3 seconds before the refresh broadcast, and the reload is expected to show the
		// section.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("action_today_special_load_data"));
		Backend.awaitReplies();
		assertEquals(View.VISIBLE, page.minsu_home_today.getVisibility());
		click(page.minsu_home_today.findViewById(R.id.more));
		// The more link of the refreshed section is expected to open the list without a
		// todayDiscountCode extra.
		assertEquals(null, nextStarted().getStringExtra("todayDiscountCode"));
	}
}
