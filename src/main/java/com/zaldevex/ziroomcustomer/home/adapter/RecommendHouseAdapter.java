/*
 * Rows of recommended houses, each showing the house name followed by its price and price unit.
 */
package com.zaldevex.ziroomcustomer.home.adapter;

import android.content.Context;

import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;

import java.util.List;

/**
 * Houses recommended beside the one shown: name and price.
 */
public class RecommendHouseAdapter extends TextRowAdapter<HouseListSearchResult> {

	public RecommendHouseAdapter(List<HouseListSearchResult> houses, Context context) {
		super(context, houses);
	}

	@Override
	protected String text(HouseListSearchResult h, int position) {
		// is_duanzu 1 gives a daily price and any other value a monthly one: a house A at 3000
		// with 0 reads "A  ¥3000元/月".
		return h.getHouse_name() + "  ¥" + h.getHouse_price() + (h.getIs_duanzu() == 1 ? "元/日" : "元/月");
	}
}
