/*
 * Loads one house's detail from the server and fills the page with it. onCreate binds the views
 * and click listeners, then load requests the detail for the "house_id" extra. The first parsed
 * HouseDetail goes to show, which fills the photos and texts, hides the sections it has no data
 * for, and asks HotSearchWordService for the pay way and recommended houses. Those replies come
 * back through handler. Every click except back waits until detail is set, because each reads from
 * it.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.findhouse.HouseRecommendAdapter;
import com.zaldevex.ziroomcustomer.findhouse.HouseRows;
import com.zaldevex.ziroomcustomer.model.AlternateListing;
import com.zaldevex.ziroomcustomer.model.HouseDetail;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.my.InitiateAppointActivity;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;
import com.zaldevex.ziroomcustomer.signed.SignerDataActivity;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.widget.AutoLineFeedLayout;
import com.zaldevex.ziroomcustomer.widget.ExpandableTextViewNewLine;
import com.zaldevex.ziroomcustomer.widget.ObservableScrollView;

import java.util.HashMap;
import java.util.List;

/**
 * The detail of a house opened from the home page's rent lists (extras house_id and id): photos,
 * price, pay way, facts, introduction, community, steward and recommended houses; collect, share,
 * call the steward, book a viewing and sign. Its views are bound by RentHouseDetailActivity_ViewBinding.
 */
