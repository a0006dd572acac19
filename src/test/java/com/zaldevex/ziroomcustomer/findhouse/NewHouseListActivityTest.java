/*
 * Exercises the house search list against the stub backend. Tests open the list with a
 * SearchCondition and an optional keyword, filter by type, rent, area or station, load more pages,
 * and reach the empty and recommendation cases. They also follow the hand-off to the detail and
 * map screens. open puts the condition under "searchCondition" and the keyword under "etSearch",
 * builds the activity and waits for the first page's reply. The filter bar is reached through
 * linkList: child 0 is the row of filter buttons and child 1 is the drop-down list those buttons
 * fill.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.data.HouseDataHolder;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.SearchCondition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewHouseListActivityTest {

	@Before
	public void setUp() throws Exception {
		Backend.start();
	}

	/** The list as its callers open it: a condition (as the home page's "more" builds it), a keyword. */
	static NewHouseListActivity open(SearchCondition condition, String keyword) {
		Intent intent = new Intent(ApplicationEx.instance, NewHouseListActivity.class);
		intent.putExtra("searchCondition", condition);
		// With no keyword, the "etSearch" extra is not put at all.
		if (keyword != null) {
			intent.putExtra("etSearch", keyword);
		}
		NewHouseListActivity activity = Robolectric.buildActivity(NewHouseListActivity.class, intent).setup().get();
		Backend.awaitReplies();
		return activity;
	}

	@Test
	public void eachHomePagesSearchListsOnlyItsKindOfHouse() {
		// The city is set first so that the home page and the list opened from it load for the
		// same city.
		CityManager.changeCity("110000");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main_home);
		// Home pages 0 and 1 are visited. The search on page p must list only houses of type p +
		// 1, so page 0 gives type 1 and page 1 gives type 2.
		for (int page = 0; page < 2; page++) {
			pager.setCurrentItem(page);
			Backend.awaitReplies();
			// The search field is looked up in the fragment at the same index as the page, so this
			// relies on the fragment manager's order following page order.
			main.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.tv_home_search).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Robolectric records started activities rather than launching them, so the recorded
			// intent is replayed into a new list activity.
			NewHouseListActivity list = Robolectric.buildActivity(NewHouseListActivity.class,
					shadowOf(main).getNextStartedActivity()).setup().get();
			Backend.awaitReplies();
			assertTrue(list.houseList.size() > 0);
			for (HouseListSearchResult house : list.houseList) {
				// The house name is the assert message, so a failure names the offending row.
				assertEquals(house.getHouse_name(), page + 1, house.getHouse_type());
			}
		}
	}

	@Test
	public void searchWithConditionsShowsOnlyMatchingHousesAndIsRemembered() {
		SearchCondition condition = new SearchCondition();
		condition.setHouse_type("整租");
		condition.setMin_rentfee("5000");
		condition.setMax_rentfee("7000");
		NewHouseListActivity activity = open(condition, null);

		// Whole rent ("整租") is checked as house type 2 below; with rent from 5000 to 7000 the stub
		// returns three such houses.
		assertEquals(3, activity.houseList.size());
		for (HouseListSearchResult house : activity.houseList) {
			int price = Integer.parseInt(house.getHouse_price());
			assertTrue(house.getHouse_name(), house.getHouse_type() == 2 && price >= 5000 && price <= 7000);
		}
		// Opening the list stores the search in history, and entry 0 must carry the same house
		// type.
		assertEquals("整租", HouseDataHolder.history(activity).get(0).getHouse_type());

		// a row opens the house's detail screen
		ListView list = (ListView) activity.findViewById(R.id.xl_condition_result);
		// Adapter position 1 is houseList index 0 because position 0 is taken by a header row.
		list.getAdapter().getView(1, null, list).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.houseList.get(0).getHouse_code(), detail.getStringExtra("house_code"));
		assertEquals(2, detail.getIntExtra("house_type", 0));

		// the filter bar: rent "7000元以上" searches again from the first page
		ViewGroup bar = (ViewGroup) activity.linkList.getChildAt(0);
		// Bar button 1 opens the rent choices. Item 6 is "7000元以上" (over 7000), and picking it
		// starts a new search from the first page. The list again holds three houses, each at 7000
		// or more.
		bar.getChildAt(1).performClick();
		((ListView) activity.linkList.getChildAt(1)).performItemClick(null, 6, 6);
		Backend.awaitReplies();
		assertEquals(3, activity.houseList.size());
		for (HouseListSearchResult house : activity.houseList) {
			assertTrue(Integer.parseInt(house.getHouse_price()) >= 7000);
		}
	}

	@Test
	public void conditionWithoutHousesEndsWithItsNotice() {
		SearchCondition condition = new SearchCondition();
		condition.setMin_rentfee("4000");
		condition.setMax_rentfee("5000");
		NewHouseListActivity activity = open(condition, null);

		assertTrue(activity.houseList.isEmpty());
		// The range 4000 to 5000 finds nothing: the list stays empty, the fallback is flagged as
		// requested, and the not-found toast ends the search.
		assertTrue(activity.fallbackRequested);
		assertEquals("未找到相关房源", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void placeChoiceFiltersByAreaOrStation() {
		NewHouseListActivity activity = open(new SearchCondition(), null);
		ViewGroup bar = (ViewGroup) activity.linkList.getChildAt(0);
		ListView panel = (ListView) activity.linkList.getChildAt(1);
		bar.getChildAt(0).performClick();
		// Bar button 0 opens the place choices. Item 1 is an area entry written as district, then
		// business circle; choosing it filters to that circle's four houses.
		assertEquals("朝阳 望京", panel.getAdapter().getItem(1));
		panel.performItemClick(null, 1, 1);
		Backend.awaitReplies();
		assertEquals(4, activity.houseList.size());
		for (HouseListSearchResult house : activity.houseList) {
			assertEquals("望京", house.getBizcircle_name());
		}

		bar.getChildAt(0).performClick();
		// Station entries come after the areas, so the last item is a subway station, and choosing
		// it filters by station name.
		int station = panel.getAdapter().getCount() - 1;
		assertEquals("地铁 蒲黄榆", panel.getAdapter().getItem(station));
		panel.performItemClick(null, station, station);
		Backend.awaitReplies();
		assertEquals(3, activity.houseList.size());
		for (HouseListSearchResult house : activity.houseList) {
			assertEquals("蒲黄榆", house.getSubway_station_name());
		}
	}

	@Test
	public void keywordWithoutHousesShowsRecommendedOnes() {
		NewHouseListActivity activity = open(new SearchCondition(), "没有这个小区");

		assertTrue(activity.showingRecommend);
		assertEquals(1, activity.houseList.get(0).getIs_recommend());
		// A keyword with no match switches to recommended houses. The list then holds 1 + 8 rows,
		// and its first row carries the recommend flag 1.
		assertEquals(1 + 8, activity.houseList.size());
	}

	@Test
	public void loadMoreBringsTheNextPageAndTheMapOpensAtTheFirstHouse() {
		NewHouseListActivity activity = open(new SearchCondition(), null);
		// One page holds eight houses.
		assertEquals(8, activity.houseList.size());

		ListView list = (ListView) activity.findViewById(R.id.xl_condition_result);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The last adapter position is the load-more footer. Clicking it appends the next page,
		// giving 16 houses with pageNo 1, so pageNo counts from 0.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
		Backend.awaitReplies();
		assertEquals(16, activity.houseList.size());
		assertEquals(1, activity.pageNo);

		// The map button starts the map at the first house, with longitude before latitude in
		// "search_location".
		activity.findViewById(R.id.btn_change).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewHouseMapActivityADJ.class.getName(), map.getComponent().getClassName());
		HouseListSearchResult first = activity.houseList.get(0);
		assertEquals(first.getHouse_lng() + "," + first.getHouse_lat(), map.getStringExtra("search_location"));
	}

	@Test
	public void placeChoicesOpenedBeforeThePlacesArriveFillIn() {
		// Only create() runs here, so the place choices are opened before start and before any
		// reply. The panel must fill in once the places arrive after resume.
		ActivityController<NewHouseListActivity> controller = Robolectric.buildActivity(NewHouseListActivity.class,
				new Intent(ApplicationEx.instance, NewHouseListActivity.class).putExtra("searchCondition", new SearchCondition())).create();
		NewHouseListActivity activity = controller.get();
		((ViewGroup) activity.linkList.getChildAt(0)).getChildAt(0).performClick();
		controller.start().resume().visible();
		Backend.awaitReplies();
		ListView panel = (ListView) activity.linkList.getChildAt(1);
		assertTrue(panel.getAdapter().getCount() > 1);
		assertEquals("朝阳 望京", panel.getAdapter().getItem(1));
	}

	@Test
	public void keywordAndRentWithoutAnyHouseStillOpenTheMap() {
		CityManager.changeCity("110000");
		SearchCondition condition = new SearchCondition();
		condition.setMin_rentfee("4000");
		condition.setMax_rentfee("5000");
		NewHouseListActivity activity = open(condition, "没有这个小区");
		// A keyword plus a rent range that match nothing still leave one row, and the map opens at
		// the fixed point asserted below rather than at a house's position.
		assertEquals(1, activity.houseList.size());

		activity.findViewById(R.id.btn_change).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals("116.403945,39.915073", map.getStringExtra("search_location"));
	}
}
