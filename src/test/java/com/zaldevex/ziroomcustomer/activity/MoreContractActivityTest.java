/*
 * Opens the contract page screen and checks that its title, that the web view was given a page
 * bundled in the app's assets, and that the back button finishes the screen.
 */
package com.zaldevex.ziroomcustomer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreContractActivityTest {

	@Test
	public void showsTheBundledPageAndGoesBack() {
		MoreContractActivity activity = Robolectric.buildActivity(MoreContractActivity.class,
				new Intent(ApplicationEx.instance, MoreContractActivity.class)).setup().get();
		assertEquals("欢乐谷自如寓", ((TextView) activity.findViewById(R.id.tv_more_title)).getText().toString());
		// The shadow WebView records the last url passed to it, so the check needs no page
		// rendering.
		assertEquals("file:///android_asset/more/huanlegu.html",
				shadowOf((WebView) activity.findViewById(R.id.wv_more)).getLastLoadedUrl());
		activity.findViewById(R.id.iv_more_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
