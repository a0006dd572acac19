package com.zaldevex.ziroomcustomer.newchat.chatcenter.activity;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.my.PlainActivity;

/** Suggestions and complaints of a logged-in user, opened from the home page's services. */
public class SuggAndComActivity extends PlainActivity {

	@Override
	protected String getScreenTitle() {
		return getString(R.string.home_title_suggestion);
	}
}