public class RentHouseDetailActivity extends BaseActivity implements View.OnClickListener,
		ObservableScrollView.OnScrollChangedCallback, PlatformActionListener {
	/**
	 * These fields are package-visible so that ButterKnife.bind in onCreate can assign them; they
	 * stay null until that call.
	 */
	LinearLayout mLlCarousel;
	LinearLayout mLlHouseIntroduce;
	HorizontalScrollView mHscCarousel;
	FrameLayout mFlCarousel;
	TextView mTvHouseInfoPrice;
	TextView mTvHouseInfoPayType;
	TextView mTvHouseInfoName;
	AutoLineFeedLayout mAlflHouseInfoTag;
	TextView mTvHouseInfoArea;
	TextView mTvHouseInfoRoom;
	TextView mTvHouseInfoFloor;
	TextView mTvHouseInfoFace;
	TextView mTvHouseInfoSubway;
	LinearLayout mLlHouseInfo;
	TextView mTvHouseInfoSpaceArea;
	TextView mTvHouseInfoSpaceFace;
	TextView mTvHouseInfoSpaceConfigName;
	GridView mGvHouseInfoSpaceConfig;
	LinearLayout mLlHouseInfoSpace;
	ExpandableTextViewNewLine mEtvHouseIntroduce;
	LinearLayout mLlSubletDesc;
	LinearLayout mLlSubletRecommend;
	TextView mTvSubletTime;
	TextView mTvSubletTips;
	TextView mTvSubletName;
	TextView mTvSubletContact;
	ExpandableTextViewNewLine mEtvSubletRecommend;
	TextView mTvSubsidiaryAll;
	TextView mTvDistrictIntroduce;
	ListViewForScrollView mLvfsvSubsidiary;
	LinearLayout mLlSubsidiary;
	LinearLayout mLlRoomInfo;
	ListViewForScrollView mLvfsvRoomInfo;
	TextView mTvEnsureTitle;
	TextView mTvEnsureAll;
	TextView mTvEnsureA;
	TextView mTvEnsureB;
	TextView mTvEnsureC;
	TextView mTvEnsureD;
	LinearLayout mLlEnsure;
	LinearLayout mLlHouseTips;
	View mVHouseTipsDivider;
	SimpleDraweeView mSdvTipsIcon;
	TextView mTvTipsTitle;
	TextView mTvServiceTitle;
	TextView mTvServiceAll;
	LinearLayout mLlService;
	ListViewForScrollView mLvfsvService;
	TextView mTvResidentialIntroduceName;
	TextView mTvResidentialIntroduceYear;
	TextView mTvResidentialIntroduceType;
	TextView mTvResidentialIntroduceHeatingType;
	TextView mTvResidentialIntroduceGreeningRatio;
	TextView mTvAround;
	SimpleDraweeView mSdvAround;
	ImageView mIvAroundMapCenter;
	ListViewForScrollView mLvfsvAround;
	LinearLayout mLlHousekeeper;
	SimpleDraweeView mSdvHousekeeperAvatar;
	TextView mTvHousekeeperName;
	TextView mTvHousekeeperContact;
	TextView mTvHousekeeperInfo;
	LinearLayout mLlCoordination;
	TextView mTvCoordinationTitle;
	SimpleDraweeView mSdvCoordination;
	TextView mTvCoordinationDescription;
	LinearLayout mLlRecommend;
	RecyclerView mRvRecommend;
	ObservableScrollView mOsv;
	LinearLayout mLlHeader;
	View mVHeader;
	View mVHeaderDivider;
	ImageView mIvBack;
	ImageView mIvCollection;
	ImageView mIvCorrect;
	ImageView mIvShare;
	ImageView mIvCollectTips;
	Button mBtnA;
	Button mBtnB;
	RelativeLayout mRlRentHouseDetailRoot;
	ViewStub mVsError;

	/**
	 * Null until the detail request succeeds, and set only in show. While it is null, onClick
	 * ignores every button except back.
	 */
	private HouseDetail detail;

	/** The house's pay way (the monthly one shown) and the houses recommended beside it. */
	private final Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Only the monthly figures go into the summary line. For example, rent 2000, deposit
			// 2000 and service fee 1200 read "月付：房租2000元/月 押金2000元 服务费1200元/年". Any other arg1,
			// such as a failure reply, leaves the line as laid out.
			if (msg.arg1 == HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_SUCCESS) {
				HouseDetailPayWay payWay = (HouseDetailPayWay) msg.getData().getSerializable("payWay");
				mTvHouseInfoPayType.setText("月付：房租" + payWay.getRentFee().getMonth() + "元/月 押金" + payWay.getDeposit().getMonth()
						+ "元 服务费" + payWay.getServiceFee().getMonth() + "元/年");
			} else if (msg.arg1 == HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_SUCCESS) {
				showRecommends((List<HouseListSearchResult>) msg.getData().getSerializable("recommendHouse"));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rent_house_detail);
		// Binding must come before the listener loop below, which dereferences the bound views.
		ButterKnife.bind(this);
		for (View v : new View[] {mIvBack, mIvCollection, mIvShare, mTvHousekeeperContact, mBtnA, mBtnB}) {
			v.setOnClickListener(this);
		}
		mOsv.setOnScrollChangedCallback(this);
		// The request is asynchronous: the page is filled later in show, or the error stub is
		// shown in showError.
		load();
	}

	private void load() {
		GuanJiaApi.getHouseDetailsZZ(this, new RequestHandler.Callback<String>() {
			@Override
			public void onParse(String json, ResultInfo result) {
				// When readReply gives null, no object is set, and the outcome rests on the
				// result's success flag in onSuccess.
				JSONObject reply = GuanJiaApi.readReply(json, result);
				if (reply != null) {
					// The "data" field holds a JSON array, and only its first HouseDetail is kept.
					result.setObject(JSON.parseArray(reply.getString("data"), HouseDetail.class).get(0));
				}
			}

			@Override
			public void onSuccess(ResultInfo result) {
				// A failed result shows its message in the error stub instead of the page.
				if (result.getSuccess()) {
					show((HouseDetail) result.getObject());
				} else {
					showError(result.getMessage());
				}
			}
		}, GuanJiaRequestParams.buildHouseDetailZZ(getIntent().getStringExtra("house_id")), true);
	}

	private void show(HouseDetail d) {
		detail = d;
		// Small photos are preferred. The big ones are used only when the small list is null, not
		// when it is empty.
		List<String> photos = d.getHouse_photos() != null ? d.getHouse_photos() : d.getHouse_photos_big();
		if (photos != null) {
			for (String url : photos) {
				ImageView photo = new ImageView(this);
				photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Each photo is exactly one screen wide in the horizontal carousel. For example,
				// three photos on a 1080-pixel display make a 3240-pixel row.
				mLlCarousel.addView(photo, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
						LinearLayout.LayoutParams.MATCH_PARENT));
				ImageLoader.getInstance().displayImage(url, photo);
			}
		}
		// The price and the value of getHouse_company are joined with no space between them, after
		// a "¥" sign.
		mTvHouseInfoPrice.setText("¥" + d.getHouse_price() + d.getHouse_company());
		mTvHouseInfoName.setText(d.getHouse_name());
		mTvHouseInfoArea.setText("面积  " + d.getHouse_area() + "㎡");
		mTvHouseInfoRoom.setText("户型  " + d.getHuxing() + "居室");
		mTvHouseInfoFloor.setText("楼层  " + d.getCengshu());
		mTvHouseInfoFace.setText("朝向  " + d.getHouse_toward());
		mTvHouseInfoSubway.setText(d.getSubway_station_info());
		mEtvHouseIntroduce.setText(d.getHouse_evaluation_circum());
		mTvResidentialIntroduceName.setText(d.getResblock_name());
		mTvAround.setText(d.getHouse_evaluation_traffic());
		mTvHousekeeperName.setText(d.getSteward_name());
		// The info line shows the steward's phone number, which is the same number the contact
		// button dials in onClick.
		mTvHousekeeperInfo.setText(d.getSteward_phone());
		// These sections are hidden for every house because show fills none of them. The recommend
		// section is made visible again only by showRecommends, when houses come back.
		for (View empty : new View[] {mLlHouseInfoSpace, mLlSubletDesc, mLlSubletRecommend, mLlSubsidiary, mLlRoomInfo,
				mLlEnsure, mLlHouseTips, mLlService, mLlCoordination, mLlRecommend}) {
			empty.setVisibility(View.GONE);
		}
		// Both requests reply through handler, so their results can arrive in either order and
		// only after show has returned.
		HotSearchWordService.getHouseDetailPayWay(handler, d.getHouse_id(), d.getHouse_type());
		HotSearchWordService.getHouseDetailRecommend(handler, d.getResblock_id(), d.getHouse_id(), 0, 4);
	}

	private void showRecommends(final List<HouseListSearchResult> houses) {
		// An empty list keeps the recommend section hidden, as show left it.
		if (houses.isEmpty()) {
			return;
		}
		HouseRecommendAdapter adapter = new HouseRecommendAdapter(this, houses, getResources().getDisplayMetrics().widthPixels);
		adapter.setOnItemClickLitener(new HouseRecommendAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Tapping a recommended house opens its own detail through HouseRows, using the
				// list captured by this closure.
				HouseRows.openDetail(RentHouseDetailActivity.this, houses.get(position));
			}
		});
		mRvRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		mRvRecommend.setAdapter(adapter);
		mLlRecommend.setVisibility(View.VISIBLE);
	}

	private void showError(String message) {
		// Call this at most once per activity: a ViewStub inflates only once and is then replaced
		// in the layout by the inflated view.
		View error = mVsError.inflate();
		((TextView) error.findViewById(R.id.tv_rent_house_detail_error)).setText(message);
	}

	@Override
	public void onClick(View v) {
		// Back is checked first so that it still works before the detail has loaded.
		if (v == mIvBack) {
			finish();
		} else if (detail == null) {
			return;
		} else if (v == mIvCollection) {
			// Collecting copies the few fields a saved listing needs into a HouseListSearchResult,
			// stores it through AlternateListingDao and shows the collected tip. house_type is
			// held as a string in HouseDetail and parsed to an int here.
			HouseListSearchResult house = new HouseListSearchResult();
			house.setHouse_id(detail.getHouse_id());
			house.setHouse_code(detail.getHouse_code());
			house.setHouse_name(detail.getHouse_name());
			house.setHouse_price(detail.getHouse_price());
			house.setHouse_type(Integer.parseInt(detail.getHouse_type()));
			AlternateListingDao.save(this, AlternateListing.copyUploadData(house));
			mIvCollectTips.setVisibility(View.VISIBLE);
		} else if (v == mIvShare) {
			// Shares the house name and web link to WeChat friends. The outcome comes back to this
			// activity through onComplete, onError or onCancel.
			Platform.ShareParams params = new Platform.ShareParams();
			params.setTitle(detail.getHouse_name());
			params.setTitleUrl(detail.getWeb_url());
			Platform platform = ShareSDK.getPlatform(Wechat.NAME);
			platform.setPlatformActionListener(this);
			platform.share(params);
		} else if (v == mTvHousekeeperContact) {
			PhoneUtil.callPhone(this, detail.getSteward_phone());
		} else if (v == mBtnA) {
			// The booking screen receives the house code, the id, the type parsed to an int, and
			// the community id.
			Intent intent = new Intent(this, InitiateAppointActivity.class);
			intent.putExtra("house_code", detail.getHouse_code());
			intent.putExtra("mHouse_id", detail.getHouse_id());
			intent.putExtra("mHouse_type", Integer.parseInt(detail.getHouse_type()));
			intent.putExtra("villageId", detail.getResblock_id());
			startActivity(intent);
		} else if (v == mBtnB) {
			// A logged-in user goes straight to SignerDataActivity. Anyone else goes to
			// EntryActivity, which receives the same "detail" extra.
			Intent intent = new Intent(this, ApplicationEx.instance.isLoginState() ? SignerDataActivity.class : EntryActivity.class);
			intent.putExtra("detail", detail);
			startActivity(intent);
		}
	}

	/** The header fills in as the page scrolls down. */
	@Override
	public void onScroll(int x, int y) {
		// Alpha rises linearly over the first 500 pixels of scroll and then stays at 1. For
		// example, y = 250 gives 0.5 and y = 800 gives 1.
		mVHeader.setAlpha(Math.min(1f, y / 500f));
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		showToast("分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		showToast("分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		showToast("分享取消");
	}
}
