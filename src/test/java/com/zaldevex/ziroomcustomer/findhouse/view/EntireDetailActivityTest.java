/*
 * Drives EntireDetailActivity under Robolectric against Backend, started with an int house_type,
 * and checks what the loaded flat screen shows and where each control leads. Every test first
 * calls open, which builds the activity fully and waits for Backend's replies before any
 * assertion. click taps a view, drains the main looper and waits on Backend again, because a tap
 * may post work or send further requests. Outcomes are read from view text, child counts, toasts,
 * the collect list and the next started intent; opening id 69999999 leads to the error view
 * instead of a detail.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.findhouse.HouseMapLocationActivity;
import com.zaldevex.ziroomcustomer.home.ScanPhotoActivity;
import com.zaldevex.ziroomcustomer.my.InitiateAppointActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** The whole-flat detail screen, started as its recommendation list starts it (house_type 5, an int). */
@RunWith(RobolectricTestRunner.class)
public class EntireDetailActivityTest {
	/**
	 * The screen under test, reassigned by each open call; every helper reads it, so open must run
	 * before them in a test.
	 */
	private EntireDetailActivity a;

	@Before
	public void setUp() throws Exception {
		// Backend has to be running before any activity is built, because the screen sends its
		// requests while setup runs.
		Backend.start();
	}

	private void open(String id) {
		// house_type goes in as the int 5, and the collect test later finds the flat saved with
		// that same type.
		Intent intent = new Intent().putExtra("house_id", id).putExtra("house_code", "BJZR800004").putExtra("house_type", 5);
		// setup takes the activity through create, start, resume and visible, so its views exist
		// when it returns.
		a = Robolectric.buildActivity(EntireDetailActivity.class, intent).setup().get();
		// Assertions only make sense once Backend has answered, so open returns after the replies
		// rather than right after setup.
		Backend.awaitReplies();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		// Runs what the tap posted to the main looper before waiting for any request it caused.
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private Intent started() {
		// getNextStartedActivity removes the intent it returns, so each call yields the next
		// recorded start or null when there is none.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void showsTheFlatItsRoomsCommunityStewardAndRecommendations() {
		open("60100004");
		assertEquals("望京花园2居室-整套", text(R.id.housedetail_houseinfo_tv_title));
		assertEquals("¥7300", text(R.id.housedetail_houseinfo_tv_rental));
		assertEquals("2室1厅", text(R.id.bedroom_parlor));
		// Two tags, three room rows and four photo index dots are the counts this flat's detail
		// produces.
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.housedetail_houseinfo_ll_tag)).getChildCount());
		assertEquals(3, ((LinearLayout) a.findViewById(R.id.house_spaceconfig_list)).getChildCount());
		assertEquals(4, ((LinearLayout) a.findViewById(R.id.lv_imgIndex)).getChildCount());
		assertEquals("塔楼", text(R.id.tv_findlife_buildType));
		assertEquals("您的管家：张管家", text(R.id.housedetail_housekeeper_name));
		assertEquals("立即签约", text(R.id.tv_sign));
		assertEquals(3, ((RecyclerView) a.findViewById(R.id.recyclerview_horizontal)).getAdapter().getItemCount());
	}

	@Test
	public void tapOnTheFirstPhotoOpensTheViewerAtIt() {
		open("60100004");
		// The carousel is a fragment whose root view is cast to ViewPager; the current page is
		// instantiated straight from the adapter so it can be tapped without a layout pass.
		ViewPager pager = (ViewPager) a.getSupportFragmentManager().findFragmentById(R.id.cycleViewPager).getView();
		((View) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).performClick();
		Intent i = started();
		assertEquals(ScanPhotoActivity.class.getName(), i.getComponent().getClassName());
		// A default of -9 makes a missing position extra fail the check instead of passing as 0.
		assertEquals(0, i.getIntExtra("position", -9));
	}

	@Test
	public void detailRequestThatFailsShowsTheErrorView() {
		open("69999999");
		assertEquals("网络不佳，请点击图片进行刷新", text(R.id.tv_empty));
	}

	@Test
	public void collectPutsTheFlatOnTheBackupList() {
		open("60100004");
		click(R.id.ll_addAlternate);
		// The collect control's second child is its label, which switches to the collected text
		// once the tap is handled.
		assertEquals("已收藏", ((TextView) ((LinearLayout) a.findViewById(R.id.ll_addAlternate)).getChildAt(1)).getText().toString());
		// The entry is looked up with an empty first argument, the flat's id and code, and type 5
		// as the screen was started.
		assertTrue(AlternateListingDao.isExist(a, "", "60100004", "BJZR800004", 5));
	}

	@Test
	public void bookOpensTheBookingForm() {
		open("60100004");
		click(R.id.tv_appointing);
		Intent i = started();
		assertEquals(InitiateAppointActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("BJZR800004", i.getStringExtra("house_code"));
	}

	@Test
	public void callDialsTheSteward() {
		open("60100004");
		click(R.id.housedetail_housekeeper_contact);
		assertEquals(Intent.ACTION_DIAL, started().getAction());
	}

	@Test
	public void shareThatIsNotDoneSaysSo() {
		open("60100004");
		click(R.id.iv_share);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mapShowsTheCommunity() {
		open("60100004");
		click(R.id.iv_map);
		Intent i = started();
		assertEquals(HouseMapLocationActivity.class.getName(), i.getComponent().getClassName());
		// The map receives the community's position as two numbers joined by a comma, each with
		// six decimals.
		assertEquals("116.480000,39.999600", i.getStringExtra("search_location"));
	}

	@Test
	public void recommendedHouseOpensItsDetailScreen() {
		open("60100004");
		RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview_horizontal);
		// A RecyclerView creates its row views only during layout, so it is measured and laid out
		// by hand before its first child can be tapped.
		list.measure(0, 0);
		list.layout(0, 0, 1000, 1000);
		list.getChildAt(0).performClick();
		Intent i = started();
		assertEquals(HZ_HouseDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("60100003", i.getStringExtra("house_id"));
		// The recommended house opens in HZ_HouseDetailActivity with an int house_type of 2, not
		// the 5 this screen was started with.
		assertEquals(2, i.getIntExtra("house_type", 0));
	}
}
