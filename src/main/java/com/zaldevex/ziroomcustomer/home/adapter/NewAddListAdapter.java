package com.zaldevex.ziroomcustomer.home.adapter;

import android.app.Activity;

import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;

import java.util.List;

/**
 * The newly listed houses on the older home page, a row each as the recommended houses show them
 * (no list: no rows).
 */
public class NewAddListAdapter extends RecommendHouseAdapter {

	public NewAddListAdapter(Activity activity, List<HouseListSearchResult> houses) {
		super(houses, activity);
	}
}
