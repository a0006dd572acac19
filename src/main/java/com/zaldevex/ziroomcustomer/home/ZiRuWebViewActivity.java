/*
 * Shows a web page under a title bar. The "title" extra fills the bar and the back arrow finishes
 * the screen. The page comes from the "url" extra, unless "ziru" is "ziruNew", which replaces it
 * with the news path under AppConfig's base URL.
 */
package com.zaldevex.ziroomcustomer.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * The web screen: shows the page of the "url" extra under the "title" extra; "ziru"="ziruNew"
 * shows the news page.
 */
public class ZiRuWebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ziru_webview);
		((TextView) findViewById(R.id.tv_web_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.iv_web_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.wv_web);
		// A plain WebViewClient keeps link taps inside this view rather than handing them to a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		String url = getIntent().getStringExtra("url");
		if ("ziruNew".equals(getIntent().getStringExtra("ziru"))) {
			url = AppConfig.getBaseUrl() + "life/news";
		}
		// With neither a "url" extra nor the news case, the view stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
