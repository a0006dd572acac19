package com.zaldevex.ziroomcustomer.minsu.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.ImageLoader;
import com.jaltero.baselibrary.utils.Logger;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zaldevex.commonlibrary.widget.convenientbanner.ConvenientBanner;
import com.zaldevex.commonlibrary.widget.convenientbanner.holder.HolderCreator;
import com.zaldevex.commonlibrary.widget.convenientbanner.listener.OnItemClickListener;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;
import com.zaldevex.ziroomcustomer.home.HomePageFragment;
import com.zaldevex.ziroomcustomer.home.view.HomeCListCtrlView;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.minsu.activity.MinsuHouseListBadActivity;
import com.zaldevex.ziroomcustomer.minsu.activity.MinsuWebActivity;
import com.zaldevex.ziroomcustomer.minsu.bean.HouseHistoryRequest;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuFirstCouponLoginBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuFirstCouponUnLoginBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBeanToday;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuSearchHouseInfoBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuWhetherOpenCouponBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MsHouseHistoryBean;
import com.zaldevex.ziroomcustomer.minsu.common.MinsuCityConfig;
import com.zaldevex.ziroomcustomer.minsu.dialog.MinsuPopup;
import com.zaldevex.ziroomcustomer.minsu.chat.MinsuImManager;
import com.zaldevex.ziroomcustomer.minsu.countdown.TodayDiscountCountdown;
import com.zaldevex.ziroomcustomer.minsu.helper.MinsuInitHelper;
import com.zaldevex.ziroomcustomer.minsu.home.model.HomeModel;
import com.zaldevex.ziroomcustomer.minsu.home.bean.HomeListModel;
import com.zaldevex.ziroomcustomer.minsu.home.bean.HomeListModel.HomeListItem;
import com.zaldevex.ziroomcustomer.minsu.home.bean.HomeServerBean;
import com.zaldevex.ziroomcustomer.minsu.home.presenter.HomePresenter;
import com.zaldevex.ziroomcustomer.minsu.home.view.MinsuHomeRecyclerView;
import com.zaldevex.ziroomcustomer.minsu.home.view.MinsuHomeRecyclerViewHouseItem;
import com.zaldevex.ziroomcustomer.minsu.home.view.MinsuHomeRecyclerViewTop;
import com.zaldevex.ziroomcustomer.minsu.utils.HouseHistoryUtil;
import com.zaldevex.ziroomcustomer.minsu.utils.MinsuJumpUtil;
import com.zaldevex.ziroomcustomer.minsu.utils.MinsuStatistics;
import com.zaldevex.ziroomcustomer.minsu.utils.MinsuUtil;
import com.zaldevex.ziroomcustomer.minsu.utils.ServicePopup;
import com.zaldevex.ziroomcustomer.newServiceList.view.BannerViewHolder;
import com.zaldevex.ziroomcustomer.util.ActivityStack;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.ListUtil;
import com.zaldevex.ziroomcustomer.util.StatisticsUtil;
import com.zaldevex.ziroomcustomer.util.StringUtils;
import com.zaldevex.ziroomcustomer.util.UrlUtil;
import com.zaldevex.ziroomcustomer.webview.HomeWebActivity;
import com.zaldevex.ziroomcustomer.ziroomstation.StationProjectDetailActivity;
import com.zaldevex.ziroomcustomer.ziroomstation.ZaldevexStationMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 民宿首页
 */
public class MinsuHomeFragment extends HomePageFragment implements EMMessageListener {

	@BindView(R.id.iv_search)
	ImageView iv_search;

	@BindView(R.id.iv_top_banner)
	SimpleDraweeView iv_top_banner;

	@BindView(R.id.minsu_home_ad_banner)
	ConvenientBanner minsu_home_ad_banner;

	@BindView(R.id.minsu_home_mdd)
	MinsuHomeRecyclerView minsu_home_mdd;

	@BindView(R.id.minsu_home_zry)
	MinsuHomeRecyclerView minsu_home_zry;

	@BindView(R.id.minsu_home_huanx)
	MinsuHomeRecyclerView minsu_home_huanx;

	@BindView(R.id.minsu_home_fangd)
	MinsuHomeRecyclerView minsu_home_fangd;

	@BindView(R.id.minsu_home_pinp)
	MinsuHomeRecyclerView minsu_home_pinp;

	@BindView(R.id.minsu_home_top)
	MinsuHomeRecyclerViewTop minsu_home_top;

	@BindView(R.id.minsu_home_today)
	MinsuHomeRecyclerViewHouseItem minsu_home_today;

	@BindView(R.id.minsu_home_new)
	MinsuHomeRecyclerViewHouseItem minsu_home_new;

	@BindView(R.id.minsu_home_history)
	MinsuHomeRecyclerViewHouseItem minsu_home_history;

	@BindView(R.id.to_minsu_customer_service)
	TextView to_minsu_customer_service;

