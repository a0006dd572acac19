package cn.sharesdk.sina.weibo;

/** Stand-in for ShareSDK's SinaWeibo platform name (ShareSDK is not served by Maven Central). */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";

	/** The parameters of a share to this platform. */
	public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
	}
}
