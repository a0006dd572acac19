package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Stand-in for the old WeChat SDK's API (com.tencent.mm.sdk is not served). */
public interface IWXAPI {
	boolean registerApp(String appId);

	/** Returns whether the request went to WeChat. */
	boolean sendReq(BaseReq req);
}
