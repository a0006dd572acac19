/*
 * Robolectric tests of the home cleaning screen. One checks the service list and the orders icon
 * while logged in. The other opens the screen once with a network and again with no active
 * network, and expects the same first service.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceHistoryList;
import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeCleanActivityTest {

	@Test
	public void listsTheServicesAndOpensTheOrders() throws Exception {
		CleanTestSupport.start(true);
		HomeCleanActivity activity = Robolectric.buildActivity(HomeCleanActivity.class,
				new Intent(ApplicationEx.instance, HomeCleanActivity.class)).setup().get();
		Backend.awaitReplies();
		ListView list = activity.findViewById(R.id.xl_repair);
		// Header and footer rows are taken out of the adapter count, leaving four services.
		assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		activity.findViewById(R.id.iv_service_list).performClick();
		Backend.awaitReplies();
		assertEquals(ServiceHistoryList.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// After the orders icon is tapped and its replies land, the message dot is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.tv_message_dot).getVisibility());
	}

	@Test
	public void offlineShowsTheListSavedOnline() throws Exception {
		CleanTestSupport.start(false);
		// This first open only lets the screen load its list while a network is present.
		Robolectric.buildActivity(HomeCleanActivity.class, new Intent(ApplicationEx.instance, HomeCleanActivity.class)).setup();
		Backend.awaitReplies();
		ConnectivityManager cm = (ConnectivityManager) ApplicationEx.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network from here on, the second instance must still show the service
		// first loaded online.
		shadowOf(cm).setActiveNetworkInfo(null);
		HomeCleanActivity offline = Robolectric.buildActivity(HomeCleanActivity.class,
				new Intent(ApplicationEx.instance, HomeCleanActivity.class)).setup().get();
		CleanTestSupport.idle();
		ListView list = offline.findViewById(R.id.xl_repair);
		assertEquals("日常保洁", ((CleanItem) list.getItemAtPosition(list.getHeaderViewsCount())).getServiceInfoName());
	}
}
