/*
 * Opens MainActivity, switches to the life tab and checks what the fragment shows once backend
 * replies arrive: the banner pager with its dots, the recommendation list, and the pages each
 * entry opens. Other tests reload on a city change, make the life requests fail through
 * LifeRoutes.failing, or remove the active network before opening.
 */
package com.zaldevex.ziroomcustomer.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.contract.New_ZaldevexClubActivity;
import com.zaldevex.ziroomcustomer.home.ZiRuWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.LifeRoutes;

/** The life tab of MainActivity with the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LifeFragmentTest {
	/**
	 * Set by openLifeTab and read afterwards by each test to find views and started intents.
	 */
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		Backend.start();
	}

	@After
	public void heal() {
		// failing is static, so it is cleared after every test to keep one failing run from
		// reaching later ones.
		LifeRoutes.failing = false;
	}

	private LifeFragment openLifeTab() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.tv_tab_life).performClick();
		Backend.awaitReplies();
		// The tab click sends requests, so replies are awaited before the fragment is read from
		// the main content frame.
		return (LifeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
	}

	@Test
	public void showsBannersAndRecommendationsAndOpensTheirPages() {
		LifeFragment life = openLifeTab();
		assertEquals(View.VISIBLE, life.homepageViewPager.getVisibility());
		assertEquals(View.GONE, life.coverImage.getVisibility());
		LinearLayout dots = life.homePage_pointLayout;
		assertEquals(2, dots.getChildCount());
		// There is one dot per banner, and the first dot is enabled.
		assertTrue(dots.getChildAt(0).isEnabled());
		assertEquals(3, ((ListView) activity.findViewById(R.id.lv_life_recommend)).getAdapter().getCount());

		life.homeData.get(1).performClick();
		Intent banner = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZiRuWebViewActivity.class.getName(), banner.getComponent().getClassName());
		// The second banner's intent opens the web screen at an address ending in life/market.
		assertTrue(banner.getStringExtra("url").endsWith("life/market"));

		activity.findViewById(R.id.tv_reconmand_more).performClick();
		assertEquals(New_ZaldevexClubActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.ll_ziru_news).performClick();
		assertEquals("栖家NEWS", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
	}

	@Test
	public void newsOpensTheNewsPage() throws Exception {
		openLifeTab();
		activity.findViewById(R.id.ll_ziru_news).performClick();
		ZiRuWebViewActivity web = Robolectric.buildActivity(ZiRuWebViewActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// Here Backend.start() supplies the base address, and the web view must have loaded that
		// address plus life/news.
		assertEquals(Backend.start() + "life/news", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
	}

	@Test
	public void cityChangeReloadsWithoutDoublingTheBanners() {
		LifeFragment life = openLifeTab();
		activity.sendBroadcast(new Intent("select_city"));
		Backend.awaitReplies();
		// The select_city broadcast reloads the tab. The counts stay at 2 instead of 4, so the old
		// banners and dots are dropped before new ones are added.
		assertEquals(2, life.homeData.size());
		assertEquals(2, life.homePage_pointLayout.getChildCount());
	}

	@Test
	public void failedRequestsKeepTheCover() {
		LifeRoutes.failing = true;
		LifeFragment life = openLifeTab();
		assertEquals(View.VISIBLE, life.coverImage.getVisibility());
		assertEquals(View.GONE, life.homepageViewPager.getVisibility());
		assertFalse(life.homeData.size() > 0);
	}

	@Test
	public void offlineShowsTheNoNetworkNotice() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, opening the tab must show the no-network toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		openLifeTab();
		assertEquals("网络请求失败，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
	}
}
