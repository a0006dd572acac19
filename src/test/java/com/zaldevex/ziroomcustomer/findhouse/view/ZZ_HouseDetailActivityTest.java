/*
 * Covers ZZ_HouseDetailActivity started with house_type "3" and a fixed code: the loaded flat, the
 * error view, collecting, the pay-way dialog, signing while logged out, and a sign countdown that
 * must outlive the screen. open builds the activity fully and waits for Backend's replies. click
 * idles the main looper for 600 ms instead of just draining it, so consecutive taps in one test
 * each get through. Results are read from view text, child counts, a fragment found by tag and the
 * next started intent.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import org.robolectric.android.controller.ActivityController;
import stub.backend.Backend;

/** The whole-flat (sublet) detail screen, started as the home and search screens start it. */
@RunWith(RobolectricTestRunner.class)
public class ZZ_HouseDetailActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	private ZZ_HouseDetailActivity open(String id) {
		// Every open uses the same code and type; only the id changes between the loaded and the
		// failing case.
		Intent intent = new Intent().putExtra("house_id", id).putExtra("house_code", "BJZR800012").putExtra("house_type", "3");
		ZZ_HouseDetailActivity a = Robolectric.buildActivity(ZZ_HouseDetailActivity.class, intent).setup().get();
		Backend.awaitReplies();
		return a;
	}

	/** A tap, then the half second the screen ignores taps for. */
	private static void click(ZZ_HouseDetailActivity a, int id) {
		a.findViewById(id).performClick();
		// 600 ms outlasts the half second, so the ignore window has closed before the next click
		// in the same test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Backend.awaitReplies();
	}

	private static String text(ZZ_HouseDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheFlatWithItsFacilitiesSurroundingsAndRecommendations() {
		ZZ_HouseDetailActivity a = open("60100012");
		assertEquals("华清嘉园3居室-整套", text(a, R.id.tv_house_title));
		assertEquals("2490", text(a, R.id.tv_rental));
		assertEquals("离地铁近", ((TextView) ((LinearLayout) a.findViewById(R.id.ll_tags)).getChildAt(0)).getText().toString());
		assertEquals("冰箱", ((TextView) ((LinearLayout) a.findViewById(R.id.ll_houseConfig_text)).getChildAt(0)).getText().toString());
		// Three surroundings titles and two recommendations are what this flat's detail produces.
		assertEquals(3, ((LinearLayout) a.findViewById(R.id.ll_houselife_titles)).getChildCount());
		assertEquals("立即签约", text(a, R.id.tv_sign));
		assertEquals(2, ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.recyclerview_horizontal)).getAdapter().getItemCount());
	}

	@Test
	public void detailRequestThatFailsShowsTheErrorView() {
		ZZ_HouseDetailActivity a = open("69999999");
		assertEquals("网络不佳，请点击图片进行刷新", text(a, R.id.tv_empty));
	}

	@Test
	public void collectingPayWayAndSigningLoggedOut() {
		ZZ_HouseDetailActivity a = open("60100012");
		click(a, R.id.ll_addAlternate);
		// The label here reads 已备选, not the 已收藏 of the whole-flat screen in EntireDetailActivity.
		assertEquals("已备选", ((TextView) ((LinearLayout) a.findViewById(R.id.ll_addAlternate)).getChildAt(1)).getText().toString());
		// Started with "3", the flat is saved with type 1, so the stored type is not taken
		// straight from the intent.
		assertTrue(AlternateListingDao.isExist(a, "", "60100012", "BJZR800012", 1));

		click(a, R.id.tv_pay_type);
		// The pay-way dialog is a PayWayDialogFragment on the framework FragmentManager, found by
		// its tag payway.
		PayWayDialogFragment payWay = (PayWayDialogFragment) a.getFragmentManager().findFragmentByTag("payway");
		assertEquals("2490元/月", ((TextView) payWay.getView().findViewById(R.id.rent_num)).getText().toString());

		click(a, R.id.tv_sign);
		// Logged out, signing opens EntryActivity.
		assertEquals(EntryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void signCountdownEndsWithTheScreen() {
		// A different house, with type "1", is used because its loaded detail shows the ll_sign
		// bar.
		Intent intent = new Intent().putExtra("house_id", "60100005").putExtra("house_code", "BJZR800005-01").putExtra("house_type", "1");
		ActivityController<ZZ_HouseDetailActivity> screen = Robolectric.buildActivity(ZZ_HouseDetailActivity.class, intent).setup();
		Backend.awaitReplies();
		assertEquals(View.VISIBLE, screen.get().findViewById(R.id.ll_sign).getVisibility());
		// The screen is destroyed and the clock is then moved two hours ahead, so any timer still
		// scheduled would fire after destroy; the test passes as long as nothing it runs throws.
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
	}
}
