/*
 * Loads one flat's detail for the house_id extra, binds it to ZZ_HouseDetailActivity, and runs the
 * screen's actions on the loaded detail. loadData's callback parses the reply. On success, show()
 * fills the view, derives the sign state, checks the backup list and asks HotSearchWordService for
 * recommendations, whose replies come back through the handler. The detail field stays null until
 * that reply arrives, so most actions return early before it. detach() clears the view, and from
 * then on both the handler and the load callback drop their results.
 */
package com.zaldevex.ziroomcustomer.findhouse.presenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.chat.ChatActivity;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.findhouse.view.ZZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.model.HouseDetail;
import com.zaldevex.ziroomcustomer.model.HouseDetailLife;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole-flat (and sublet) detail screen's logic: loads the house (extra house_id) and its
 * recommendations and shows them through ZZHouseDetailView; the screen's actions (book, share,
 * sign, chat, call, collect, pay way, facilities, map) are done here.
 */
public class ZZHouseDetailPresenter {
	/** The facilities shown on the screen (it has this many places for them). */
	private static final int CONFIGS_SHOWN = 6;
	private ZZ_HouseDetailActivity view;
	private final String houseId;
	/**
	 * Set only by show(). Actions read it, and most of them do nothing while it is null.
	 */
	private HouseDetail detail;
	/** "1": the countdown to signing runs; "2": it can be signed; else it cannot. */
	private String signState = "0";

