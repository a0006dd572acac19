package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the old WeChat SDK's factory (not served by Maven Central): the API it gives
 * registers nothing.
 */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}
		};
	}
}
