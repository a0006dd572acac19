package com.zaldevex.ziroomcustomer.findhouse.view;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.zaldevex.ziroomcustomer.util.SharePlatforms;

/**
 * Shares the detail screen's house (name, price, web page) to the platform tapped in the share
 * dialog; the outcome goes to the screen as PlatformActionListener.
 */
class ShareItemClickListener implements View.OnClickListener {
	private final HZ_HouseDetailActivity activity;

	ShareItemClickListener(HZ_HouseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String name = SharePlatforms.nameOf(v.getId());
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(activity.houseDetail.getHouse_name());
		params.setText(activity.houseDetail.getHouse_price() + activity.houseDetail.getHouse_company());
		params.setTitleUrl(activity.houseDetail.getWeb_url());
		Platform platform = ShareSDK.getPlatform(name);
		platform.setPlatformActionListener(activity);
		platform.share(params);
	}
}
