/*
 * Drives the whole-flat detail screen: loadData fetches the flat, then show() fills the view and
 * starts the steward and recommendation requests. The loaded flat is kept in detail for the later
 * actions. Recommendation and pay-way replies arrive as messages on handler, which hands them to
 * the view. signState, set from the flat's status or by setSignState, decides what toSign does.
 */
package com.zaldevex.ziroomcustomer.findhouse.presenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.findhouse.model.EntireDetailRecommend;
import com.zaldevex.ziroomcustomer.findhouse.presenter.model.EntireHouseDetail.DataBean;
import com.zaldevex.ziroomcustomer.findhouse.presenter.model.EntireHouseDetail.DataBean.SpaceBean;
import com.zaldevex.ziroomcustomer.findhouse.view.EntireDetailActivity;
import com.zaldevex.ziroomcustomer.findhouse.view.PayWayDialogFragment;
import com.zaldevex.ziroomcustomer.model.GuanImInfo;
import com.zaldevex.ziroomcustomer.model.HouseDetail;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole-flat detail screen's logic: loads the flat (extra house_id), its steward and the
 * recommended houses and shows them on EntireDetailActivity; its actions (collect, book, sign,
 * share, map, pay way and the "all" panels) are done here.
 */
public class EntireDetailPresenter {
	/** The carousel label of the flat's own photos; the others are its spaces' names. */
	static final String HOUSE_LABEL = "房源";
	private final EntireDetailActivity view;
	private final String houseId;
	/**
	 * house_type extra, 5 when absent; passed on to the backup-list check, collecting, booking and
	 * the pay-way request.
	 */
	private final int houseType;
	/**
	 * Null until the detail request succeeds; each method below that reads it checks for null
	 * first.
	 */
	private DataBean detail;
	/** "1": the countdown to signing runs; "2": it can be signed; else it cannot. */
	private String signState = "0";

