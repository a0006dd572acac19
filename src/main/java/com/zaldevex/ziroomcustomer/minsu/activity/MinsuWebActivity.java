package com.zaldevex.ziroomcustomer.minsu.activity;

import android.os.Bundle;
import android.view.View;

import com.zaldevex.ziroomcustomer.minsu.utils.MinsuShareUtil;
import com.zaldevex.ziroomcustomer.minsu.utils.MinsuUtil;
import com.zaldevex.ziroomcustomer.util.UrlUtil;
import com.zaldevex.ziroomcustomer.webview.HomeWebActivity;

/**
 * A minsu web page (extras "url", "title", "picUrl" and the share title) that can be shared: the
 * share button opens the share dialog with the page's link, title and picture.
 */
public class MinsuWebActivity extends HomeWebActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareView.setVisibility(View.VISIBLE);
		shareView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String title = getIntent().getStringExtra("title");
				String shareTitle = MinsuUtil.getIntentShareTitle(getIntent());
				MinsuShareUtil.getInstance().shareFromBottom(MinsuWebActivity.this, getIntent().getStringExtra("url"),
						shareTitle != null ? shareTitle : title, title, UrlUtil.makeUrl(getIntent().getStringExtra("picUrl")));
			}
		});
	}
}
