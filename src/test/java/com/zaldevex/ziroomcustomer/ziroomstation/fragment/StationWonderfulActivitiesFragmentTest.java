/*
 * Builds an activity card bean by hand and hosts the card fragment in a plain FragmentActivity. It
 * checks the date line and that tapping the card opens the web screen with the link, the title and
 * a ziru extra.
 */
package com.zaldevex.ziroomcustomer.ziroomstation.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.home.ZiRuWebViewActivity;
import com.zaldevex.ziroomcustomer.ziroomstation.model.StationProjectDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An activity card of a station project, hosted in a plain activity and tapped. */
@RunWith(RobolectricTestRunner.class)
public class StationWonderfulActivitiesFragmentTest {

	@Test
	public void cardShowsTheActivityAndOpensItsPage() {
		StationProjectDetailBean.DataBean.ActivityBean bean = new StationProjectDetailBean.DataBean.ActivityBean();
		bean.setActivityName("屋顶电影夜");
		// activityUrl is an image address; only linkUrl reaches the opened page.
		bean.setActivityUrl("http://localhost/pic.png");
		bean.setLinkUrl("http://localhost/movie");
		bean.setStartDate("2026-12-01");
		bean.setEndDate("2026-12-31");
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, StationWonderfulActivitiesFragment.newInstance(bean)).commitNow();

		// The dates are shown with slashes, joined by a dash, after a label prefix.
		assertEquals("活动时间：2026/12/01—2026/12/31",
				((TextView) host.findViewById(R.id.house_type)).getText().toString());
		((android.view.View) host.findViewById(R.id.house_address).getParent()).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(ZiRuWebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://localhost/movie", intent.getStringExtra("url"));
		assertEquals("屋顶电影夜", intent.getStringExtra("title"));
		assertEquals("ziruviewpager", intent.getStringExtra("ziru"));
	}
}
