package com.zaldevex.ziroomcustomer.newrepair.activity;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.my.PlainActivity;

/** The repair service's choice of kinds, opened from the home page's services. */
public class RepairTypeActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return getString(R.string.home_title_repair);
	}
}
