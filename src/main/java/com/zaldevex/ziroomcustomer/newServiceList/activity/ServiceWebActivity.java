package com.zaldevex.ziroomcustomer.newServiceList.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * A web page of the service pages: extra "url", titled "title_name".
 */
public class ServiceWebActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setPadding(32, 24, 32, 24);
		title.setText(getIntent().getStringExtra("title_name"));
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
