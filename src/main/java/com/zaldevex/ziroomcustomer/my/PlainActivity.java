package com.zaldevex.ziroomcustomer.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.BaseActivity;

/**
 * A screen with a title bar (back closes it) and a content area: the base of the screens that the
 * "my" tab opens and that show no more than their title here.
 */
public class PlainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_plain);
		((TextView) findViewById(R.id.tv_title)).setText(getScreenTitle());
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** The title bar's text. */
	protected String getScreenTitle() {
		return "";
	}

	/** Shows a line of text in the content area. */
	protected void setNotice(String text) {
		((TextView) findViewById(R.id.tv_my_notice)).setText(text);
	}
}
