/*
 * Builds one row per story from the intent's list and opens each story's link in the web page on a
 * tap.
 */
package com.zaldevex.ziroomcustomer.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.home.bean.ContentBean;
import com.zaldevex.ziroomcustomer.webview.HomeWebActivity;

import java.util.List;

/** All tenants' stories ("ziroomers") under the title; a tap opens the story's page. */
public class ZiroomerListActivity extends BaseActivity {

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_plain);
		((TextView) findViewById(R.id.tv_plain_title)).setText(getIntent().getStringExtra("title"));
		LinearLayout list = (LinearLayout) findViewById(R.id.ll_plain_content);
		// The "ziroomers" extra must hold a serializable List of ContentBean; the unchecked cast
		// is why the warning is suppressed.
		for (final ContentBean story : (List<ContentBean>) getIntent().getSerializableExtra("ziroomers")) {
			// Passing the list as parent with attach false gives the row proper layout params;
			// addView below attaches it.
			View row = LayoutInflater.from(this).inflate(R.layout.item_home_room, list, false);
			((SimpleDraweeView) row.findViewById(R.id.sdv_room)).setController(FrescoUtils.frescoController(story.getPic()));
			((TextView) row.findViewById(R.id.tv_room_title)).setText(story.getTitle());
			((TextView) row.findViewById(R.id.tv_room_subtitle)).setText(story.getSubtitle());
			// The final loop variable lets each row's handler keep its own story.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The story's link and title travel as the "url" and "title" extras that the
					// web page reads.
					Intent intent = new Intent(ZiroomerListActivity.this, HomeWebActivity.class);
					intent.putExtra("url", story.getLink());
					intent.putExtra("title", story.getTitle());
					startActivity(intent);
				}
			});
			list.addView(row);
		}
	}
}
