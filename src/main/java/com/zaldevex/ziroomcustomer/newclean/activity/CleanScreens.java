package com.zaldevex.ziroomcustomer.newclean.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The plain page of the small cleaning screens: a title bar with a back button over the content.
 */
class CleanScreens {

	/** Shows a page titled title on the activity and returns its content column. */
	static LinearLayout page(final Activity activity, String title) {
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(activity);
		TextView back = new TextView(activity);
		back.setText("<");
		back.setPadding(32, 24, 32, 24);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		bar.addView(back);
		TextView titleView = new TextView(activity);
		titleView.setText(title);
		titleView.setTextSize(17);
		titleView.setPadding(16, 24, 16, 24);
		bar.addView(titleView);
		root.addView(bar);
		activity.setContentView(root);
		return root;
	}

	/** Adds a list filling the rest of the page. */
	static ListView list(LinearLayout page) {
		ListView list = new ListView(page.getContext());
		page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return list;
	}

	/** Adds a text row. */
	static TextView text(LinearLayout page, String text) {
		TextView view = new TextView(page.getContext());
		view.setText(text);
		view.setPadding(32, 16, 32, 16);
		page.addView(view);
		return view;
	}

	/** Adds a button at the bottom. */
	static Button button(LinearLayout page, String text, View.OnClickListener listener) {
		Button button = new Button(page.getContext());
		button.setText(text);
		button.setOnClickListener(listener);
		page.addView(button);
		return button;
	}
}
