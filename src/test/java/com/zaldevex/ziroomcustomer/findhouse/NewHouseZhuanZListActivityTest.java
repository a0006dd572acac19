/*
 * Checks the sublet list. Opened with an empty SearchCondition, it must list only houses of type
 * 3, open a row in the sublet detail screen, and start the map single-top at the first house. open
 * waits for the first page before returning, so every test reads a houseList already filled from
 * the stub.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.findhouse.view.ZZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.SearchCondition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewHouseZhuanZListActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	static NewHouseZhuanZListActivity open() {
		Intent intent = new Intent(ApplicationEx.instance, NewHouseZhuanZListActivity.class);
		intent.putExtra("searchCondition", new SearchCondition());
		NewHouseZhuanZListActivity activity = Robolectric.buildActivity(NewHouseZhuanZListActivity.class, intent).setup().get();
		Backend.awaitReplies();
		return activity;
	}

	@Test
	public void listShowsOnlySublets() {
		NewHouseZhuanZListActivity activity = open();
		// The stub holds three sublets, and each must carry house type 3.
		assertEquals(3, activity.houseList.size());
		for (HouseListSearchResult house : activity.houseList) {
			assertEquals(house.getHouse_name(), 3, house.getHouse_type());
		}
	}

	@Test
	public void subletRowOpensTheSubletDetail() {
		NewHouseZhuanZListActivity activity = open();
		ListView list = (ListView) activity.findViewById(R.id.xl_condition_result);
		// Position 1 is houseList index 0 because position 0 is the list header.
		list.getAdapter().getView(1, null, list).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		// The detail screen is checked by class, so a row must open the sublet detail and not
		// another screen.
		assertEquals(ZZ_HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(activity.houseList.get(0).getHouse_code(), detail.getStringExtra("house_code"));
	}

	@Test
	public void listShowsHousesAndItsMapButtonOpensTheMapAtTheFirstHouse() {
		NewHouseZhuanZListActivity activity = open();
		assertTrue(activity.houseList.size() > 0);

		activity.findViewById(R.id.btn_change).performClick();
		// The main looper is idled so work posted by the click has run before the started intent
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewHouseMapActivity.class.getName(), map.getComponent().getClassName());
		// The flag is tested with a mask because the intent may carry other flags as well.
		assertTrue((map.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
		assertNotNull(map.getSerializableExtra("search_condition"));
		// The location is the first house's longitude, a comma, then its latitude.
		assertEquals(activity.houseList.get(0).getHouse_lng() + "," + activity.houseList.get(0).getHouse_lat(),
				map.getStringExtra("search_location"));
	}
}
