/*
 * Tests the map opened from a house list. It covers business-circle counts for the area in view,
 * the rent filter recounting them, and a marker tap that lists a building's houses, one of which
 * opens its detail. open starts the activity single-top with an empty SearchCondition and a fixed
 * location, then waits for the replies before returning.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.model.SearchCondition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewHouseMapActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	/** The map as the whole-rent list's map button starts it. */
	static NewHouseMapActivity open() {
		Intent intent = new Intent(ApplicationEx.instance, NewHouseMapActivity.class);
		// This matches the flag that the sublet list's map button sets, as
		// NewHouseZhuanZListActivityTest checks.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("search_condition", new SearchCondition());
		intent.putExtra("search_location", "116.434000,39.941000");
		NewHouseMapActivity activity = Robolectric.buildActivity(NewHouseMapActivity.class, intent).setup().get();
		Backend.awaitReplies();
		return activity;
	}

	@Test
	public void businessAreaCountsFollowTheFilter() {
		NewHouseMapActivity activity = open();
		// At zoom 14 around this point, the first business circle reports four houses.
		activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.9978, 116.481), 14));
		Backend.awaitReplies();
		assertEquals("4", activity.bizcircleList.get(0).getHouse_counts());

		// rent 5000元-6000元: 望京 has one such house
		((ViewGroup) activity.linkListView.getChildAt(0)).getChildAt(1).performClick();
		((ListView) activity.linkListView.getChildAt(1)).performItemClick(null, 4, 4);
		// The rent filter opened on bar button 1 uses item 4 for 5000 to 6000. That choice sends a
		// new request, so the counts are read only after its reply.
		Backend.awaitReplies();
		assertEquals("望京", activity.bizcircleList.get(0).getBizcircle_name());
		assertEquals("1", activity.bizcircleList.get(0).getHouse_counts());
	}

	@Test
	public void mapShowsBuildingsAndAMarkerTapListsThatBuildingsHousesWhichOpen() {
		NewHouseMapActivity activity = open();

		List<Overlay> markers = activity.baiduMap.getOverlays();
		assertTrue(markers.size() > 0);

		activity.baiduMap.performMarkerClick((Marker) markers.get(0));
		Backend.awaitReplies();
		assertEquals(View.VISIBLE, activity.bottomSheetView.getVisibility());
		String code = activity.buildingList.get(0).getBuilding_code();
		ListView houses = (ListView) activity.pageViewsByCode.get(code).findViewById(R.id.gv_house);
		assertTrue(houses.getAdapter().getCount() > 2);
		// The adapter has two rows beyond the building's houses, one of them before the houses,
		// which is why row 1 below is house 0.
		assertEquals(activity.housesByBuildingCode.get(code).size() + 2, houses.getAdapter().getCount());

		// a row opens that house's detail
		houses.getAdapter().getView(1, null, houses).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.housesByBuildingCode.get(code).get(0).getHouse_code(), detail.getStringExtra("house_code"));
	}
}
