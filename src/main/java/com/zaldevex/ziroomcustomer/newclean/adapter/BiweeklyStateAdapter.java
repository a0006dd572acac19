package com.zaldevex.ziroomcustomer.newclean.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zaldevex.ziroomcustomer.newclean.bean.BiweeklyOrderState;

import java.util.List;

/**
 * The steps of a biweekly cleaning order's state: name and time of each.
 */
public class BiweeklyStateAdapter extends ArrayAdapter<String> {

	public BiweeklyStateAdapter(Context context, List<BiweeklyOrderState> states) {
		super(context, android.R.layout.simple_list_item_1);
		for (BiweeklyOrderState state : states) {
			add(state.getStateName() + "  " + state.getStateTime());
		}
	}
}
