/*
 * Opens a web page in a screen whose title bar shows the "title" extra and whose WebView loads the
 * "url" extra. start packs each of its arguments into an extra under the parameter's name and
 * launches this activity. onCreate reads the title and url back from that intent.
 */
package com.zaldevex.ziroomcustomer.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * A web page opened from the app's banners and entries: its title above, the page below. The
 * share text and picture ride along as extras for the page's share.
 */
public class JsBridgeWebActivity extends BaseActivity {

	public static void start(Context context, String title, String url, boolean isShare, String content,
			String pic, boolean flag) {
		// This shorter form passes false for flag2.
		start(context, title, url, isShare, content, pic, flag, false);
	}

	public static void start(Context context, String title, String url, boolean isShare, String content,
			String pic, boolean flag, boolean flag2) {
		Intent intent = new Intent(context, JsBridgeWebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("isShare", isShare);
		intent.putExtra("content", content);
		intent.putExtra("pic", pic);
		intent.putExtra("flag", flag);
		intent.putExtra("flag2", flag2);
		// A context that is not an Activity, such as the application context, cannot start an
		// activity without FLAG_ACTIVITY_NEW_TASK; Android rejects that start.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_js_bridge_web);
		((TextView) findViewById(R.id.tv_web_title)).setText(getIntent().getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.wv_web);
		// Without a plain WebViewClient, a link tapped on the page would be handed to a browser
		// app instead of loading in this WebView.
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		// With no url extra, the page is left blank under the title.
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
