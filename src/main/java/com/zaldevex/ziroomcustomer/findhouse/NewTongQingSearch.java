package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.R;

/**
 * The find-by-commute screen that the house search page opens: its title and back.
 */
public class NewTongQingSearch extends TitledActivity {

	@Override
	protected int titleRes() {
		return R.string.findhouse_commute_title;
	}
}
