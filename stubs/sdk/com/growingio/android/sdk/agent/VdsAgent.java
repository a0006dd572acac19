package com.growingio.android.sdk.agent;

import android.app.AlertDialog;
import android.view.View;

/**
 * Stand-in for GrowingIO's instrumentation agent, which no registry serves: a click is not
 * recorded; a dialog handed to it is shown, as the agent does.
 */
public class VdsAgent {

	public static void onClick(Object listener, View view) {
	}

	public static void showDialog(AlertDialog dialog) {
		dialog.show();
	}
}
