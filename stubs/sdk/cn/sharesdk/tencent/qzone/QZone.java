package cn.sharesdk.tencent.qzone;

/** Stand-in for ShareSDK's QZone platform name (ShareSDK is not served by Maven Central). */
public class QZone {
	public static final String NAME = "QZone";
}
