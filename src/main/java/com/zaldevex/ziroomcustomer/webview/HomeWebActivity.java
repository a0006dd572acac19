package com.zaldevex.ziroomcustomer.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * A web page of the app: loads the extra "url" and shows the extra "title" above it (the callers
 * also pass "content", "pic", "houseType" and "ziru", which say what the page is about).
 */
public class HomeWebActivity extends BaseActivity {
	protected WebView webView;
	protected TextView titleView;
	protected TextView shareView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_web);
		titleView = (TextView) findViewById(R.id.tv_web_title);
		shareView = (TextView) findViewById(R.id.tv_web_share);
		webView = (WebView) findViewById(R.id.wv_web);
		findViewById(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		titleView.setText(getIntent().getStringExtra("title"));
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
