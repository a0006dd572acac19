/*
 * Copies the recommended house at this listener's adapter position into a new AlternateListing,
 * saves it through AlternateListingDao and then shows a short confirmation toast.
 */
package com.zaldevex.ziroomcustomer.home;

import android.view.View;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.model.AlternateListing;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;

/** "加入备选": puts the recommended house on the user's backup list. */
class AddAlternateClickListener implements View.OnClickListener {
	private final HomeIndexFragment.HouseListAdapter adapter;
	/**
	 * Fixed when the listener is made, so a tap saves whatever house sits at this index of
	 * adapter.houses at that moment.
	 */
	private final int position;

	AddAlternateClickListener(HomeIndexFragment.HouseListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Only id, code, name, photos, price, type and is_duanzu are copied; the listing's other
		// fields keep whatever AlternateListing starts with.
		HouseListSearchResult house = adapter.houses.get(position);
		AlternateListing listing = new AlternateListing();
		listing.setHouse_id(house.getHouse_id());
		listing.setHouse_code(house.getHouse_code());
		listing.setHouse_name(house.getHouse_name());
		listing.setHouse_photo(house.getHouse_photos());
		listing.setHouse_price(house.getHouse_price());
		listing.setHouse_type(house.getHouse_type());
		listing.setIs_duanzu(house.getIs_duanzu());
		AlternateListingDao.save(adapter.context, listing);
		// Shown once save returns; no result from the save is checked.
		Toast.makeText(adapter.context, R.string.home_alternate_added, Toast.LENGTH_SHORT).show();
	}
}
