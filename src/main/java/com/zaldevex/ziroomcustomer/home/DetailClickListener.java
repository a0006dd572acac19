package com.zaldevex.ziroomcustomer.home;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.zaldevex.ziroomcustomer.util.SharePlatforms;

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
		String name = SharePlatforms.nameOf(v.getId());
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(activity.houseDetail.getHouse_name());
		params.setText(activity.houseDetail.getHouse_price() + "元/月");
		params.setTitleUrl(activity.houseDetail.getWeb_url());
		Platform platform = ShareSDK.getPlatform(name);
		platform.setPlatformActionListener(activity);
		platform.share(params);
	}
}
