package com.zaldevex.ziroomcustomer.minsu.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.minsu.utils.MinsuShareUtil;
import com.zaldevex.ziroomcustomer.minsu.utils.MinsuUtil;
import com.zaldevex.ziroomcustomer.util.UrlUtil;

/**
 * A minsu web page (extras "url", "title", "picUrl" and the share title) that can be shared: the
 * share button opens the share dialog with the page's link, title and picture.
 */
public class MinsuWebActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_minsu_web);
		final String url = getIntent().getStringExtra("url");
		final String title = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.tv_web_title)).setText(title);
		WebView webView = (WebView) findViewById(R.id.wv_web);
		webView.setWebViewClient(new WebViewClient());
		if (url != null) {
			webView.loadUrl(url);
		}
		findViewById(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_web_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String shareTitle = MinsuUtil.getIntentShareTitle(getIntent());
				MinsuShareUtil.getInstance().shareFromBottom(MinsuWebActivity.this, url,
						shareTitle != null ? shareTitle : title, title, UrlUtil.makeUrl(getIntent().getStringExtra("picUrl")));
			}
		});
	}
}
