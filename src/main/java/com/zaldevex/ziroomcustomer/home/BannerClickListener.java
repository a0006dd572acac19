/*
 * Opens the tapped HomePageFragment3 banner's url in ZiRuWebViewActivity under the banner's title.
 * The banner is looked up through the adapter's fragment.
 */
package com.zaldevex.ziroomcustomer.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zaldevex.ziroomcustomer.home.model.RollImage;

/**
 * A tap on a banner of HomePageFragment3 opens its page in the web screen, under its title.
 */
class BannerClickListener implements View.OnClickListener {
	private final HomePageFragment3.HomePagerAdapter adapter;
	private final int position;

	BannerClickListener(HomePageFragment3.HomePagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HomePageFragment3 fragment = adapter.fragment();
		// The pager position is wrapped by the banner count, so a cycling position maps back onto
		// the list: with 3 banners, position 7 gives banner 1. The list must not be empty here.
		RollImage banner = fragment.rollImages.get(position % fragment.rollImages.size());
		// Banners without a url do nothing, and so do taps once the fragment has no activity.
		if (!TextUtils.isEmpty(banner.getUrl()) && fragment.getActivity() != null) {
			fragment.startActivity(new Intent(fragment.getActivity(), ZiRuWebViewActivity.class)
					.putExtra("url", banner.getUrl()).putExtra("title", banner.getTitle()));
		}
	}
}
