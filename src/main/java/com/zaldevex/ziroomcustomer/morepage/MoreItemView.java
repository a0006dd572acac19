package com.zaldevex.ziroomcustomer.morepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;

/**
 * A page of the "more" section: a title bar with a back button above a web view.
 */
public class MoreItemView extends LinearLayout {
	private final TextView title;
	private final WebView web;
	private final View back;

	public MoreItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.view_more_item, this);
		title = (TextView) findViewById(R.id.tv_more_title);
		web = (WebView) findViewById(R.id.wv_more);
		back = findViewById(R.id.iv_more_back);
		web.setWebViewClient(new WebViewClient());
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	/** Loads the page of the address into the web view. */
	public void setWeb(String url) {
		web.loadUrl(url);
	}

	public void setBack(View.OnClickListener listener) {
		back.setOnClickListener(listener);
	}
}
