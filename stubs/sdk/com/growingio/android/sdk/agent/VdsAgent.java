package com.growingio.android.sdk.agent;

import android.view.View;

/**
 * Stand-in for the GrowingIO analytics agent (not served by Maven Central): the click reports
 * that its build plugin wove into the click handlers go nowhere.
 */
public class VdsAgent {

	public static void onClick(Object listener, View view) {
	}
}
