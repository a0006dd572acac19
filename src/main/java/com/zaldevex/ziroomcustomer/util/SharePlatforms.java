/*
 * Maps the view id of a tapped entry in the share dialog to a ShareSDK platform name.
 */
package com.zaldevex.ziroomcustomer.util;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zaldevex.ziroomcustomer.R;

/**
 * The share platform of an entry of the share dialog (layout shared_listview).
 */
public class SharePlatforms {

	public static String nameOf(int viewId) {
		switch (viewId) {
		case R.id.qq:
			return QQ.NAME;
		case R.id.qzone:
			return QZone.NAME;
		case R.id.sina:
			return SinaWeibo.NAME;
		case R.id.weixin:
			return Wechat.NAME;
		// Any id other than the four listed, including unknown ones, yields WeChat Moments.
		default:
			return WechatMoments.NAME;
		}
	}
}
