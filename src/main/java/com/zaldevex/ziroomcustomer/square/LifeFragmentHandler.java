package com.zaldevex.ziroomcustomer.square;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zaldevex.ziroomcustomer.model.LifeBanner;
import com.zaldevex.ziroomcustomer.model.LifeInfo;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;

import java.util.List;

/**
 * Takes the life tab's replies: the banners replace the cover picture with the banner pager, the
 * recommended activities fill the list. A failed request leaves the cover shown.
 */
class LifeFragmentHandler extends Handler {
	private final LifeFragment fragment;

	LifeFragmentHandler(LifeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.obj == null || fragment.getActivity() == null) {
			return;
		}
		if (msg.what == GuanJiaApi.LIFE_BANNER) {
			List<LifeBanner> banners = (List<LifeBanner>) msg.obj;
			if (banners.isEmpty()) {
				return;
			}
			fragment.banners.clear();
			fragment.banners.addAll(banners);
			fragment.homeData.clear();
			fragment.currentPosition = 0;
			fragment.refreshBannerViews();
			fragment.coverImage.setVisibility(View.GONE);
			fragment.homepageViewPager.setVisibility(View.VISIBLE);
		} else if (msg.what == GuanJiaApi.LIFE_ACTIVITY) {
			fragment.lifeInfos.clear();
			fragment.lifeInfos.addAll((List<LifeInfo>) msg.obj);
			fragment.recommendAdapter.notifyDataSetChanged();
		}
	}
}
