package com.tendcloud.tenddata;

import android.content.Context;

/** Stand-in for TalkingData's event counter (not served by Maven Central): it records nothing. */
public class TCAgent {
	public static void onEvent(Context context, String eventId) {
	}
}
