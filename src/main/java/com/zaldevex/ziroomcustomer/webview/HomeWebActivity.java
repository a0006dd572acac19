package com.zaldevex.ziroomcustomer.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * A web page opened from the home and service pages: extras "title" and "url".
 */
public class HomeWebActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setPadding(32, 24, 32, 24);
		title.setText(getIntent().getStringExtra("title"));
		root.addView(title);
		WebView web = new WebView(this);
		web.setWebViewClient(new WebViewClient());
		root.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		String url = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(url)) {
			web.loadUrl(url);
		}
	}
}
