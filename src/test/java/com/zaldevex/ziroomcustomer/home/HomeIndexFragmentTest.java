/*
 * Places HomeIndexFragment in a real MainActivity and checks its recommendation list, the guide
 * shade that is dismissed once and remembered, the find button switching the host's view, and the
 * notice shown when requests fail. show builds a fresh host each time, shows the life tab, swaps
 * the fragment into the main content area and waits on Backend before keeping the fragment's view.
 * The failure case points the base URL system property at an unreachable address before show.
 */
package com.zaldevex.ziroomcustomer.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.findhouse.view.HZ_HouseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** The oldest home page, in MainActivity (its menu and find buttons act on the host's tabs). */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexFragmentTest {
	private MainActivity activity;
	private View view;

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	private void show() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The life tab is shown and its pending transactions run first, so the replace below is
		// the last change made to the content container.
		activity.showTab(R.id.tv_tab_life);
		activity.getSupportFragmentManager().executePendingTransactions();
		HomeIndexFragment fragment = new HomeIndexFragment();
		// commitNow attaches the fragment synchronously, so its view exists before Backend's
		// replies are awaited.
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, fragment).commitNow();
		Backend.awaitReplies();
		view = fragment.getView();
	}

	@Test
	public void recommendedHousesOpenTheirDetail() {
		show();
		ListView list = (ListView) view.findViewById(R.id.homepage_lv);
		assertEquals(View.VISIBLE, list.getVisibility());
		// index_lv is a second list on the page, expected to hold two rows.
		assertEquals(2, ((ListView) view.findViewById(R.id.index_lv)).getAdapter().getCount());
		// The row is built straight from the adapter without a layout pass and tapped; it opens
		// HZ_HouseDetailActivity with the first house's id.
		View row = list.getAdapter().getView(0, null, list);
		row.performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(HZ_HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("60100016", detail.getStringExtra("house_id"));
	}

	@Test
	public void guideShowsOnceAndFindGoesToTheHomeTab() {
		show();
		View shade = view.findViewById(R.id.rl_shade);
		assertEquals(View.VISIBLE, shade.getVisibility());
		shade.performClick();
		// Dismissing the shade stores false under home_index_shade in the shadeState preferences,
		// which the test reads as the shown-once record.
		assertFalse(activity.getSharedPreferences("shadeState", 0).getBoolean("home_index_shade", true));
		view.findViewById(R.id.home_find).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// find makes the host's home pager visible.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.vp_main_home).getVisibility());
	}

	@Test
	public void failedRequestShowsTheNoNetworkNotice() {
		// An address on port 1 of the local host refuses connections, so the page's requests fail
		// and the no-network notice and toast appear.
		System.setProperty("app.base.url", "http://127.0.0.1:1/");
		show();
		assertEquals(View.VISIBLE, view.findViewById(R.id.not_net).getVisibility());
		assertEquals("网络请求失败，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
	}
}