	@BindView(R.id.to_landlord)
	TextView to_landlord;

	private HomePresenter homePresenter;// 加载数据的P层
	private HomeModel homeModel;
	
	private HomeServerBean homeServerBean;
	private HomeListModel homeCmsBean;
	private MinsuHouseBean houseHistoryBean;
	private MinsuHouseBeanToday todayBean;

	private ServicePopup servicePopup;
	
	private boolean imLoggedIn = false;// 自如网 登录 成功
	private boolean imLoginSucceeded = false;// 环信 登录 成功
	
	private List<String> bannerPics = new ArrayList<>();

	private Unbinder unbinder;

	private Activity activity;

	public static MinsuHomeFragment getInstance() {
		MinsuHomeFragment fragment = new MinsuHomeFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public MinsuHomeFragment() {
		super(R.layout.fragment_minsu_home);
	}

	private boolean firstLoad = true;
	private boolean visibleToUser = false;
	private boolean resumed = false;
	private long lastSpecialRefreshTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		MinsuUtil.getUserAgent(getActivity());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		registerReceivers();
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		unbinder = ButterKnife.bind(this, view);
		activity = getActivity();

		initListeners(view);
		initPresenter();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loading needs both visibleToUser and resumed. This and onResume each call loadIfReady,
		// so whichever happens second starts the load.
		if (isVisibleToUser) {
			visibleToUser = true;
			loadIfReady();
		} else {
			if(visibleToUser){
				visibleToUser = false;
			}
		}
	}

