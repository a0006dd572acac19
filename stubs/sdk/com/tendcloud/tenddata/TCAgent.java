package com.tendcloud.tenddata;

import android.content.Context;

/**
 * Stand-in for TalkingData's analytics agent (not served by Maven Central): only the call the app
 * makes; the events go nowhere.
 */
public class TCAgent {
	public static void onEvent(Context context, String eventId) {
	}
}