	/**
	 * Receives the recommendation and pay-way replies on the thread that created the presenter. A
	 * recommendation failure binds null, and both pay-way outcomes close the progress that
	 * getPayWay opened.
	 */
	private final Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (view == null) {
				return;
			}
			if (msg.what == HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_SUCCESS) {
				view.bindRecomandList((List<HouseListSearchResult>) msg.getData().getSerializable("recommendHouse"));
			} else if (msg.what == HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_FAIL) {
				view.bindRecomandList(null);
			} else if (msg.what == HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_SUCCESS) {
				view.dismissProgress();
				view.showPaywayDialog((HouseDetailPayWay) msg.getData().getSerializable("payWay"));
			} else if (msg.what == HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_FAIL) {
				view.dismissProgress();
				view.showToast(msg.getData().getString("errrMsg"));
			}
		}
	};

	public ZZHouseDetailPresenter(ZZ_HouseDetailActivity view, Intent intent) {
		this.view = view;
		this.houseId = intent.getStringExtra("house_id");
	}

	public void loadData() {
		GuanJiaApi.getHouseDetailsZZ(view, new RequestHandler.Callback<String>() {
			@Override
			public void onParse(String json, ResultInfo result) {
				// readReply yields null for a reply it does not accept. No object is set then, and
				// onSuccess decides by the result's success flag.
				JSONObject reply = GuanJiaApi.readReply(json, result);
				if (reply != null) {
					// Only the first element of the data array is kept.
					result.setObject(JSON.parseArray(reply.getString("data"), HouseDetail.class).get(0));
				}
			}

			@Override
			public void onSuccess(ResultInfo result) {
				if (view == null) {
					return;
				}
				if (result.getSuccess()) {
					show((HouseDetail) result.getObject());
				} else {
					view.showError();
				}
			}
		}, GuanJiaRequestParams.buildHouseDetailZZ(houseId), true);
	}

	private void show(HouseDetail d) {
		detail = d;
		Map<String, String> info = new HashMap<String, String>();
		info.put("house_title", d.getHouse_name());
		info.put("house_type", d.getHuxing() + "居室");
		info.put("house_price", d.getHouse_price());
		info.put("house_unit", d.getHouse_company());
		info.put("house_area", d.getHouse_area() + "㎡");
		info.put("house_floor", d.getCengshu());
		info.put("house_toward", d.getHouse_toward());
		view.showHouseInfo(info);
		// The tag area is filled only when at least one tag applies.
		List<String> tags = tags(d);
		if (!tags.isEmpty()) {
			view.showHouseTags(tags);
		}
		HashMap<String, String> xiaoqu = new HashMap<String, String>();
		// Coordinates are joined longitude first, then latitude.
		xiaoqu.put("lnglat", d.getHouse_lng() + "," + d.getHouse_lat());
		xiaoqu.put("distance", d.getSubway_station_info());
		view.showXiaoquInfos(xiaoqu);
		photos(d);
		List<String> configs = configs(d);
		// More than six facilities are cut to the first six with subList. showHouseConfigMore
		// lists them all.
		view.showHouseConfig(configs.size() > CONFIGS_SHOWN ? configs.subList(0, CONFIGS_SHOWN) : configs);
		List<HouseDetailLife> lifes = new ArrayList<HouseDetailLife>();
		lifes.add(life("交通", d.getHouse_evaluation_traffic()));
		lifes.add(life("周边", d.getHouse_evaluation_circum()));
		view.showHouseLife(lifes);
		signState(d);
		// Runs after detail is assigned above, because it returns at once while detail is null.
		getAlternateState();
		// Replies arrive on the handler as the recommendation success or fail messages.
		HotSearchWordService.getHouseDetailRecommend(handler, d.getResblock_id(), d.getHouse_id(), 0, 4);
	}

	private static List<String> tags(HouseDetail d) {
		List<String> tags = new ArrayList<String>();
		List<String> t = d.getHouse_tags();
		// At least seven entries are needed because index 6 is read, so a null or shorter list
		// yields no tags. Index 0 must be numeric for parseInt. Example:
		// ["8","1","0","0","0","0","1"] gives 离地铁近, 独立卫生间 and 朝南.
		if (t != null && t.size() > 6) {
			if (Integer.parseInt(t.get(0)) <= 10) {
				tags.add("离地铁近");
			}
			if ("1".equals(t.get(1))) {
				tags.add("独立卫生间");
			}
			if ("1".equals(t.get(2))) {
				tags.add("独立阳台");
			}
			if ("1".equals(t.get(6))) {
				tags.add("朝南");
			}
		}
		return tags;
	}

	/** The photos: the rooms' first (labelled by room, "1" the main bedroom), then the public area's. */
	private void photos(HouseDetail d) {
		List<String> urls = new ArrayList<String>();
		// Maps each label to the position of its first photo, in insertion order. Example: 3 room
		// photos and 2 public ones give 5 urls and {"1"→0, "客厅"→3}.
		Map<String, Integer> index = new LinkedHashMap<String, Integer>();
		if (d.getHouse_photos() != null && !d.getHouse_photos().isEmpty()) {
			index.put("1", 0);
			urls.addAll(d.getHouse_photos());
		}
		if (d.getPuplic_photos_big() != null && !d.getPuplic_photos_big().isEmpty()) {
			index.put("客厅", urls.size());
			urls.addAll(d.getPuplic_photos_big());
		}
		// With no photos at all, the carousel is not bound.
		if (!urls.isEmpty()) {
			view.bindLunboTu(urls, index);
		}
	}

	/** The facilities of the flat: those of the public area, then of the rooms. */
	private static List<String> configs(HouseDetail d) {
		List<String> names = new ArrayList<String>();
		if (d.getRoom_config() != null && d.getRoom_config().length() > 0) {
			JSONObject config = JSON.parseObject(d.getRoom_config());
			// public is read before room, so shared facilities lead the list.
			for (String key : new String[] {"public", "room"}) {
				String value = config.getString(key);
				if (value != null) {
					// Splits on both the ASCII and the full-width comma, trims each part and drops
					// blanks. "床, 衣柜，" gives [床, 衣柜].
					for (String name : value.split("[,，]")) {
						if (name.trim().length() > 0) {
							names.add(name.trim());
						}
					}
				}
			}
		}
		return names;
	}

	private static HouseDetailLife life(String title, String info) {
		HouseDetailLife life = new HouseDetailLife();
		life.setTitle(title);
		life.setInfo(info);
		return life;
	}

	private void signState(HouseDetail d) {
		String status = d.getHouse_status();
		int orange = view.getResources().getColor(R.color.zaldevex_orange);
		int gray = view.getResources().getColor(R.color.house_detail_text_light);
		if ("dzz".equals(status)) {
			signState = "2";
			view.setTvSignState("立即签约", orange);
		} else if ("sfz".equals(status) && d.getSign_date() > 0) {
			signState = "1";
			// Converts seconds to milliseconds in long arithmetic, so 90 becomes 90000 ms.
			view.showTimeCount(d.getSign_date() * 1000L);
		} else if ("ycz".equals(status)) {
			// This branch and the ones below leave signState as it was.
			view.setTvSignState("已出租", gray);
		} else if ("yxd".equals(status)) {
			view.setTvSignState("已预订", gray);
		} else {
			view.setTvSignState("配置中", gray);
		}
	}

	/**
	 * Replaces the state that toSign passes on. signState() itself only ever sets "1" or "2".
	 */
	public void setSignState(String state) {
		signState = state;
	}

	/** Books a viewing through the booking form. */
	public void sendAppointment() {
		if (detail == null) {
			return;
		}
		// house_type must be a numeric string for parseInt.
		HouseDetailActions.book(view, detail.getHouse_code(), detail.getHouse_id(), Integer.parseInt(detail.getHouse_type()),
				detail.getResblock_id());
	}

	public void showShare() {
		if (detail == null) {
			view.showToast("房源尚未加载完成");
			return;
		}
		// The price text is the price followed by its unit, so "2000" and "元/月" give "2000元/月".
		HouseDetailActions.share(view, detail.getHouse_name(), detail.getHouse_price() + detail.getHouse_company(),
				detail.getWeb_url());
	}

	public void toSign() {
		HouseDetailActions.sign(view, signState, detail);
	}

	/** Chats with the house's steward. */
	public void contactIM() {
		if (detail == null) {
			return;
		}
		Intent intent = new Intent(view, ChatActivity.class);
		intent.putExtra("from", "yuekan");
		intent.putExtra("uid", detail.getSteward_code());
		intent.putExtra("friendlistname", detail.getSteward_name());
		view.startActivity(intent);
	}

	/** Calls the house's steward. */
	public void showStewardInfo() {
		if (detail != null) {
			PhoneUtil.callPhone(view, detail.getSteward_phone());
		}
	}

	public void addAlternate() {
		if (detail == null) {
			return;
		}
		HouseDetailActions.collect(view, detail.getHouse_id(), detail.getHouse_code(), detail.getHouse_name(),
				detail.getHouse_price(), Integer.parseInt(detail.getHouse_type()));
		// The icon switches and animates right after collect returns, whatever collect did.
		view.switchAddAlternateIcon(true);
		view.addAlternateAnimation();
	}

	/** Shows whether the house is on the user's backup list. */
	public void getAlternateState() {
		if (detail == null) {
			return;
		}
		UserInfo user = ApplicationEx.instance.getUserInfo();
		// With no user, the lookup uses an empty uid.
		view.switchAddAlternateIcon(AlternateListingDao.isExist(view, user == null ? "" : user.getUid(),
				detail.getHouse_id(), detail.getHouse_code(), 1));
	}

	public void getPayWay() {
		if (detail == null) {
			return;
		}
		// The handler closes this progress on both the success and the fail message.
		view.showProgress("");
		HotSearchWordService.getHouseDetailPayWay(handler, detail.getHouse_id(), detail.getHouse_type());
	}

	/** Lists every facility of the flat. */
	public void showHouseConfigMore() {
		if (detail == null) {
			return;
		}
		List<String> configs = configs(detail);
		// The items have no click listener. 确定 only closes the dialog.
		new AlertDialog.Builder(view).setTitle("房屋配置").setItems(configs.toArray(new String[configs.size()]), null)
				.setPositiveButton("确定", null).show();
	}

	/** The community on the map. */
	public void toBaiduMap() {
		if (detail == null) {
			return;
		}
		HouseDetailActions.showOnMap(view, detail.getHouse_lng(), detail.getHouse_lat(), detail.getResblock_name());
	}

	/** The screen is gone: nothing more is shown. */
	public void detach() {
		// Clears the view reference that the handler and the load callback test before they touch
		// the screen.
		view = null;
	}
}
