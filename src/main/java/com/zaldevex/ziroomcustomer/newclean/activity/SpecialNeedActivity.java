/*
 * Builds a page of tag check boxes and a remark field, fills them from the previous answer in the
 * starting intent, and returns the new answer as the activity result. onCreate lays out the page
 * and then requests the tags through ServiceApi.getSpecialTags with the handler. A message of type
 * ServiceApi.SpecialTags carries the list of tag strings, and the handler adds one check box per
 * tag to tagRow. The confirm button reads the boxes in the order they were added.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.ServiceApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Special needs of the order: tags to tick and a remark. "确定" hands back "Remark" and "TagStr"
 * (the ticked tags joined by ","). Extras "lastInput" and "lastTag" fill the last answer in.
 */
public class SpecialNeedActivity extends BaseActivity {
	/**
	 * Only the handler fills this list, so tags that have not arrived when the button is pressed
	 * are not part of the result.
	 */
	private final List<CheckBox> tagBoxes = new ArrayList<>();
	private LinearLayout tagRow;
	private EditText remarkInput;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ServiceApi.SpecialTags) {
				String last = getIntent().getStringExtra("lastTag");
				// With no "lastTag" nothing is ticked; otherwise the value is split on commas, the
				// separator the confirm button joins with, so "a,b" ticks the tags "a" and "b" by
				// exact match.
				List<String> ticked = last == null ? new ArrayList<String>() : Arrays.asList(last.split(","));
				// msg.obj is cast without a check, and new boxes are appended after any already
				// present.
				for (String tag : (List<String>) msg.obj) {
					CheckBox box = new CheckBox(SpecialNeedActivity.this);
					box.setText(tag);
					box.setChecked(ticked.contains(tag));
					tagBoxes.add(box);
					tagRow.addView(box);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = CleanScreens.page(this, "特殊需求");
		tagRow = new LinearLayout(this);
		tagRow.setOrientation(LinearLayout.VERTICAL);
		page.addView(tagRow);
		remarkInput = new EditText(this);
		remarkInput.setHint("其他需求");
		// A missing "lastInput" gives null, which leaves the field empty.
		remarkInput.setText(getIntent().getStringExtra("lastInput"));
		page.addView(remarkInput);
		CleanScreens.button(page, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> tags = new ArrayList<>();
				for (CheckBox box : tagBoxes) {
					if (box.isChecked()) {
						tags.add(box.getText().toString());
					}
				}
				// With no tag ticked, "TagStr" is the empty string; the remark is sent as typed,
				// even when empty.
				setResult(RESULT_OK, new Intent().putExtra("Remark", remarkInput.getText().toString())
						.putExtra("TagStr", TextUtils.join(",", tags)));
				finish();
			}
		});
		// This runs after tagRow exists, since the handler adds its boxes to tagRow.
		ServiceApi.getSpecialTags(this, handler);
	}
}
