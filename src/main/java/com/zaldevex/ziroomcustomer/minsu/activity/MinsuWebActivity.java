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

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * A minsu web page (extras "url", "title", "picUrl" and the share title) that can be shared: the
 * share button opens the share dialog with the page's link, title and picture, and tells the user
 * the share's answer.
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
						shareTitle != null ? shareTitle : title, title, UrlUtil.makeUrl(getIntent().getStringExtra("picUrl")),
						new PlatformActionListener() {
							@Override
							public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
								tell("分享成功");
							}

							@Override
							public void onError(Platform platform, int action, Throwable error) {
								tell("分享失败");
							}

							@Override
							public void onCancel(Platform platform, int action) {
								tell("分享取消");
							}
						});
			}
		});
	}

	/** The share's answer may come on another thread: the user hears it on the main one. */
	private void tell(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToast(message);
			}
		});
	}
}
