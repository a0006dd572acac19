/*
 * Places HomePageFragmentOrigin in a real MainActivity and checks that its section cards, section
 * heads and banner open the right screens, that community cards take their width from the host,
 * and that a failed request leaves the sections hidden. show drains the main looper before waiting
 * on Backend, the reverse of the order HomePageFragment3Test uses. click returns the next started
 * intent after draining the looper, and card reaches the index-th item inside a section's
 * ll_section_items.
 */
package com.zaldevex.ziroomcustomer.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zaldevex.commonlibrary.widget.convenientbanner.ConvenientBanner;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.findhouse.NewHouseListActivity;
import com.zaldevex.ziroomcustomer.findhouse.view.RentHouseDetailActivity;
import com.zaldevex.ziroomcustomer.home.bean.MoreBean;
import com.zaldevex.ziroomcustomer.newclean.activity.CleanTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/** The previous home page and its rent page, in MainActivity (the rent page reads its communityParam). */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentOriginTest {
	private MainActivity activity;
	private View view;

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	private void show() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The life tab is shown and flushed first, so the replace below is the last change to the
		// main content area.
		activity.showTab(R.id.tv_tab_life);
		activity.getSupportFragmentManager().executePendingTransactions();
		HomePageFragmentOrigin fragment = new HomePageFragmentOrigin();
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, fragment).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		// The wait comes after the drain; the view is kept once the replies are in.
		Backend.awaitReplies();
		view = fragment.getView();
	}

	private Intent click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Each section layout holds its cards in ll_section_items, so one helper serves every section
	 * by its id.
	 */
	private View card(int sectionId, int index) {
		return ((ViewGroup) view.findViewById(sectionId).findViewById(R.id.ll_section_items)).getChildAt(index);
	}

	@Test
	public void sectionsOpenTheirScreens() {
		show();
		Intent detail = click(card(R.id.joint_recommend, 0));
		// A shared-rent card opens RentHouseDetailActivity, not the HZ detail screen the other
		// home pages open.
		assertEquals(RentHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("60100016", detail.getStringExtra("house_id"));
		Intent more = click(view.findViewById(R.id.entire_recommend).findViewById(R.id.ll_section_head));
		assertEquals(NewHouseListActivity.class.getName(), more.getComponent().getClassName());
		// A section head opens the full list, with the section's filter passed as a serialized
		// MoreBean.
		assertEquals("整租", ((MoreBean) more.getSerializableExtra("more")).getHouse_type());
		assertEquals(CleanTypeActivity.class.getName(), click(card(R.id.service, 0)).getComponent().getClassName());
		int cardWidth = card(R.id.community, 0).getLayoutParams().width;
		// The community card's layout width must equal the host's communityParam exactly.
		assertEquals(activity.communityParam, cardWidth);
	}

	@Test
	public void bannerOpensItsWebPage() {
		show();
		ConvenientBanner banner = (ConvenientBanner) view.findViewById(R.id.zi_banner_rent);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// ConvenientBanner's first child is its pager, and the pager's first child is the first
		// page.
		ViewGroup pager = (ViewGroup) banner.getChildAt(0);
		Intent web = click(pager.getChildAt(0));
		assertEquals("https://rental.example/act/origin1", web.getStringExtra("url"));
	}

	@Test
	public void failedRequestKeepsTheSectionsHidden() {
		// An address on port 1 of the local host refuses connections, so the load fails, the
		// sections stay GONE and the failure toast appears.
		System.setProperty("app.base.url", "http://127.0.0.1:1/");
		show();
		assertEquals(View.GONE, view.findViewById(R.id.joint_recommend).getVisibility());
		assertEquals("网络请求失败，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
	}
}
