package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK's API (com.tencent.mm.sdk is not served by Maven Central). */
public interface IWXAPI {
	boolean registerApp(String appId);
}
