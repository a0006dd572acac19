/*
 * Keeps one shared list of activities that callers push and pop; the last one pushed and not yet
 * popped counts as current.
 */
package com.zaldevex.ziroomcustomer.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities now in front, in the order they came. */
public class ActivityStack {
	private static final ActivityStack INSTANCE = new ActivityStack();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityStack getInstance() {
		return INSTANCE;
	}

	/**
	 * A null activity is not added.
	 */
	public void pushActivity(Activity activity) {
		if (activity != null) {
			activities.add(activity);
		}
	}

	/**
	 * Removes only the first match, so an activity pushed twice stays listed once.
	 */
	public void popActivity(Activity activity) {
		activities.remove(activity);
	}

	public Activity currentActivity() {
		// Returns null when the list is empty.
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}
}
