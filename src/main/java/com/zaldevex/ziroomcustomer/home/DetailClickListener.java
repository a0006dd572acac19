package com.zaldevex.ziroomcustomer.home;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zaldevex.ziroomcustomer.R;

/**
 * Shares the whole-flat detail screen's house to the platform tapped in its share dialog; the
 * screen hears the outcome as PlatformActionListener.
 */
class DetailClickListener implements View.OnClickListener {
	private final HousingDetailZZActivity activity;

	DetailClickListener(HousingDetailZZActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name;
		switch (v.getId()) {
		case R.id.weixin:
			name = Wechat.NAME;
			break;
		case R.id.wxcircle:
			name = WechatMoments.NAME;
			break;
		case R.id.sina:
			name = SinaWeibo.NAME;
			break;
		case R.id.qq:
			name = QQ.NAME;
			break;
		default:
			name = QZone.NAME;
			break;
		}
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(activity.houseDetail.getHouse_name());
		params.setText(activity.houseDetail.getHouse_price() + "元/月");
		params.setTitleUrl(activity.houseDetail.getWeb_url());
		Platform platform = ShareSDK.getPlatform(name);
		platform.setPlatformActionListener(activity);
		platform.share(params);
	}
}
