package com.zaldevex.ziroomcustomer.home;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.findhouse.TitledActivity;

/**
 * The short-rent screen that the house search page opens: its title and back.
 */
public class HousingDuanZuActivity extends TitledActivity {

	@Override
	protected int titleRes() {
		return R.string.findhouse_short_rent_title;
	}
}
