package com.zaldevex.ziroomcustomer.network;

import android.app.Activity;
import android.os.Handler;

import com.zaldevex.ziroomcustomer.model.ConsumeScore;

/**
 * The score calls of the score screen, answered on a Handler as HotSearchWordService's are.
 */
public class RequestApi {
	/** The score the user has used; data is the ConsumeScore. */
	public static final int MSGWHAT_CONSUME_INTEGRAL = 0x7109;

	/** The user's score; answered with HotSearchWordService.MSGWHAT_INTEGRAL. */
	public static void getIntegral(Activity activity, Handler handler, String uid) {
		HotSearchWordService.getIntegral(activity, handler, uid);
	}

	public static void getConsumeIntegral(Activity activity, Handler handler, String uid) {
		HotSearchWordService.send("GET", "my/integral/consume", HotSearchWordService.signed("uid", uid), handler,
				MSGWHAT_CONSUME_INTEGRAL, ConsumeScore.class);
	}
}
