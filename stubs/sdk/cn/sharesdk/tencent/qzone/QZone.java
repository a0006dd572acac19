package cn.sharesdk.tencent.qzone;

/** Stand-in for ShareSDK's QZone platform name (ShareSDK is not served by Maven Central). */
public class QZone {
	public static final String NAME = "QZone";

	/** The parameters of a share to this platform. */
	public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
	}
}
