package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WechatMoments platform name (ShareSDK is not served by Maven Central). */
public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
