/*
 * loadData requests the rent sections for CityManager.cityCode through GuanJiaApi.getHomePageRent.
 * onParse parses the whole reply into HomePageRentNew and keeps its data; onSuccess resets the
 * page's view before binding or showing a toast. bind feeds each section's content, title and
 * subtitle to the matching bind method of HomePageFragment_Rent. It uses null-tolerant helpers, so
 * a missing section passes nulls instead of throwing. The fragment reference is the only changing
 * state, and detach clears it.
 */
package com.zaldevex.ziroomcustomer.home;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.home.bean.ContentBean;
import com.zaldevex.ziroomcustomer.home.bean.HomePageRentNew;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the rent home page's sections for the current city and binds them to the page; the brand
 * picture and the entrust page's picture go to HomePageFragmentOrigin around it. After detach the
 * replies are dropped.
 */
class HomePageRentPresenter {
	/**
	 * Not final because detach sets it to null; onSuccess checks for that before touching the
	 * page.
	 */
	private HomePageFragment_Rent fragment;
	private final Activity activity;

	HomePageRentPresenter(HomePageFragment_Rent fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	void loadData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("city_code", CityManager.cityCode);
		GuanJiaApi.getHomePageRent(activity, new RequestHandler.Callback<String>() {
			@Override
			public void onParse(String json, ResultInfo result) {
				// readReply only decides whether to parse. The object kept is the typed DataBean
				// parsed from the full json, not readReply's return value.
				if (GuanJiaApi.readReply(json, result) != null) {
					result.setObject(JSON.parseObject(json, HomePageRentNew.class).getData());
				}
			}

			@Override
			public void onSuccess(ResultInfo result) {
				if (fragment == null) {
					return;
				}
				// resetView runs on success and on failure alike, before the binding or the toast.
				fragment.resetView();
				if (result.getSuccess()) {
					bind((HomePageRentNew.DataBean) result.getObject());
				} else {
					fragment.showToast(result.getMessage());
				}
			}
		}, params, false);
	}

	private void bind(HomePageRentNew.DataBean data) {
		fragment.bindChoiceness(content(data.getChoiceness()), title(data.getChoiceness()), subtitle(data.getChoiceness()));
		fragment.bindCommunity(content(data.getCommunity()), title(data.getCommunity()), subtitle(data.getCommunity()));
		fragment.bindBanner(content(data.getBanner()));
		fragment.bindService(content(data.getService()), title(data.getService()), subtitle(data.getService()));
		HomePageRentNew.DataBean.RoomsFzBean fz = data.getRoomsFz();
		// Room and owner sections also carry a more value, which is null when the section is
		// absent.
		fragment.bindJointrecommend(content(fz), title(fz), subtitle(fz), fz == null ? null : fz.getMore());
		HomePageRentNew.DataBean.RoomsZzBean zz = data.getRoomsZz();
		fragment.bindEntirerecommend(content(zz), title(zz), subtitle(zz), zz == null ? null : zz.getMore());
		HomePageRentNew.DataBean.YezhuBean yezhu = data.getYezhu();
		fragment.bindOwnerRent(content(yezhu), title(yezhu), subtitle(yezhu), yezhu == null ? null : yezhu.getMore());
		// Stories pass title, subtitle, then content, an order unlike the other bind calls.
		fragment.bindZiroomerStory(title(data.getStories()), subtitle(data.getStories()), content(data.getStories()));
		if (fragment.getParentFragment() instanceof HomePageFragmentOrigin) {
			HomePageFragmentOrigin origin = (HomePageFragmentOrigin) fragment.getParentFragment();
			List<HomePageRentNew.DataBean.BrandImgBean.ContentBeanXXXXXXXXX> brand = data.getBrandImg() == null ? null
					: data.getBrandImg().getContent();
			origin.setSecondTopPic(data.getEntrustPic());
			// Only the first brand image is passed on. A list of three sends element 0; a missing
			// or empty list sends null.
			origin.onBrandImgDataReady(brand == null || brand.isEmpty() ? null : brand.get(0));
		}
	}

	/**
	 * The cast is unchecked: the section's content is treated as a list of ContentBean whatever
	 * its declared element type.
	 */
	@SuppressWarnings("unchecked")
	private static List<ContentBean> content(HomePageRentNew.SectionBean<?> section) {
		return section == null ? null : (List<ContentBean>) section.getContent();
	}

	private static String title(HomePageRentNew.SectionBean<?> section) {
		return section == null ? null : section.getTitle();
	}

	private static String subtitle(HomePageRentNew.SectionBean<?> section) {
		return section == null ? null : section.getSubtitle();
	}

	/**
	 * Call this when the page goes away; a reply still in flight then finds null and does nothing.
	 */
	void detach() {
		fragment = null;
	}
}
