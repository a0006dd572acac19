package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Stand-in for GrowingIO's click-tracking agent (not served by Maven Central). The build plugin of
 * that analytics SDK put these calls into the handlers; here they record nothing. A dialog handed
 * to showDialog is shown, as the agent does (the plugin put that call in place of dialog.show()).
 */
public class VdsAgent {
	public static void onClick(Object handler, View view) {
	}

	public static void onItemClick(Object handler, AdapterView<?> parent, View view, int position, long id) {
	}

	public static void showDialog(Dialog dialog) {
		dialog.show();
	}
}
