package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.R;

/**
 * The "to look at" screen that the house lists and maps open: its title and back.
 */
public class NewHouseToAlternativeLook extends TitledActivity {

	@Override
	protected int titleRes() {
		return R.string.findhouse_alternative_title;
	}
}
