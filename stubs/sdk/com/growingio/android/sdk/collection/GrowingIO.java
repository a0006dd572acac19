package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Stand-in for the GrowingIO analytics SDK, which no registry serves: the page and view labels
 * the app sets are accepted and dropped.
 */
public class GrowingIO {
	private static final GrowingIO INSTANCE = new GrowingIO();

	public static GrowingIO getInstance() {
		return INSTANCE;
	}

	public GrowingIO setPageGroup(Fragment fragment, String group) {
		return this;
	}

	public GrowingIO setPS4(Fragment fragment, String value) {
		return this;
	}

	public GrowingIO ignoreFragment(Activity activity, Fragment fragment) {
		return this;
	}

	public static void setViewContent(View view, String content) {
	}
}
