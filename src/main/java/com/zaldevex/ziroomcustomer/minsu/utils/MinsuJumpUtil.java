package com.zaldevex.ziroomcustomer.minsu.utils;

import android.app.Activity;
import android.content.Intent;

import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.minsu.activity.MinsuWebActivity;
import com.zaldevex.ziroomcustomer.minsu.home.bean.HomeListModel.HomeListItem;

/**
 * Opens the minsu pages that are web pages of the minsu site: house detail, landlord entry, the
 * column list, landlord stories and CMS items.
 */
public class MinsuJumpUtil {

	/**
	 * Opens a house's detail page, shared under the house's name with its picture, and keeps the
	 * house in the recently-viewed history.
	 */
	public static void toHouseDetail(Activity activity, String fid, String rentWay, boolean fromTop50, String name, String picUrl) {
		HouseHistoryUtil.saveHouseDetailHistory(activity, fid, rentWay);
		open(activity, AppConfig.getBaseUrl() + "minsu/house/detail?fid=" + fid + "&rentWay=" + rentWay
				+ "&isTop50=" + (fromTop50 ? 1 : 0), "房源详情", picUrl, name);
	}

	public static void landlordActivity(Activity activity) {
		open(activity, AppConfig.getBaseUrl() + "minsu/landlord", "成为房东", null, null);
	}

	public static void toRefreshHeartList(Activity activity) {
		open(activity, AppConfig.getBaseUrl() + "minsu/column/list", "专栏", null, null);
	}

	public static void toLandlordStoryList(Activity activity) {
		open(activity, AppConfig.getBaseUrl() + "minsu/landlordStory/list", "房东故事", null, null);
	}

	/** Opens a CMS item's page (type: 0 ad, 2 brand, 3 column, 4 landlord story); rgb is its share title. */
	public static void CmsToMinsuWebActivity(Activity activity, HomeListItem item, int type) {
		if (item == null || item.getUrl() == null || item.getUrl().length() == 0) {
			return;
		}
		open(activity, item.getUrl(), item.getTitle(), item.getPic(), item.getRgb());
	}

	private static void open(Activity activity, String url, String title, String picUrl, String shareTitle) {
		Intent intent = new Intent(activity, MinsuWebActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("picUrl", picUrl);
		MinsuUtil.putIntentShareTitle(intent, shareTitle);
		activity.startActivity(intent);
	}
}
