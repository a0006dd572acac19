/*
 * Tests the service page inside MainActivity's home pager for a user signed in through MyLogin.
 * openServicePage builds MainActivity, finds the page whose fragment is a HomeServicePageFragment,
 * swipes to it, waits, and returns that fragment's view. The controller and activity are kept in
 * fields so tests can drive the lifecycle and read started intents. tearDown sets the city back to
 * 110000 because one test switches it.
 */
package com.zaldevex.ziroomcustomer.newServiceList.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.my.MyLogin;
import com.zaldevex.ziroomcustomer.newclean.activity.BiweeklyCleanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.Backend;
import stub.backend.ServiceRoutes;

@RunWith(RobolectricTestRunner.class)
public class HomeServicePageFragmentTest {
	/**
	 * Kept so a test can pause, stop and destroy the same MainActivity after the page has opened.
	 */
	private ActivityController<MainActivity> screen;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		ServiceRoutes.reset();
		MyLogin.as("13800001111", "abc12345");
	}

	@After
	public void tearDown() {
		CityManager.changeCity("110000");
	}

	/** Opens MainActivity and swipes its home pager to the service page. */
	private View openServicePage() {
		screen = Robolectric.buildActivity(MainActivity.class).setup();
		activity = screen.get();
		Backend.awaitReplies();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_main_home);
		FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
		// Searches by fragment type rather than by a fixed index, and fails with an AssertionError
		// when no page holds the service fragment.
		for (int i = 0; i < pages.getCount(); i++) {
			if (pages.getItem(i) instanceof HomeServicePageFragment) {
				pager.setCurrentItem(i);
				// Selecting the page posts work to the main looper. Idling and then waiting lets
				// the page's requests finish before its view is read.
				shadowOf(Looper.getMainLooper()).idle();
				Backend.awaitReplies();
				return pages.getItem(i).getView();
			}
		}
		throw new AssertionError("no service page");
	}

	@Test
	public void servicePageShowsTheServicesTheCleanerAndTheSteward() {
		View page = openServicePage();
		assertEquals(View.VISIBLE, page.findViewById(R.id.zi_banner_service).getVisibility());
		assertEquals("王阿姨", ((TextView) page.findViewById(R.id.tv_cleaner_name)).getText().toString());
		assertEquals("李管家", ((TextView) page.findViewById(R.id.tv_keeper_name)).getText().toString());
		GridView services = (GridView) page.findViewById(R.id.gv_ziroomer);
		assertEquals(4, services.getAdapter().getCount());

		// Clicking the built view at grid position 0 starts BiweeklyCleanActivity.
		services.getAdapter().getView(0, null, services).performClick();
		assertEquals(BiweeklyCleanActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void selectedServicesAreHiddenInHangzhou() {
		View page = openServicePage();
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_choice_service).getVisibility());
		// The selected-services block is VISIBLE for the starting city and GONE after switching to
		// 330100. The idle and the wait let the change and any reload finish first.
		CityManager.changeCity("330100");
		shadowOf(Looper.getMainLooper()).idle();
		Backend.awaitReplies();
		assertEquals(View.GONE, page.findViewById(R.id.ll_choice_service).getVisibility());
	}

	@Test
	public void leavingWhileTheServicesReloadIgnoresTheirReplies() {
		openServicePage();
		// sendBroadcastSync delivers the type-17 broadcast at once. The screen is destroyed before
		// awaitReplies, so the page's replies arrive after it is gone, and the test passes if
		// handling them throws nothing.
		LocalBroadcastManager.getInstance(activity).sendBroadcastSync(
				new Intent("com.zaldevex.commonlibrary.login.broadcast").putExtra("type", 17));
		screen.pause().stop().destroy();
		Backend.awaitReplies();
	}
}
