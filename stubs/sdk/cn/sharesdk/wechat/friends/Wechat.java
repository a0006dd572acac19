package cn.sharesdk.wechat.friends;

/** Stand-in for ShareSDK's Wechat platform name (ShareSDK is not served by Maven Central). */
public class Wechat {
	public static final String NAME = "Wechat";
}
