package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.R;

/**
 * The find-by-place screen that the house search page opens: its title and back.
 */
public class NewLocationFindActivity extends TitledActivity {

	@Override
	protected int titleRes() {
		return R.string.findhouse_location_title;
	}
}
