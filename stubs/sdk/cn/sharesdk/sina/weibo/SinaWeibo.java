package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's Sina Weibo platform (ShareSDK is not served by Maven Central). */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}
}
