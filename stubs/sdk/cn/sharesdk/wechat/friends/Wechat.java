package cn.sharesdk.wechat.friends;

/** Stand-in for ShareSDK's Wechat platform name (ShareSDK is not served by Maven Central). */
public class Wechat {
	public static final String NAME = "Wechat";

	/** The parameters of a share to this platform. */
	public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
	}
}
