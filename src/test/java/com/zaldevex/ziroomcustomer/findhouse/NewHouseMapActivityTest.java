package com.zaldevex.ziroomcustomer.findhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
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

	@Test
	public void mapShowsBuildingsAndAMarkerTapListsThatBuildingsHousesWhichOpen() {
		// as the whole-rent list's map button starts it
		Intent intent = new Intent(ApplicationEx.instance, NewHouseMapActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("search_condition", new SearchCondition());
		intent.putExtra("search_location", "116.434000,39.941000");
		NewHouseMapActivity activity = Robolectric.buildActivity(NewHouseMapActivity.class, intent).setup().get();
		Backend.awaitReplies();

		List<Overlay> markers = activity.baiduMap.getOverlays();
		assertTrue(markers.size() > 0);

		activity.baiduMap.performMarkerClick((Marker) markers.get(0));
		Backend.awaitReplies();
		assertEquals(View.VISIBLE, activity.bottomSheetView.getVisibility());
		String code = activity.buildingList.get(0).getBuilding_code();
		ListView houses = (ListView) activity.pageViewsByCode.get(code).findViewById(R.id.gv_house);
		assertTrue(houses.getAdapter().getCount() > 2);
		assertEquals(activity.housesByBuildingCode.get(code).size() + 2, houses.getAdapter().getCount());

		// a row opens that house's detail
		houses.getAdapter().getView(1, null, houses).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.housesByBuildingCode.get(code).get(0).getHouse_code(), detail.getStringExtra("house_code"));
	}
}
