/*
 * Shows the group-signing rooms passed in as house_lt as plain text: a heading line, then one line
 * per room title.
 */
package com.zaldevex.ziroomcustomer.group.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * Choosing the rooms of a group signing: lists the rooms it was given (house_lt).
 */
public class ChooseHouseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		// If the extra is missing, only the heading shows. Each element must be a GroupHouseItem,
		// or the cast at the append fails.
		java.util.List<?> rooms = (java.util.List<?>) getIntent().getSerializableExtra("house_lt");
		StringBuilder sb = new StringBuilder("组团签约");
		if (rooms != null) {
			for (Object room : rooms) {
				sb.append("\n").append(((com.zaldevex.ziroomcustomer.group.model.GroupHouseItem) room).getTitle());
			}
		}
		text.setText(sb);
		setContentView(text);
	}
}
