/*
 * Tests the map screen that the house list opens at a house's position. Buildings are drawn as
 * markers on the Baidu map, and tapping a marker loads that building's houses into a bottom view
 * whose rows start the detail screen. A list button goes back to the list. open passes an empty
 * SearchCondition, the location as "longitude,latitude" and an empty keyword, then waits for the
 * first replies. buildings, viewsByCode and housesByCode tie each building code to its page view
 * and to its houses.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

import org.robolectric.shadows.ShadowDialog;
import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewHouseMapActivityADJTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	/** The map as the house list's map button starts it, at a house's place. */
	static NewHouseMapActivityADJ open(String location) {
		Intent intent = new Intent(ApplicationEx.instance, NewHouseMapActivityADJ.class);
		intent.putExtra("search_condition", new SearchCondition());
		intent.putExtra("search_location", location);
		intent.putExtra("etSearch", "");
		NewHouseMapActivityADJ activity = Robolectric.buildActivity(NewHouseMapActivityADJ.class, intent).setup().get();
		Backend.awaitReplies();
		return activity;
	}

	@Test
	public void buildingMarkersFollowAZoomAndADrag() {
		NewHouseMapActivityADJ activity = open("116.434000,39.941000");
		// a zoom to building level at 东直门, then a drag to 方庄: each time one marker, at the place shown
		double[][] places = { { 39.9446, 116.4355 }, { 39.8662, 116.4335 } };
		for (double[] place : places) {
			// Each move to zoom 17 brings a new reply for the place in view, which is why the wait
			// follows it.
			activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(place[0], place[1]), 17));
			Backend.awaitReplies();
			List<Overlay> markers = activity.baiduMap.getOverlays();
			// The second move also leaves exactly one marker, so markers from the earlier place
			// are replaced rather than added to. The marker's latitude must match the place within
			// 0.001 degrees.
			assertEquals(1, markers.size());
			assertEquals(place[0], ((Marker) markers.get(0)).getPosition().latitude, 0.001);
		}
	}

	@Test
	public void mapFromTheListShowsBuildingsAndAMarkerTapListsItsHousesWhichOpen() {
		NewHouseMapActivityADJ activity = open("116.434000,39.941000");

		List<Overlay> markers = activity.baiduMap.getOverlays();
		assertTrue(markers.size() > 0);

		activity.baiduMap.performMarkerClick((Marker) markers.get(0));
		Backend.awaitReplies();
		assertEquals(View.VISIBLE, activity.custView.getVisibility());
		// The first building's code keys both the page view holding its house list and the list of
		// its houses.
		String code = activity.buildings.get(0).getBuilding_code();
		ListView houses = (ListView) activity.viewsByCode.get(code).findViewById(R.id.gv_house);
		assertTrue(houses.getAdapter().getCount() > 2);

		// a row opens that house's detail
		houses.getAdapter().getView(1, null, houses).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.housesByCode.get(code).get(0).getHouse_code(), detail.getStringExtra("house_code"));

		activity.findViewById(R.id.map_to_list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewHouseListActivity.class.getName(), list.getComponent().getClassName());
		// The list is started with pageFlag "map", marking the map as its origin.
		assertEquals("map", list.getStringExtra("pageFlag"));
	}

	@Test
	public void theWaitForABuildingsHousesEndsWithTheirReply() {
		NewHouseMapActivityADJ activity = open("116.434000,39.941000");
		activity.baiduMap.performMarkerClick((Marker) activity.baiduMap.getOverlays().get(0));
		Backend.awaitReplies();
		assertTrue(activity.buildings.size() > 1);
		// The latest dialog, the wait shown while a building's houses load, must be closed once
		// their reply is handled.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