	/**
	 * Created without a looper, so it runs on the thread that built the presenter; a failed
	 * recommendation hands the view null, and both pay-way replies end the progress that
	 * showPayWay started.
	 */
	private final Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_SUCCESS) {
				view.bindRecomandList((List<EntireDetailRecommend.DataBean>) msg.getData().getSerializable("recommendHouse"));
			} else if (msg.what == HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_FAIL) {
				view.bindRecomandList(null);
			} else if (msg.what == HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_SUCCESS) {
				view.dismissProgress();
				PayWayDialogFragment.getInstance((HouseDetailPayWay) msg.getData().getSerializable("payWay"))
						.show(view.getFragmentManager(), "payway");
			} else if (msg.what == HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_FAIL) {
				view.dismissProgress();
				view.showToast(msg.getData().getString("errrMsg"));
			}
		}
	};

	public EntireDetailPresenter(EntireDetailActivity view, Intent intent) {
		this.view = view;
		this.houseId = intent.getStringExtra("house_id");
		this.houseType = intent.getIntExtra("house_type", 5);
	}

	public void loadData() {
		GuanJiaApi.getHouseDetailsEntire(view, new RequestHandler.Callback<String>() {
			@Override
			public void onParse(String json, ResultInfo result) {
				// readReply yields the reply object or null; only a non-null reply has its data
				// field parsed into a DataBean.
				JSONObject reply = GuanJiaApi.readReply(json, result);
				if (reply != null) {
					result.setObject(JSON.parseObject(reply.getString("data"), DataBean.class));
				}
			}

			@Override
			public void onSuccess(ResultInfo result) {
				// A failed request shows the error state instead of the detail.
				if (result.getSuccess()) {
					show((DataBean) result.getObject());
				} else {
					view.showError();
				}
			}
		}, GuanJiaRequestParams.buildHouseDetailZZ(houseId), true);
	}

	/**
	 * Stores the flat for the actions, fills the view, then starts two requests keyed by the
	 * community id; d.resblock, d.space and d.photos must be non-null here.
	 */
	private void show(DataBean d) {
		detail = d;
		view.showHouseInfo(d);
		view.showSpaceConfig(d.space);
		view.setFindLife(d.resblock);
		photos(d);
		signState(d);
		view.switchAddAlternateIcon(AlternateListingDao.isExist(view, uid(), d.house_id, d.house_code, houseType));
		loadKeeper(d.resblock.id);
		// The reply comes back to handler as a success or fail message.
		HotSearchWordService.getHouseDetailRecommend(handler, d.resblock.id, d.house_id, 0, 4,
				EntireDetailRecommend.DataBean.class);
	}

	/** The flat's photos first, then each space's, labelled by name with the index of its first photo. */
	private void photos(DataBean d) {
		List<String> urls = new ArrayList<String>();
		Map<String, Integer> index = new LinkedHashMap<String, Integer>();
		index.put(HOUSE_LABEL, 0);
		urls.addAll(d.photos);
		for (SpaceBean s : d.space) {
			// Spaces without photos get no label, so every space label points to at least one
			// photo.
			if (s.photos != null && !s.photos.isEmpty()) {
				// For a flat with 3 own photos and a kitchen with 2, urls holds 5 entries and
				// index maps HOUSE_LABEL to 0 and the kitchen to 3.
				index.put(s.name, urls.size());
				urls.addAll(s.photos);
			}
		}
		view.bindLunboTu(urls, index);
	}

	private void signState(DataBean d) {
		int gray = view.getResources().getColor(R.color.house_detail_text_light);
		// Only the first two branches change signState, so any other status keeps its previous
		// value; "sfz" without a positive sign_date falls through to the last label.
		if ("dzz".equals(d.status)) {
			signState = "2";
			view.setTvSignState("立即签约", view.getResources().getColor(R.color.zaldevex_orange));
		} else if ("sfz".equals(d.status) && d.sign_date > 0) {
			signState = "1";
			view.showTimeCount(d.sign_date);
		} else if ("ycz".equals(d.status)) {
			view.setTvSignState("已出租", gray);
		} else if ("yxd".equals(d.status)) {
			view.setTvSignState("已预订", gray);
		} else {
			view.setTvSignState("配置中", gray);
		}
	}

	/**
	 * Sends a logged-in flag of "1" or "0" with the uid and phone, both empty when no user is
	 * logged in.
	 */
	private void loadKeeper(String resblockId) {
		UserInfo user = ApplicationEx.instance.getUserInfo();
		GuanJiaApi.getGuanJiaInfo(view, new RequestHandler.Callback<String>() {
			@Override
			public void onParse(String json, ResultInfo result) {
				JSONObject reply = JSON.parseObject(json);
				// Unlike loadData, the reply is parsed here directly: success means a status of
				// "success".
				result.setSuccess("success".equals(reply.getString("status")));
				result.setObject(JSON.parseObject(reply.getString("data"), GuanImInfo.class));
			}

			@Override
			public void onSuccess(ResultInfo result) {
				// A failed lookup hands the view null keeper info.
				view.showKeeperInfos(result.getSuccess() ? (GuanImInfo) result.getObject() : null);
			}
		}, GuanJiaRequestParams.buildGuanJiaMap(resblockId, user == null ? "0" : "1", uid(), user == null ? "" : user.getPhone(),
				""), false);
	}

	/**
	 * Empty string when no user is logged in, which the backup-list check and the steward request
	 * receive as it is.
	 */
	private static String uid() {
		UserInfo user = ApplicationEx.instance.getUserInfo();
		return user == null ? "" : user.getUid();
	}

	public void setSignState(String state) {
		signState = state;
	}

	/** The flat's own information for its label, else the space of that name. */
	public void showRoomDetailInfo(String label) {
		if (detail == null) {
			return;
		}
		if (HOUSE_LABEL.equals(label)) {
			view.showHouseInfo(detail);
			return;
		}
		// A label matching no space shows nothing new; with duplicate names each matching space is
		// passed to showSpaceInfo in turn.
		for (SpaceBean s : detail.space) {
			if (s.name.equals(label)) {
				view.showSpaceInfo(s);
			}
		}
	}

	/** The community on the map. */
	public void toBaiduMap() {
		if (detail == null) {
			return;
		}
		HouseDetailActions.showOnMap(view, detail.resblock.lng, detail.resblock.lat, detail.resblock.name);
	}

	public void showShare() {
		if (detail == null) {
			return;
		}
		// Price and unit are joined as text, e.g. "3000" and "元/月" give "3000元/月"; no link is
		// passed.
		HouseDetailActions.share(view, detail.name, detail.price + detail.price_unit, null);
	}

	/** Signs when it can be signed (the signer's data names the flat). */
	public void toSign() {
		// With no detail yet an empty HouseDetail is passed; sign only uses it when signState is
		// "2".
		HouseDetail house = new HouseDetail();
		if (detail != null) {
			house.setHouse_id(detail.house_id);
			house.setHouse_code(detail.house_code);
			house.setHouse_name(detail.name);
		}
		HouseDetailActions.sign(view, signState, house);
	}

	/** Books a viewing through the booking form. */
	public void sendAppointment() {
		if (detail == null) {
			return;
		}
		HouseDetailActions.book(view, detail.house_code, detail.house_id, houseType, detail.resblock.id);
	}

	/** Puts the flat on the user's backup list. */
	public void addAlternate() {
		if (detail == null) {
			return;
		}
		HouseDetailActions.collect(view, detail.house_id, detail.house_code, detail.name, detail.price, houseType);
		view.switchAddAlternateIcon(true);
	}

	public void showPayWay(View anchor) {
		if (detail == null) {
			return;
		}
		// The progress stays up until handler gets the pay-way success or fail message.
		view.showProgress("");
		HotSearchWordService.getHouseDetailPayWay(handler, detail.house_id, String.valueOf(houseType));
	}

	/** The house code, to quote to the service. */
	public void detailHousecodeDialog() {
		if (detail != null) {
			new AlertDialog.Builder(view).setTitle(detail.name).setMessage("房源编号：" + detail.house_code)
					.setPositiveButton("确定", null).show();
		}
	}

	/** Every space of the flat with its facilities. */
	public void showSpaceconfigAll(View anchor) {
		if (detail == null) {
			return;
		}
		StringBuilder text = new StringBuilder("房间配置");
		for (SpaceBean s : detail.space) {
			// Each space adds a block of name, area in square metres and its config_desc, after a
			// blank line.
			text.append("\n\n").append(s.name).append("  ").append(s.area).append("㎡\n").append(s.config_desc);
		}
		panel(anchor, text);
	}

	/** The community and the subway around it. */
	public void showAroundAll(View anchor) {
		if (detail == null) {
			return;
		}
		StringBuilder text = new StringBuilder("周边配套\n\n").append(detail.resblock.name);
		for (String subway : detail.resblock.subway) {
			text.append('\n').append(subway);
		}
		panel(anchor, text);
	}

	/** What the service guarantees the tenant of a whole flat. */
	public void showEnsuresAll(View anchor) {
		panel(anchor, view.getString(R.string.entire_detail_ensures));
	}

	/** A panel over the screen's bottom with the text; a tap closes it. */
	private void panel(View anchor, CharSequence text) {
		TextView content = new TextView(view);
		// 16 dp converted to pixels, e.g. 48 px at a density of 3.
		int pad = (int) (16 * view.getResources().getDisplayMetrics().density);
		content.setPadding(pad, pad, pad, pad);
		content.setBackgroundColor(view.getResources().getColor(R.color.white));
		content.setText(text);
		final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		// The anchor only supplies the window; Gravity.BOTTOM with zero offsets places the panel
		// at the screen's bottom edge.
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}
}
