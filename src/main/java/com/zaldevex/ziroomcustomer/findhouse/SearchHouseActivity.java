package com.zaldevex.ziroomcustomer.findhouse;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.my.PlainActivity;

/** The house search screen, opened from the home page's themes (extra "type"). */
public class SearchHouseActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return getString(R.string.home_title_search);
	}
}
