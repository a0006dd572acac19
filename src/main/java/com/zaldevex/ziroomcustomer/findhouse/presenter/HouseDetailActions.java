package com.zaldevex.ziroomcustomer.findhouse.presenter;

import android.content.Intent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.findhouse.HouseMapLocationActivity;
import com.zaldevex.ziroomcustomer.model.AlternateListing;
import com.zaldevex.ziroomcustomer.model.HouseDetail;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.my.InitiateAppointActivity;
import com.zaldevex.ziroomcustomer.signed.SignerDataActivity;

import java.util.HashMap;

/**
 * What the house detail presenters do alike: book a viewing, collect, show the community on the
 * map, share (the result told in a toast) and sign.
 */
class HouseDetailActions {

	/** Books a viewing through the booking form. */
	static void book(BaseActivity screen, String code, String id, int type, String villageId) {
		Intent intent = new Intent(screen, InitiateAppointActivity.class);
		intent.putExtra("house_code", code);
		intent.putExtra("mHouse_id", id);
		intent.putExtra("mHouse_type", type);
		intent.putExtra("villageId", villageId);
		screen.startActivity(intent);
	}

	/** Puts the house on the user's backup list. */
	static void collect(BaseActivity screen, String id, String code, String name, String price, int type) {
		HouseListSearchResult house = new HouseListSearchResult();
		house.setHouse_id(id);
		house.setHouse_code(code);
		house.setHouse_name(name);
		house.setHouse_price(price);
		house.setHouse_type(type);
		AlternateListingDao.save(screen, AlternateListing.copyUploadData(house));
	}

	/** The community on the map. */
	static void showOnMap(BaseActivity screen, String lng, String lat, String resblockName) {
		Intent intent = new Intent(screen, HouseMapLocationActivity.class);
		intent.putExtra("search_location", lng + "," + lat);
		intent.putExtra("resblock_name", resblockName);
		screen.startActivity(intent);
	}

	/** Shares the house to WeChat; the screen tells how it went. */
	static void share(final BaseActivity screen, String title, String text, String url) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setText(text);
		params.setTitleUrl(url);
		Platform platform = ShareSDK.getPlatform(Wechat.NAME);
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				screen.showToast("分享成功");
			}

			@Override
			public void onError(Platform platform, int action, Throwable error) {
				screen.showToast("分享失败");
			}

			@Override
			public void onCancel(Platform platform, int action) {
				screen.showToast("分享取消");
			}
		});
		platform.share(params);
	}

	/** Signs when it can be signed ("2"): logged in to the signer's data, else to the login first. */
	static void sign(BaseActivity screen, String signState, HouseDetail house) {
		if ("1".equals(signState)) {
			screen.showToast("未到放房时间,请稍等!");
		} else if ("2".equals(signState)) {
			Intent intent = new Intent(screen, ApplicationEx.instance.isLoginState() ? SignerDataActivity.class : EntryActivity.class);
			intent.putExtra("detail", house);
			screen.startActivity(intent);
		}
	}
}
