/*
 * Hosts HomePageFragment3 in a bare FragmentActivity and checks where its banner, sections and
 * service grid lead, how choosing a city reloads the page, and what shows when requests fail or
 * the device is offline. show creates a fresh host on each call, adds the fragment to the content
 * root, waits on Backend and then drains the main looper. click taps a view, drains the looper and
 * returns the next started intent, or null if none. Choosing a city changes global state through
 * CityManager, which resetCity sets back after each test.
 */
package com.zaldevex.ziroomcustomer.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.findhouse.NewHouseListActivity;
import com.zaldevex.ziroomcustomer.findhouse.view.HZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newclean.activity.CleanTypeActivity;
import com.zaldevex.ziroomcustomer.webview.HomeWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.AccountRoutes;
import stub.backend.Backend;

/** The older home page HomePageFragment3, in a plain activity (it expects no particular host). */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragment3Test {
	private FragmentActivity activity;
	/**
	 * Kept so the city test can reach the fragment's headPopup field.
	 */
	private HomePageFragment3 fragment;
	private View view;

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	@After
	public void resetCity() {
		// Without this reset, the city picked in one test would carry over to the next.
		CityManager.changeCity("110000");
	}

	private void show() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		fragment = new HomePageFragment3();
		// commitNow attaches the fragment right away, so its view exists before the waits that
		// follow.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		Backend.awaitReplies();
		// Draining after the wait runs the UI work the replies posted before the view is kept.
		shadowOf(Looper.getMainLooper()).idle();
		view = fragment.getView();
	}

	private Intent click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void bannerOpensItsPage() {
		show();
		ViewPager pager = (ViewPager) view.findViewById(R.id.view_pager_homepage);
		// Two banner pages come from the loaded data.
		assertEquals(2, pager.getAdapter().getCount());
		// The first page is tapped as the pager's first child, which exists because setup laid the
		// activity out; it opens ZiRuWebViewActivity with the banner's url.
		Intent web = click(pager.getChildAt(0));
		assertEquals(ZiRuWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://rental.example/act/spring", web.getStringExtra("url"));
	}

	@Test
	public void sectionsOpenTheirScreens() {
		show();
		assertEquals("芳古园一区3居室-04卧", ((TextView) view.findViewById(R.id.tv_reconmand_addr)).getText().toString());
		Intent detail = click(view.findViewById(R.id.iv_reconmand));
		assertEquals(HZ_HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("60100016", detail.getStringExtra("house_id"));
		// The recommendation passes both its house id and its code to the detail screen.
		assertEquals("BJZR800016-04", detail.getStringExtra("house_code"));
		Intent list = click(view.findViewById(R.id.ll_house_click));
		assertEquals(NewHouseListActivity.class.getName(), list.getComponent().getClassName());
		// The search condition travels as a Serializable extra whose house_type marks the
		// shared-rent list.
		assertEquals("合租", ((SearchCondition) list.getSerializableExtra("searchCondition")).getHouse_type());
		Intent activityPage = click(view.findViewById(R.id.ll_home_huodong));
		assertEquals(ZiRuWebViewActivity.class.getName(), activityPage.getComponent().getClassName());
		assertEquals("302", activityPage.getStringExtra("activity_id"));
		Intent story = click(view.findViewById(R.id.iv_ziromer));
		assertEquals(HomeWebActivity.class.getName(), story.getComponent().getClassName());
		assertEquals("https://rental.example/story/1", story.getStringExtra("url"));
	}

	@Test
	public void serviceEntryNeedsLoginAndASignedContract() {
		show();
		GridView grid = (GridView) view.findViewById(R.id.gridView_main);
		// The first grid cell is built once from the adapter and tapped twice, so the same
		// listener is hit first logged out, then logged in.
		View clean = grid.getAdapter().getView(0, null, grid);
		assertEquals(EntryActivity.class.getName(), click(clean).getComponent().getClassName());
		// The user is parsed from AccountRoutes' JSON for that phone; with it and the login flag,
		// the same cell opens CleanTypeActivity.
		ApplicationEx.instance.setUser(JSON.parseObject(AccountRoutes.userJson("13800001111"), UserInfo.class));
		ApplicationEx.instance.setLoginState(true);
		assertEquals(CleanTypeActivity.class.getName(), click(clean).getComponent().getClassName());
	}

	@Test
	public void cityChoiceReloadsThePageOfThatCity() {
		show();
		click(view.findViewById(R.id.head_layout));
		// The popup's content view is the city list itself.
		ListView cities = (ListView) fragment.headPopup.getWindow().getContentView();
		// Row 1 is the second city; the list is passed as the clicked view.
		cities.performItemClick(cities, 1, 1);
		Backend.awaitReplies();
		// The city change reloads the page, so replies are awaited and their posted work run
		// before the header is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("上海", ((TextView) view.findViewById(R.id.tv_location)).getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(R.id.ll_hide).getVisibility());
	}

	@Test
	public void failedRequestShowsTheNotice() {
		// An address on port 1 of the local host refuses connections, so the page load fails and
		// ll_hide shows its message in its first child.
		System.setProperty("app.base.url", "http://127.0.0.1:1/");
		show();
		LinearLayout notice = (LinearLayout) view.findViewById(R.id.ll_hide);
		assertEquals(View.VISIBLE, notice.getVisibility());
		assertEquals("可能网络不佳,请稍后再试", ((TextView) notice.getChildAt(0)).getText().toString());
	}

	@Test
	public void offlineShowsTheBannersOfTheLastVisit() {
		show();
		// With no active network and an unreachable base URL, the second show can only fill its
		// two banner pages from what the first visit left.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		System.setProperty("app.base.url", "http://127.0.0.1:1/");
		show();
		assertEquals(2, ((ViewPager) view.findViewById(R.id.view_pager_homepage)).getAdapter().getCount());
	}
}
