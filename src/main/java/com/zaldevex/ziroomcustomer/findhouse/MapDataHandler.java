/*
 * Takes the map's network replies, writes them into the activity's fields and redraws. Replies 0
 * and 1 carry an rSpstring whose text becomes districts or business areas. Replies 2 and 3 carry
 * an rList: for 2 its second element is the buildings' JSON, and for 3 the elements are a building
 * code, its rented houses and its houses for sale. Once the activity is marked destroyed, replies
 * are dropped. Otherwise the progress indicator is closed before any reply is read.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.model.HouseItem;
import com.zaldevex.ziroomcustomer.model.MapBizcircle;
import com.zaldevex.ziroomcustomer.model.MapDistrict;
import com.zaldevex.ziroomcustomer.model.MapHouse;
import com.zaldevex.ziroomcustomer.model.SellHouseInfo;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.util.HouseTrnsObj;

import java.util.List;

/**
 * Every map reply of HotSearchWordService: what 0 districts, 1 bizcircles, 2 buildings (markers,
 * or the open sheet rebuilt), 3 the houses of one building (merged into its page).
 */
class MapDataHandler extends Handler {
	private final NewHouseMapActivity activity;

	MapDataHandler(NewHouseMapActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		if (activity.isDestroyed) {
			return;
		}
		activity.dismissProgress();
		if (msg.what == 0 || msg.what == 1) {
			HotSearchWordService.rSpstring r = (HotSearchWordService.rSpstring) msg.obj;
			// A failed reply keeps the earlier lists and does not redraw.
			if (r.code.getStatusCode() != 0) {
				return;
			}
			if (msg.what == 0) {
				List<MapDistrict> districts = HouseTrnsObj.districtList((String) r.spstring);
				// An empty or null result keeps the earlier list, so the overlays redraw with the
				// old areas rather than none.
				if (districts != null && districts.size() > 0) {
					activity.districtList = districts;
				}
			} else {
				List<MapBizcircle> bizcircles = HouseTrnsObj.bizcircleList((String) r.spstring);
				if (bizcircles != null && bizcircles.size() > 0) {
					activity.bizcircleList = bizcircles;
				}
			}
			activity.drawOverlays();
		} else if (msg.what == 2 || msg.what == 3) {
			HotSearchWordService.rList<Object> r = (HotSearchWordService.rList<Object>) msg.obj;
			if (r.code.getStatusCode() != 0) {
				// For one building's houses the server's error text is shown. For buildings the
				// list is cleared, so the old markers are not drawn again.
				if (msg.what == 3) {
					Toast.makeText(activity, r.code.getErrMsg(), Toast.LENGTH_SHORT).show();
				} else {
					activity.buildingList = null;
				}
				return;
			}
			if (msg.what == 2) {
				activity.buildingList = HouseTrnsObj.buildingList((String) r.list.get(1));
				// In building mode with at least one building, the building pages open. Otherwise
				// hasSearchLocation is cleared and the markers are redrawn.
				if (activity.isBuildingMode && activity.buildingList != null && activity.buildingList.size() > 0) {
					activity.showBuildingPages();
				} else {
					activity.hasSearchLocation = false;
					activity.drawOverlays();
				}
			} else {
				String buildingCode = (String) r.list.get(0);
				List<MapHouse> houses = HouseTrnsObj.houseList((List<HouseItem>) r.list.get(1));
				// Houses for sale are added after the rented houses of the same reply.
				houses.addAll(HouseTrnsObj.sellListToNewHouse((List<SellHouseInfo>) r.list.get(2)));
				// mergeHouses joins this page with earlier ones, and the result is cached by
				// building code. isLoadingMore is cleared so another load-more can be requested.
				List<MapHouse> merged = activity.mergeHouses(buildingCode, houses);
				activity.housesByBuildingCode.put(buildingCode, merged);
				activity.isLoadingMore = false;
				activity.updateHousePage(buildingCode, merged);
			}
		}
	}
}
