/*
 * Opens a banner's page in the web screen when a pager page is tapped. The banner is looked up
 * through the adapter's fragment at tap time, so it reflects the fragment's current banner list.
 */
package com.zaldevex.ziroomcustomer.square;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaldevex.ziroomcustomer.home.ZiRuWebViewActivity;
import com.zaldevex.ziroomcustomer.model.LifeBanner;

/**
 * A tap on a life banner opens its page in the web screen.
 */
class BannerItemClickListener implements View.OnClickListener {
	private final LifeFragment.BannerPagerAdapter adapter;
	private final int position;

	BannerItemClickListener(LifeFragment.BannerPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LifeFragment fragment = adapter.fragment();
		// The page position modulo the banner count picks the banner (page 7 of 3 banners gives
		// banner 1), so banners must hold at least one entry when a tap arrives.
		LifeBanner banner = fragment.banners.get(position % fragment.banners.size());
		// Nothing opens when the url is empty or the fragment is no longer attached to an
		// activity.
		if (!TextUtils.isEmpty(banner.getUrl()) && fragment.getActivity() != null) {
			fragment.startActivity(new Intent(fragment.getActivity(), ZiRuWebViewActivity.class)
					.putExtra("url", banner.getUrl()));
		}
	}
}
