package com.zaldevex.ziroomcustomer.webview;

import android.content.Context;
import android.content.Intent;

/**
 * A web page that can be shared: title, url, and the text and picture a share would carry.
 */
public class JsBridgeWebActivity extends HomeWebActivity {

	/** Opens url titled title; content and image are what a share of the page carries. */
	public static void start(Context context, String title, String url, boolean showShare, String content, String image,
			boolean fullScreen) {
		context.startActivity(new Intent(context, JsBridgeWebActivity.class).putExtra("title", title).putExtra("url", url)
				.putExtra("showShare", showShare).putExtra("content", content).putExtra("image", image)
				.putExtra("fullScreen", fullScreen));
	}
}
