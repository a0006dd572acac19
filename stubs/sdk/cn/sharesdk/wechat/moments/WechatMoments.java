package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WechatMoments platform name (ShareSDK is not served by Maven Central). */
public class WechatMoments {
	public static final String NAME = "WechatMoments";

	/** The parameters of a share to this platform. */
	public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
	}
}
