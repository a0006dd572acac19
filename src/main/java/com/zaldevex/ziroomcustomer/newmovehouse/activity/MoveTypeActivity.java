package com.zaldevex.ziroomcustomer.newmovehouse.activity;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.my.PlainActivity;

/** The moving service's choice of kinds, opened from the home page's services. */
public class MoveTypeActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return getString(R.string.home_title_move);
	}
}
