package com.zaldevex.ziroomcustomer.newclean.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceHistoryList;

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
		assertEquals(4, ((ListView) activity.findViewById(R.id.xl_repair)).getAdapter().getCount() - 
				((ListView) activity.findViewById(R.id.xl_repair)).getHeaderViewsCount()
				- ((ListView) activity.findViewById(R.id.xl_repair)).getFooterViewsCount());

		activity.findViewById(R.id.iv_service_list).performClick();
		Backend.awaitReplies();
		assertEquals(ServiceHistoryList.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_message_dot).getVisibility());
	}
}