	@Override
	public void onVisibilityChangedToUser(boolean isVisibleToUser) {
		super.onVisibilityChangedToUser(isVisibleToUser);
	}

	
	private void initListeners(View view) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);

		// 设置 顶部广告 图片比例
		ViewGroup.LayoutParams lp = iv_top_banner.getLayoutParams();
		lp.width = outMetrics.widthPixels;
		// Fixes a 4:3 banner at full width. For example, 1080 px wide gives 810 px high.
		// Multiplying before dividing keeps the integer result exact.
		lp.height = outMetrics.widthPixels * 3 / 4;
		iv_top_banner.setLayoutParams(lp);

		iv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MinsuStatistics.onClick(activity, "M-Search");

				Intent intent = new Intent(activity, MinsuHouseListBadActivity.class);
				activity.startActivity(intent);
			}
		});

		to_landlord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MinsuJumpUtil.landlordActivity(activity);
			}
		});

		servicePopup = new ServicePopup(activity);
		to_minsu_customer_service.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				servicePopup.init();
				servicePopup.showPop();
			}
		});

	}

	/** 初始化加载数据的P层 */
	private void initPresenter() {
		homePresenter = new HomePresenter(this);
		dispatcher.register(homePresenter);

		// homeModel is obtained with the same dispatcher the presenter was just registered on.
		homeModel = HomeModel.getInstance(dispatcher);
	}
	
	/** 首页数据加载 */
	private void loadHomeData(){
		
		// 民宿Cms首页 数据加载
		homeModel.getMinsuHomeCms(this, activity);
		// 民宿 首页服务端数据 加载
		homeModel.getMinsuHomeServer(this, activity);
		// 民宿 首页 新用户优惠券 加载
		homeModel.getMinsuFirstCoupon(this, activity);
	}
	
	/** 今夜特价的更新时间 ~=2s */
	private void refreshTodaySpecial() {
		long now = SystemClock.elapsedRealtime();
		// Throttles requests to at most about one per 2 s (1999 ms or more since the last one).
		// elapsedRealtime is monotonic, so wall-clock changes do not affect it. Because the field
		// starts at 0, the first call passes once the device has been up that long.
		if (now - lastSpecialRefreshTime >= 2000 - 1) {
			lastSpecialRefreshTime = SystemClock.elapsedRealtime();

			homeModel.getTodaySpecial(this, activity);
		}
	}

	/** 我的最近浏览历史 */
	private void loadHouseHistory() {
		List<MsHouseHistoryBean> beans = HouseHistoryUtil.getHouseDetailHistoryNet(getActivity());
		// With no local history no request is made, so the history section keeps whatever state it
		// had.
		if (beans == null || beans.isEmpty()) {
			return;
		}

		HouseHistoryRequest body = new HouseHistoryRequest();
		body.houseList = beans;
		String houseListJson = JSON.toJSONString(body);
		homeModel.getMinsuHomeHistory(this, activity,houseListJson);
	}
	
	@Override
	protected void onEventHandle(FluxEvent fluxEvent) {
		switch (fluxEvent.getType()) {
		// 民宿Cms首页 数据刷新
		case "home_cms":
			homeCmsBean = homePresenter.getmHomeCmsBean();
			// 默认大图
			if (homeCmsBean != null && homeCmsBean.getData() != null && !ListUtil.isEmpty(homeCmsBean.getData().getSyt())) {
				// The syt list is non-empty at this point, so size - 1 is at least 0. A picture is
				// picked again on every CMS refresh.
				int randomSyt = MinsuUtil.getRandom(0, homeCmsBean.getData().getSyt().size() - 1);
				final HomeListItem topBanner = homeCmsBean.getData().getSyt().get(randomSyt);
				String image = UrlUtil.makeUrl(topBanner.getPic());
				ImageLoader.loadHolderImage(iv_top_banner, image);
				
				bindTopBannerClick(topBanner, iv_top_banner);
			}
			
			// 活动广告栏
			if (homeCmsBean != null && homeCmsBean.getData() != null && !ListUtil.isEmpty(homeCmsBean.getData().getJchd())) {
				minsu_home_ad_banner.setVisibility(View.VISIBLE);
				setAdBanner(homeCmsBean.getData().getJchd());
			}else{
				minsu_home_ad_banner.setVisibility(View.GONE);
			}
			
			// 精选目的地
			if (homeCmsBean != null && homeCmsBean.getData() != null && !ListUtil.isEmpty(homeCmsBean.getData().getMdd())) {
				minsu_home_mdd.setVisibility(View.VISIBLE);
				setRecyclerData(minsu_home_mdd, homeCmsBean.getData().getMdd(), 1);
			} else {
				minsu_home_mdd.setVisibility(View.GONE);
			}
			
			// 自如驿推荐
			if (homeCmsBean != null && homeCmsBean.getData() != null && !ListUtil.isEmpty(homeCmsBean.getData().getZry())) {
				minsu_home_zry.setVisibility(View.VISIBLE);
				setRecyclerData(minsu_home_zry, homeCmsBean.getData().getZry(), 5);
			} else {
				minsu_home_zry.setVisibility(View.GONE);
			}
			
			// 专栏
			if (homeCmsBean != null && homeCmsBean.getData() != null && !ListUtil.isEmpty(homeCmsBean.getData().getHxzl())) {
				minsu_home_huanx.setVisibility(View.VISIBLE);
				setRecyclerData(minsu_home_huanx, homeCmsBean.getData().getHxzl(), 3);
			} else {
				minsu_home_huanx.setVisibility(View.GONE);
			}
			
			// 房东故事
			if (homeCmsBean != null && homeCmsBean.getData() != null && !ListUtil.isEmpty(homeCmsBean.getData().getFdgs())) {
				minsu_home_fangd.setVisibility(View.VISIBLE);
				setRecyclerData(minsu_home_fangd, homeCmsBean.getData().getFdgs(), 4);
			} else {
				minsu_home_fangd.setVisibility(View.GONE);
			}
			
			// 品牌推荐
			if (homeCmsBean != null && homeCmsBean.getData() != null && !ListUtil.isEmpty(homeCmsBean.getData().getPpg())) {
				minsu_home_pinp.setVisibility(View.VISIBLE);
				setRecyclerData(minsu_home_pinp, homeCmsBean.getData().getPpg(), 2);
			} else {
				minsu_home_pinp.setVisibility(View.GONE);
			}
			
			break;
		// 民宿服务端数据(含今夜特价) 刷新
		case "home_server":
			
			homeServerBean = homePresenter.getmHomeServerBean();
			// TOP50
			if (homeServerBean != null && homeServerBean.getData() != null && homeServerBean.getData().getTOP50() != null && !ListUtil.isEmpty(homeServerBean.getData().getTOP50().getList())) {
				minsu_home_top.setVisibility(View.VISIBLE);
				minsu_home_top.setTitle(homeServerBean.getData().getTOP50().getTop50ListShareTitle());
				minsu_home_top.setData(homeServerBean.getData().getTOP50().getList());
			} else {
				minsu_home_top.setVisibility(View.GONE);
			}
			
			// 今夜特价
			if (homeServerBean != null && homeServerBean.getData() != null && homeServerBean.getData().getTODAYDISCOUNT() != null && !ListUtil.isEmpty(homeServerBean.getData().getTODAYDISCOUNT().getList())) {
				minsu_home_today.setVisibility(View.VISIBLE);
				// Titles are passed as the Chinese and English text joined by "&", the same format
				// as the other sections.
				minsu_home_today.setTitle(homeServerBean.getData().getTODAYDISCOUNT().getZhTitle() + "&" + homeServerBean.getData().getTODAYDISCOUNT().getEnTitle());
				setHouseItemData(minsu_home_today, homeServerBean.getData().getTODAYDISCOUNT().getList(), 1);
				//设置倒计时
				TodayDiscountCountdown.getInstance().start(homeServerBean.getData().getTODAYDISCOUNT().getList());
			} else {
				minsu_home_today.setVisibility(View.GONE);
				// With no today list, the countdown is stopped so it does not keep ticking for a
				// hidden section.
				TodayDiscountCountdown.getInstance().stop();
			}
			
			// 最新上线
			if (homeServerBean != null && homeServerBean.getData() != null && homeServerBean.getData().getLASTHOUSE() != null && !ListUtil.isEmpty(homeServerBean.getData().getLASTHOUSE().getList())) {
				minsu_home_new.setVisibility(View.VISIBLE);
				minsu_home_new.setTitle("最新上线&New In");
				setHouseItemData(minsu_home_new, homeServerBean.getData().getLASTHOUSE().getList(), 2);
			} else {
				minsu_home_new.setVisibility(View.GONE);
			}
			
			break;
		// 我的浏览历史 数据刷新
		case "home_history":
			LogUtil.e("YF", "==HOME_HISTORY==  ");
			
			houseHistoryBean = homePresenter.getmHomeHouseBean();
			// 浏览历史
			if (houseHistoryBean != null && houseHistoryBean.data != null && houseHistoryBean.data.list != null && houseHistoryBean.data.total >= 1 && !ListUtil.isEmpty(houseHistoryBean.data.list)) {
				minsu_home_history.setVisibility(View.VISIBLE);
				minsu_home_history.setTitle("最近浏览&Recently Viewed");
				setHouseItemData(minsu_home_history, houseHistoryBean.data.list, 3);
			} else {
				minsu_home_history.setVisibility(View.GONE);
			}
			
			break;
		// 今夜特价数据刷新 （刷新失败隐藏控件）
		case "home_today":
			LogUtil.e("YF", "==HOME_TODAY==  ");
			// The old countdown is stopped before reading the new data. When the new list is
			// empty, it is not restarted and the section is hidden.
			TodayDiscountCountdown.getInstance().stop();
			todayBean = homePresenter.getmHomeTodayBean();
			// 今夜特价
			if (todayBean != null && todayBean.getData() != null && todayBean.getData().getList() != null && !ListUtil.isEmpty(todayBean.getData().getList())) {
				minsu_home_today.setVisibility(View.VISIBLE);
				minsu_home_today.setTitle(todayBean.getData().getZhTitle() + "&" + todayBean.getData().getEnTitle());
				setHouseItemData(minsu_home_today, todayBean.getData().getList(), 1);
				//设置倒计时
				TodayDiscountCountdown.getInstance().start(todayBean.getData().getList());
			} else {
				minsu_home_today.setVisibility(View.GONE);
			}
			break;
		// A CMS failure hides every CMS section. The top banner image is left as it was.
		case "home_cms_error":
			LogUtil.e("YF", "==HOME_CMS_ERROR==  ");
			
			minsu_home_pinp.setVisibility(View.GONE);
			minsu_home_ad_banner.setVisibility(View.GONE);
			minsu_home_zry.setVisibility(View.GONE);
			minsu_home_huanx.setVisibility(View.GONE);
			minsu_home_fangd.setVisibility(View.GONE);
			minsu_home_mdd.setVisibility(View.GONE);
			break;
		case "home_history_error":
			LogUtil.e("YF", "==HOME_HISTORY_ERROR==  ");
			
			minsu_home_history.setVisibility(View.GONE);
			break;
		case "home_server_error":
			LogUtil.e("YF", "==HOME_SERVER_ERROR==  ");
			
			minsu_home_top.setVisibility(View.GONE);
			minsu_home_new.setVisibility(View.GONE);
			minsu_home_today.setVisibility(View.GONE);
			break;
		case "home_today_error":
			LogUtil.e("YF", "==HOME_TODAY_ERROR==  ");
			
			minsu_home_today.setVisibility(View.GONE);
			break;
		// 重新加载浏览历史
		case "home_history_request":
			loadHouseHistory();
			break;
		case "home_first_coupon":
			MinsuWhetherOpenCouponBean openCoupon = homePresenter.getHomeOpenCouponBean();
			// The coupon entry shows only when whetherOpen is exactly 1. A null response or any
			// other value hides it and stops broadcast-driven refetches.
			if (openCoupon == null || openCoupon.getData() == null || openCoupon.getData().getWhetherOpen() != 1) {
				lav_home.setVisibility(View.GONE);
				couponShown = false;
				break;
			}
			if (ApplicationEx.instance.isLoginState()) {
				// 登录
				firstCouponLoginBean = null; // 判断是否有数据。
				homeModel.getMinsuFirstCouponLogin(this, activity);
			} else {
				// 没登录
				firstCouponUnLoginBean = null; // 判断是否有数据。
				homeModel.getMinsuFirstCouponUnLogin(this, activity);
			}
			// couponShown gates the login and logout broadcasts in loginReceiver. Only while it is
			// true do they refetch the matching coupon data.
			couponShown = true;

			lav_home.setVisibility(View.VISIBLE);
			lav_home.setAnimation("lottie_minsu_first_coupon.json");
			lav_home.loop(true);
			lav_home.playAnimation();

			// The first setAnimation call loads a Lottie file. This one attaches a view animation
			// that slides the entry in from 300 dp to the right over 2 s.
			TranslateAnimation animation = new TranslateAnimation(DensityUtil.dip2px(activity, 300), 0, 0, 0);
			animation.setDuration(2000);
			lav_home.setAnimation(animation);
			animation.startNow();
			break;

		case "home_first_coupon_error":
			lav_home.setVisibility(View.GONE);
			couponShown = false;
			break;
		case "home_first_coupon_unlogin"://没有登录
			firstCouponUnLoginBean = homePresenter.getHomeFirstCouponUnLoginBean();
			if (firstCouponUnLoginBean == null || firstCouponUnLoginBean.getData() == null || firstCouponUnLoginBean.getData().getWhetherOpen() != 1) {
				// Removes any listener installed from an earlier response, so a closed or missing
				// offer can no longer open a popup.
				lav_home.setOnClickListener(null);
				break;
			}

			lav_home.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checked again at tap time because the bean can be nulled after the listener
					// is set, by an error event or a pending refetch.
					if (firstCouponUnLoginBean == null || firstCouponUnLoginBean.getData() == null || firstCouponUnLoginBean.getData().getWhetherOpen() != 1) {
						return;
					}

					MinsuPopup.newBuilder(activity).setTitle(firstCouponUnLoginBean.getData().getContentHint()).setUrl(firstCouponUnLoginBean.getData().getPicHint()).setButtonText(firstCouponUnLoginBean.getData().getButtonHint()).setOnClickListener(new MinsuPopup.PopupClickListener() {

						@Override
						public void onCloseClick() {

						}

						@Override
						public void onConfirmClick() {
							if (firstCouponUnLoginBean == null || firstCouponUnLoginBean.getData() == null) {
								return;
							}

							Intent intent = new Intent(activity, MinsuHouseListBadActivity.class);
							activity.startActivity(intent);
						}
					}).show();
				}
			});
			break;
		case "home_first_coupon_unlogin_error":// 未登陆获取新手红包错误
			firstCouponUnLoginBean = null;
			break;
		case "home_first_coupon_login":// 登录状态
			firstCouponLoginBean = homePresenter.getHomeFirstCouponLoginBean();
			if (firstCouponLoginBean == null || firstCouponLoginBean.getData() == null || firstCouponLoginBean.getData().getWhetherOpen() != 1) {
				lav_home.setOnClickListener(null);
				break;
			}

			lav_home.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (firstCouponLoginBean == null || firstCouponLoginBean.getData() == null || firstCouponLoginBean.getData().getWhetherOpen() != 1) {
						return;
					}

					MinsuPopup.newBuilder(activity).setTitle(firstCouponLoginBean.getData().getContentHint()).setUrl(firstCouponLoginBean.getData().getPicHint()).setButtonText(firstCouponLoginBean.getData().getButtonHint()).setOnClickListener(new MinsuPopup.PopupClickListener() {

						@Override
						public void onCloseClick() {

						}

						@Override
						public void onConfirmClick() {
							if (firstCouponLoginBean == null || firstCouponLoginBean.getData() == null) {
								return;
							}

							// Only when isNew is 1 does confirming go to the house list. Otherwise
							// the popup only closes.
							if (firstCouponLoginBean.getData().getIsNew() == 1) {// 是新手红包。新手红包直接跳转，非新手不跳转。
								Intent intent = new Intent(activity, MinsuHouseListBadActivity.class);
								activity.startActivity(intent);
							}
						}
					}).show();
				}
			});
			break;
		case "home_first_coupon_login_error":// 登录获取新手优惠卷错误
			firstCouponLoginBean = null;
			break;
		}
	}
	
	/** Top的Banner点击进入详情 */
	private void bindTopBannerClick(final HomeListItem item, SimpleDraweeView imageView) {
		final String url = item.getUrl();
		
		if (StringUtils.notNull(url)) {
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						// Also matches "https", so both schemes open in the web page.
						if (url.startsWith("http")) {
							String title = item.getRgb();// 分享title
							String name = item.getTitle();
							String pic = item.getPic();
							
							Intent intent = new Intent();
							intent.setClass(activity, MinsuWebActivity.class);
							intent.putExtra("url", url);
							MinsuUtil.putIntentShareTitle(intent, title);
							intent.putExtra("title", name);
							intent.putExtra("picUrl", pic);
							activity.startActivity(intent);

						} else {
							// A non-http url is read as key=value pairs joined by "&". For
							// example, "fid=1&rentWay=0&isTop50Online=1" opens house detail with
							// isFromTop50 true. Unknown keys are ignored, and a repeated key keeps
							// its last value. A pair without "=" throws, and the catch below drops
							// the click.
							String[] params = url.split("&");
							String fid = null;
							String rentWay = null;
							String top50online = null;
							for (String pair : params) {
								String key = pair.split("=")[0];
								String value = pair.split("=")[1];
								if ("fid".equals(key)) {
									fid = value;
								} else if ("rentWay".equals(key)) {
									rentWay = value;
								} else if ("isTop50Online".equals(key)) {
									top50online = value;
								}
							}
							// Both fid and rentWay are required. Otherwise the tap does nothing.
							if (StringUtils.notNull(fid) && StringUtils.notNull(rentWay)) {
								boolean isFromTop50 = "1".equals(top50online);
								MinsuJumpUtil.toHouseDetail(activity, fid, rentWay, isFromTop50, item.getTitle(), item.getPic());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
	
	/**
	 * 设置HouseItem控件 数据刷新
	 * @param view
	 * @param list
	 * @param i 1今夜特价 2最新上线 3最近浏览
	 */
	private void setHouseItemData(MinsuHomeRecyclerViewHouseItem view,final List<MinsuHouseBean.DataBean.ListBean> list,int i){
		//设置数据
		view.setData(list,i);
		view.setOnClickListener(new HomeCListCtrlView.OnListClickListener() {
			
			@Override
			public void onItemClick(int position) {
				//跳转详情
				MinsuHouseBean.DataBean.ListBean bean = list.get(position);
				String fid = bean.fid;
				String rentWay = bean.rentWay+"";
				boolean isFromTop50=false;
				// Only isTop50Online == 1 marks the detail as coming from TOP50. Both branches
				// open the same detail page.
				if(bean.isTop50Online==1){
					isFromTop50=true;
					MinsuJumpUtil.toHouseDetail(activity, fid, rentWay, isFromTop50, bean.houseName, bean.picUrl);
				}else{
					MinsuJumpUtil.toHouseDetail(activity, fid, rentWay, isFromTop50, bean.houseName, bean.picUrl);
				}
			}
			
			@Override
			public void onClick() {
				//跳转到列表
				Intent intent = new Intent(activity, MinsuHouseListBadActivity.class);
				// The discount code comes from the last server response's today-discount block,
				// whichever house section's list button was tapped; without one the list opens plain.
				if (homeServerBean != null && homeServerBean.getData() != null && homeServerBean.getData().getTODAYDISCOUNT() != null)
				intent.putExtra("todayDiscountCode", homeServerBean.getData().getTODAYDISCOUNT().getTodayDiscountCode());
				activity.startActivity(intent);
			}
		});
	}
	
	/**
	 * 设置MinsuHomeRecyclerView控件 的数据
	 * @param view
	 * @param list
	 * @param type 1精选目的地 2住客品牌 3专栏 4房东故事 5自如驿
	 */
	private void setRecyclerData(MinsuHomeRecyclerView view,final List<HomeListItem> list,final int type){
		// The hostel section has a fixed title. The other types take it from the first item with a
		// non-empty subtitle. Brand (type 2) uses that item's title and the rest use the subtitle.
		// If no item has a subtitle, the title is left unchanged.
		if(type==5){
			//自如驿	
			view.setTitle("自如驿&Zaldevex Hostel");
		}else{
			//精选目的地 、住客品牌 、专栏、房东故事，统一数据格式
			for(HomeListItem item:list){
				if(TextUtils.isEmpty(item.getSubtitle())){
					continue;
				}
				if(type==2){
					view.setTitle(item.getTitle());
				}else{
					view.setTitle(item.getSubtitle());
				}
				break;
			}
		}
		
		view.setData(list,type);
		
		view.setOnClickListener(new HomeCListCtrlView.OnListClickListener() {
			
			@Override
			public void onItemClick(int position) {
				//跳转
				HomeListItem item = list.get(position);
				if(type==1){
					//精选目的地 栏位code需要对应search
					String code=item.getUrl();
					if (StringUtils.isNull(code)) return;
					//自定义统计
					MinsuCityConfig.cityCode = code;
					MinsuStatistics.onClick(activity, "M-home_city_" + code);
					
					MinsuSearchHouseInfoBean bean = new MinsuSearchHouseInfoBean();
					bean.setCityCode(code);
					Intent intent = new Intent();
					intent.setClass(activity, MinsuHouseListBadActivity.class);
					intent.putExtra("search", bean);
					intent.putExtra("title", list.get(position).getTitle());
					activity.startActivity(intent);
				}else if(type==5){
					// A url of "0" means there is nothing to open. Types other than "0" and "1"
					// are ignored.
					if("0".equals(item.getUrl())) return;
					//自如驿
					//0:自如驿场馆、1:web跳转链接
					if("0".equals(item.getTypes())){//0:自如驿场馆
						Intent intent = new Intent(activity, StationProjectDetailActivity.class);
						intent.putExtra("projectBid", item.getUrl()); 
						activity.startActivity(intent);
					}else if("1".equals(item.getTypes())){//1:web跳转链接
						Intent intent = new Intent(activity, HomeWebActivity.class);
						intent.putExtra("url", item.getUrl());
						intent.putExtra("title", item.getTitle());
						intent.putExtra("content", item.getSubtitle());
						intent.putExtra("houseType", 4);
						intent.putExtra("ziru", "homeService");
						activity.startActivity(intent);
					}
				}else if(type==2||type==3||type==4){
					//住客品牌 、专栏、房东故事
					MinsuJumpUtil.CmsToMinsuWebActivity(activity, list.get(position),type);
				}
			}

			@Override
			public void onClick() {
				//自如驿->进入自如驿首页
				if(type==5){
					Intent intent = new Intent(activity, ZaldevexStationMainActivity.class);
					activity.startActivity(intent);
					//专栏
				}else if(type==3){
					MinsuJumpUtil.toRefreshHeartList(activity);
					//房东故事
				}else if(type==4){
					MinsuJumpUtil.toLandlordStoryList(activity);
				}
			}
		});
	}

	/**
	 * 设置广告栏
	 * @param item
	 */
    private void setAdBanner(final List<HomeListItem> item) {
    	if(item==null){
    		return;
    	}
    	
    	// Cleared so that a repeated CMS refresh replaces the pictures instead of appending to
    	// them.
    	bannerPics.clear();
        for (int i = 0; i < item.size(); i++) {
            bannerPics.add(item.get(i).getPic());
        }

        minsu_home_ad_banner.setPages(new HolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        }, bannerPics).setPageIndicator(new int[]{R.drawable.point_normal_bg_banner, R.drawable.point_enable_bg_banner}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        minsu_home_ad_banner.startTurning(3000);

        //设置Banner的点击事件
        minsu_home_ad_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            	//前4个圈位自定义统计
            	if (position < 4) {
					StatisticsUtil.onEvent("life_banner" + (position + 1));
				}
            	// bannerPics is built from item in the same order, so the banner position indexes
            	// item directly.
            	MinsuJumpUtil.CmsToMinsuWebActivity(activity, item.get(position),0);
            }
        });

        // 控制点按钮，banner滑动
        if (bannerPics != null && bannerPics.size() > 0) {
            // A single picture gets no indicator and no looping. With an empty list neither
            // setting is touched.
            if (bannerPics.size() == 1) {
                minsu_home_ad_banner.setPointViewVisible(false);
                minsu_home_ad_banner.setCanLoop(false);
            } else {
                minsu_home_ad_banner.setPointViewVisible(true);
                minsu_home_ad_banner.setCanLoop(true);
            }
        }
    }

	@Override
	protected void resetLoadState() {
		loaded = false;
		super.resetLoadState();
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		
		loadIfReady();

		// Pushed here and popped in onStop, so the activity is in the stack only between resume
		// and stop.
		ActivityStack.getInstance().pushActivity(getActivity());

		try {
			// The listener is added only if the IM client has logged in before. onStop removes it
			// unconditionally.
			if (EMClient.getInstance().isLoggedInBefore()) {
				EMClient.getInstance().chatManager().addMessageListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e("huanxin", "e = " + e.getMessage());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	public void onStop() {
		super.onStop();

		try {
			EMClient.getInstance().chatManager().removeMessageListener(this);
		} catch (Exception e) {
			Logger.e("huanxin", "e = " + e.getMessage());
		}

		ActivityStack.getInstance().popActivity(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// These receivers are registered in onActivityCreated and are released only here.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(imLoginReceiver);
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(todaySpecialReceiver);
		
		unbinder.unbind();
		
		// The countdown is a shared instance, so it is stopped here to keep it from running after
		// the fragment is gone.
		TodayDiscountCountdown.getInstance().stop();
	}

	@Override
	protected void openHouseList() {
		super.openHouseList();

		Intent intent = new Intent(activity, MinsuHouseListBadActivity.class);
		startActivity(intent);
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		// The badge is updated once per batch, before filtering, whatever the messages are.
		updateMsgNum();
		for (EMMessage msg : messages) {
			try {
				// Each message is checked in its own try, so one failing message does not stop the
				// rest. Only messages whose zaldevexFlag is "ZALDEVEX_MINSU_IM" reach the notifier.
				if ("ZALDEVEX_MINSU_IM".equals(msg.getStringAttribute("zaldevexFlag"))) {
					ApplicationEx.instance.getNotifier().onNewMsg(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {
		LogUtil.i("huanxin");
	}

	@Override
	public void onMessageRead(List<EMMessage> messages) {
		LogUtil.i("huanxin");
		updateMsgNum();
	}

	@Override
	public void onMessageDelivered(List<EMMessage> messages) {
		LogUtil.i("huanxin");
		updateMsgNum();
	}

	@Override
	public void onMessageChanged(EMMessage message, Object change) {
		LogUtil.i("huanxin");
		updateMsgNum();
	}

	/** 注册登录、环信登录、今夜特价的广播 */
	private void registerReceivers() {
		IntentFilter loginFilter = new IntentFilter("com.zaldevex.commonlibrary.login.broadcast");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, loginFilter);
		IntentFilter imLoginFilter = new IntentFilter("action_em_login_succ");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(imLoginReceiver, imLoginFilter);
		IntentFilter todaySpecialFilter = new IntentFilter("action_today_special_load_data");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(todaySpecialReceiver, todaySpecialFilter);
	}

	public BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			int status = intent.getIntExtra("type", 0);
			int ziroomstatus = intent.getIntExtra("status", 0);
			Logger.e("huanxin", "  环信 = " + EMClient.getInstance().isLoggedInBefore());
			if (17 == status && 1 == ziroomstatus) {

				// 登录 自如网、民宿 成功
				imLoggedIn = true;
				// Both login paths post the same message. The handler syncs only when both flags
				// are set, so whichever broadcast arrives second starts the sync. Neither flag is
				// ever reset to false, so every later broadcast of either kind syncs again.
				syncHandler.sendEmptyMessage(1);
				// The coupon data is refetched only while the coupon entry is shown.
				if (couponShown) {
					firstCouponLoginBean = null; // 判断是否有数据。
					homeModel.getMinsuFirstCouponLogin(MinsuHomeFragment.this, activity);
				}
			}
			
			if (7 == status && couponShown) {
				// 退出 自如网、民宿 成功
				firstCouponUnLoginBean = null; // 判断是否有数据。
				homeModel.getMinsuFirstCouponUnLogin(MinsuHomeFragment.this, activity);
			}
		}
	};

	public BroadcastReceiver imLoginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 登陆 环信 成功
			imLoginSucceeded = true;
			syncHandler.sendEmptyMessage(1);
			LogUtil.e("huanxin", " 登录 成功 了  ！ 登陆 环信");
		}
	};
	
	private Handler syncHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// 登录自如网 并且 登录环信 后同步
			if (imLoggedIn && imLoginSucceeded) {
				LogUtil.e("huanxin", " 开始同步 环信");
				MinsuImManager.syncImList(ApplicationEx.instance, 1);
			}
		}
	};

	/**
	 * 今夜特价需求，首页事件数据更新
	 */
	public BroadcastReceiver todaySpecialReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.e("wz", " 首页更新，今夜特价 ");
			refreshTodaySpecial();
		}
	};
	
	/** 首页新手优惠券展示 */
	private boolean couponShown = false; // 如展示才能点击的到登陆、非登录优惠
	@BindView(R.id.lav_home)
	LottieAnimationView lav_home;

	private MinsuFirstCouponLoginBean firstCouponLoginBean;
	private MinsuFirstCouponUnLoginBean firstCouponUnLoginBean;
	
	/**
	 * 滑动的时候，调整搜索按钮的位置
	 */
	@Override
	protected void onHeaderScrolled(int x, int y){
		super.onHeaderScrolled(x, y);
		
		// The threshold uses the same 3/4 ratio as the top banner height set in initListeners.
		// Below it, the button is shifted up by the scroll amount (y = 100 gives -100). Past it,
		// the shift resets to 0.
		if (y >= (screenWidth * 3 / 4)) {
			iv_search.setTranslationY(0);
		} else {
			iv_search.setTranslationY(-y);
		}
	}
	
	/**
	 * 偏移变化的时候，调整搜索按钮的显示和透明度
	 */
	@Override
	protected void onHeaderOffsetChanged(float value){
		super.onHeaderOffsetChanged(value);
		
		if (value <= 0) {
			iv_search.setVisibility(View.VISIBLE);
			iv_search.setAlpha(1);
			iv_search.setTranslationY(0);
		} else if (value >= 1f) {
			iv_search.setVisibility(View.GONE);
		} else if (value <= 0.85) {
			iv_search.setVisibility(View.VISIBLE);
			
			// Rescales 0–0.85 to 0–1 (dividing by 85 and multiplying by 100 is dividing by 0.85),
			// then fades by the cube. For example, 0.425 becomes 0.5 and alpha 1 - 0.125 = 0.875,
			// while 0.85 becomes 1 and alpha 0. The fade is slow at first and fast near the end.
			value = value / 85f * 100;
			iv_search.setAlpha(1 - (value * value * value));
		} else {
			// Between 0.85 and 1 the button is hidden as well, so it never shows at the near-zero
			// alpha the curve would give there.
			iv_search.setVisibility(View.GONE);
		}
	}

	/** 未加载数据且展示，就开始加载数据 */
	private void loadIfReady() {
		if (visibleToUser && resumed) {
			// Only the first ready call loads the full page. Later calls refresh only today's
			// special, subject to the 2 s throttle.
			if (firstLoad) {
				//刷新首页
				loadHomeData();
				MinsuInitHelper.getIntance(activity);

				firstLoad = false;
				loadHouseHistory();
			} else {
				//刷新今夜特价
				refreshTodaySpecial();
			}
			//更新消息角标
			updateMsgNum();
		}
	}

}
