/*
 * Shows the detail page for a whole-flat rental listing and implements ZZHouseDetailView. loadData
 * builds a ZZHouseDetailPresenter from the launching Intent with this activity as its view. The
 * overridden show/bind methods fill the header facts, tags, configuration icons, neighbourhood
 * map, nearby-life tabs, photo carousel and recommendation row. Clicks go through one debounced
 * onClick that forwards to the presenter and logs each action through trackEvent. A sign
 * countdown, a fly-to-alternate animation on a window overlay, a first-visit hint kept in
 * SharedPreferences and a header that fades in on scroll all share the activity's view fields.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltero.baselibrary.stat.ClickEventTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.resource.image.ImageDefaults;
import com.zaldevex.ziroomcustomer.findhouse.HouseRecommendAdapter;
import com.zaldevex.ziroomcustomer.findhouse.presenter.HouseConfigIcons;
import com.zaldevex.ziroomcustomer.findhouse.presenter.ZZHouseDetailPresenter;
import com.zaldevex.ziroomcustomer.model.HouseDetailLife;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.my.MyIntentionsActivity;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.TimeUtil;
import com.zaldevex.ziroomcustomer.widget.CycleViewPager;
import com.zaldevex.ziroomcustomer.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 整租详情
 * 
 */
public class ZZ_HouseDetailActivity extends BaseActivity implements View.OnClickListener, ZZHouseDetailView,
		ObservableScrollView.OnScrollChangedCallback {
	/**
	 * Gate for onClick: while it is false every click is dropped, and onClick clears it before
	 * dispatching without setting it back itself.
	 */
	boolean clickEnabled = true;// 点击事件限制

	private LinearLayout headerLayout;// title头
	private ImageView shareImageView;// 分享按钮
	private TextView titleView; // title名称
	TextView newTipsView;// 新手提示
	private TextView appointingView;// 预约按钮
	private TextView signView;// 立即签约
	private LinearLayout signLayout;// 签约信息
	private TextView signTextBigView;// 倒计时时间
	private TextView signTextSmallView;// 签约提示文字
	private SignCountDownTimer signCountDownTimer;// 签约倒计时器
	private HorizontalScrollView picIndexScrollView;// 图排头
	private LinearLayout imgIndexLayout;
	/**
	 * Pixel gap applied on each side of a tag; showHouseTags sets it to 6dp and drops it to 2dp
	 * when the tag text is long.
	 */
	private int tagMargin;// tag间距
	/**
	 * Running character total over every tag passed to addTag; it only ever grows, so repeated
	 * showHouseTags calls keep adding to the same count.
	 */
	private int tagCharCount;// tag总的字数
	CycleViewPager cycleViewPager;
	/**
	 * Holds the SharedPreferences flag isNew, which defaults to true, as read by
	 * loadFirstTimeHint.
	 */
	private boolean isNewHouseDetail;// 是否首次进入详情页

	private TextView houseTitleView;// 房屋名称
	private TextView houseTypeView;// 户型
	private TextView rentalView;// 租金
	private TextView unitView;// 租金单位
	private TextView areaView;// 面积
	private TextView floorView;// 楼层
	private TextView bedroomCountView;// 朝向
	private LinearLayout tagsLayout;// 标签布局
	private TextView payTypeView;// 支付方式
	private LinearLayout houseConfigLayout;

	private LinearLayout houseConfigPicsLayout;// 房屋配置图片
	private LinearLayout houseConfigTextLayout;// 房屋配置文字
	private TextView houseConfigMoreView;// 查看更多

	private ImageView mapImageView;// 小区图片，百度静态图
	private ImageView mapCenterImageView;
	private TextView subwayDistanceView;// 小区里地铁距离
	LinearLayout houseLifeTitlesLayout;// 周边生活标题
	TextView nearbyDescView;

	private LinearLayout customerServiceLayout;// 客服条目
	private LinearLayout stewardLayout;// 小管家条目
	private LinearLayout addAlternateLayout;// 加入备选条目
	private ImageView backImageView;// 返回
	private ImageView alternateImageView;// 备选列表

	private RecyclerView recyclerView;// 推荐列表布局
	private HouseRecommendAdapter recomandAdapter;
	/**
	 * Raw pixel width of the default display, handed to HouseRecommendAdapter for sizing its
	 * items.
	 */
	private int screenWidth;// 屏幕宽度
	private LinearLayout recomandListLayout;// 为你推荐大布局

	private ViewStub errorViewStub;// 网络错误ViewStub
	private ImageView emptyImageView;// 图片
	private ImageView errorBackImageView;// 返回
	private TextView emptyTextView;// 文本

	private ObservableScrollView scrollView;// 详情页滚动布局

	/**
	 * Display density used to turn dp values into pixels; for example, 6dp at density 2.0 gives
	 * 12px.
	 */
	private float density;// 密度
	private ZZHouseDetailPresenter presenter;// 详情presenter

	/** 图片加载 */
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;

	/** 周边生活图标集合，默认图标 */
	Map<String, Integer> lifeIconsNormal = new HashMap<String, Integer>();
	/** 周边生活图标集合，选择时图标 */
	Map<String, Integer> lifeIconsSelected = new HashMap<String, Integer>();

	/** 循环图片 */
	Map<String, Integer> picIndexMap;// 图片索引集合
	/**
	 * Picture indexes appended in the same loop as picTextViews, so position i in one list matches
	 * position i in the other.
	 */
	List<Integer> picIds = new ArrayList<Integer>();
	/**
	 * Carousel image URLs, replaced by the list passed to bindLunboTu.
	 */
	List<String> picUrls = new ArrayList<String>();
	List<TextView> picTextViews = new ArrayList<TextView>();// 循环的text
	/**
	 * Read by showError and showHouseInfo to choose between inflating the error stub and
	 * re-showing or hiding it.
	 */
	boolean errorShown = false;// 网络错误标志位
	/**
	 * Extra "SIGNBACK" from the Intent; when it equals "SIGNBACK", exitPage opens MainActivity
	 * instead of finishing.
	 */
	private String signBackFlag = "";// 签约返回标识

	/**
	 * Receives the message that markNotNew sends after its 3-second wait.
	 */
	private Handler handler = new ZZHouseDetailHandler(this);
	// 轮播监听
	private CycleViewPager.ImageCycleListener pageListener = new ZZImageCycleListener(this);

	int currentPage = 0;
	/**
	 * Attached to cycleViewPager in bindLunboTu before the carousel data is set.
	 */
	private CycleViewPager.PosChangeListener posChangeListener = new ZZPosChangeListener(this);

	/**
	 * Logs the page entry, starts the presenter through loadData, then looks up the views and
	 * binds their listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_hz_house_detail);
		trackEvent("entire_detail");
		loadData();
		// findViews must run before bindClickListeners, because the latter dereferences the view
		// fields that findViews assigns.
		findViews();
		bindClickListeners();
	}

	/**
	 * Fills the icon maps first, then builds the presenter from the Intent and asks it to load.
	 * The error-view refresh click calls presenter.loadData again without rebuilding the
	 * presenter.
	 */
	@Override
	public void loadData() {
		initLifeIcons();
		// 获取传递过来的数据，房间号和房屋类型
		Intent intent = getIntent();
		signBackFlag = intent.getStringExtra("SIGNBACK");
		presenter = new ZZHouseDetailPresenter(this, intent);
		presenter.loadData();
	}

	/**
	 * Maps each nearby-life title to its grey and its highlighted icon. showHouseLife looks titles
	 * up here and falls back to icon_shopcart_gray for a title missing from either map.
	 */
	private void initLifeIcons() {
		lifeIconsNormal.put("生活", R.drawable.icon_shopcart_gray);
		lifeIconsNormal.put("交通", R.drawable.icon_traffic_gray);
		lifeIconsNormal.put("周边", R.drawable.icon_map_gray);
		lifeIconsNormal.put("医院", R.drawable.icon_hospital_gray);
		lifeIconsNormal.put("学校", R.drawable.icon_school_gray);

		lifeIconsSelected.put("生活", R.drawable.icon_shopcart);
		lifeIconsSelected.put("交通", R.drawable.icon_traffic);
		lifeIconsSelected.put("周边", R.drawable.icon_map);
		lifeIconsSelected.put("医院", R.drawable.icon_hospital);
		lifeIconsSelected.put("学校", R.drawable.icon_school);
	}

	/**
	 * Caches every view reference used by the rest of the class and computes density and screen
	 * width. The carousel is fetched from the support fragment manager because CycleViewPager is a
	 * fragment, not a view.
	 */
	private void findViews() {
		scrollView = (ObservableScrollView) findViewById(R.id.scrollview);

		houseTitleView = (TextView) findViewById(R.id.tv_house_title);
		houseTypeView = (TextView) findViewById(R.id.tv_house_type);
		rentalView = (TextView) findViewById(R.id.tv_rental);
		unitView = (TextView) findViewById(R.id.tv_unit);
		areaView = (TextView) findViewById(R.id.tv_area);
		floorView = (TextView) findViewById(R.id.tv_floor);
		bedroomCountView = (TextView) findViewById(R.id.tv_bedroomCount);
		tagsLayout = (LinearLayout) findViewById(R.id.ll_tags);

		payTypeView = (TextView) findViewById(R.id.tv_pay_type);

		houseConfigLayout = (LinearLayout) findViewById(R.id.ll_houseConfig);
		houseConfigPicsLayout = (LinearLayout) findViewById(R.id.ll_houseConfig_pics);
		houseConfigTextLayout = (LinearLayout) findViewById(R.id.ll_houseConfig_text);
		houseConfigMoreView = (TextView) findViewById(R.id.tv_houseConfig_more);

		mapImageView = (ImageView) findViewById(R.id.iv_map);
		mapCenterImageView = (ImageView) findViewById(R.id.iv_mapecenter);
		subwayDistanceView = (TextView) findViewById(R.id.tv_subway_distance);
		nearbyDescView = (TextView) findViewById(R.id.tv_nearby_desc);
		houseLifeTitlesLayout = (LinearLayout) findViewById(R.id.ll_houselife_titles);

		customerServiceLayout = (LinearLayout) findViewById(R.id.ll_customerService);
		stewardLayout = (LinearLayout) findViewById(R.id.ll_steward);
		addAlternateLayout = (LinearLayout) findViewById(R.id.ll_addAlternate);

		headerLayout = (LinearLayout) findViewById(R.id.ll_header);
		appointingView = (TextView) findViewById(R.id.tv_appointing);
		signView = (TextView) findViewById(R.id.tv_sign);
		signLayout = (LinearLayout) findViewById(R.id.ll_sign);
		signTextBigView = (TextView) findViewById(R.id.tv_signText_big);
		signTextSmallView = (TextView) findViewById(R.id.tv_signText_small);

		backImageView = (ImageView) findViewById(R.id.iv_back);
		alternateImageView = (ImageView) findViewById(R.id.iv_alternate);
		shareImageView = (ImageView) findViewById(R.id.iv_share);

		titleView = (TextView) findViewById(R.id.tv_title);
		newTipsView = (TextView) findViewById(R.id.tv_newTips);

		errorViewStub = (ViewStub) findViewById(R.id.stub_error);

		picIndexScrollView = (HorizontalScrollView) findViewById(R.id.sc_imgIndex);

		cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.cycleViewPager);

		density = getResources().getDisplayMetrics().density;

		// 图片加载
		imageLoader = ImageLoader.getInstance();
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(ImageDefaults.IMAGE_LOADING)
				.showImageForEmptyUri(ImageDefaults.IMAGE_DEFAULT).showImageOnFail(ImageDefaults.IMAGE_DEFAULT)
				.cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).build();

		recomandListLayout = (LinearLayout) findViewById(R.id.in_recomand_list);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
		// 图片索引布局
		imgIndexLayout = (LinearLayout) findViewById(R.id.lv_imgIndex);

		// 为你推荐列表
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// A horizontal manager makes the recommendations scroll sideways in a single row.
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		recyclerView.setLayoutManager(linearLayoutManager);
		// 获取屏幕宽度
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

	}

	/**
	 * Routes all these views to the single onClick switch. The error stub gets its own inflate
	 * listener, and the scroll view reports to onScroll.
	 */
	private void bindClickListeners() {
		payTypeView.setOnClickListener(this);
		mapImageView.setOnClickListener(this);
		houseConfigMoreView.setOnClickListener(this);

		backImageView.setOnClickListener(this);
		alternateImageView.setOnClickListener(this);
		shareImageView.setOnClickListener(this);

		customerServiceLayout.setOnClickListener(this);
		stewardLayout.setOnClickListener(this);
		addAlternateLayout.setOnClickListener(this);

		appointingView.setOnClickListener(this);
		signView.setOnClickListener(this);

		errorViewStub.setOnInflateListener(new ZZErrorStubInflateListener(this));

		scrollView.setOnScrollChangedCallback(this);
	}

	/**
	 * A ViewStub can be inflated only once, so once errorShown is true the stub is just made
	 * visible again; a stub that has already been inflated passes setVisibility on to the view it
	 * produced. The inner views are looked up and given listeners on every call, whichever path
	 * ran. Tapping iv_empty reloads through the presenter, and error_back leaves through exitPage.
	 */
	@Override
	public void showError() {
		if (errorShown) {
			errorViewStub.setVisibility(View.VISIBLE);
		} else {
			errorViewStub.inflate();
		}
		emptyImageView = (ImageView) findViewById(R.id.iv_empty);
		errorBackImageView = (ImageView) findViewById(R.id.error_back);
		emptyTextView = (TextView) findViewById(R.id.tv_empty);
		emptyTextView.setText("网络不佳，请点击图片进行刷新");

		errorBackImageView.setOnClickListener(this);
		emptyImageView.setOnClickListener(this);
	}

	/**
	 * 退出该页面
	 */
	private void exitPage() {
		// 签约返回进入时跳转到首页，否则结束页面
		if ("SIGNBACK".equals(signBackFlag)) {
			// After a return from the sign flow, this page stays in the back stack while
			// MainActivity opens. The exit event is logged on both paths.
			startActivity(new Intent(this, MainActivity.class));
		} else {
			finish();
		}
		// 统计
		trackEvent("entire_detail_return");
	}

	/**
	 * Back is always consumed and routed through exitPage, so the SIGNBACK rule also applies to
	 * the hardware key; other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Also used by SignCountDownTimer.onFinish to restore the button once the countdown ends.
	 */
	@Override
	public void setTvSignState(String tvSignState, int color) {
		signView.setText(tvSignState);
		signView.setBackgroundColor(color);
	}

	/**
	 * Single dispatcher for every bound view, switching on the view id. Each branch forwards to
	 * the presenter or a local method, and most log a tracking event; several different buttons
	 * share the event name entire_detail_payment.
	 */
	@Override
	public void onClick(View v) {
		if (clickEnabled) {
			clickEnabled = false;
			new ZZClickUnlocker(this).start();
			switch (v.getId()) {
			// 返回
			case R.id.iv_back:
				exitPage();
				break;
			// 立即预约
			case R.id.tv_appointing:
				presenter.sendAppointment();
				trackEvent("entire_detail_reserve");
				break;
			// 点击图片进行刷新
			case R.id.iv_empty:
				presenter.loadData();
				break;
			// 分享
			case R.id.iv_share:
				presenter.showShare();
				trackEvent("entire_detail_share");
				break;
			// 签约--图片按钮
			case R.id.ll_sign:
				// The image-style and text-style sign controls run the same presenter call and log
				// the same event.
				presenter.toSign();
				trackEvent("entire_detail_payment");
				break;
			// 签约--文字按钮
			case R.id.tv_sign:
				presenter.toSign();
				trackEvent("entire_detail_payment");
				break;
			// errorView返回按钮
			case R.id.error_back:
				exitPage();
				break;
			// 即时通讯
			case R.id.ll_customerService:
				presenter.contactIM();
				trackEvent("entire_detail_cs");
				break;
			// 联系管家
			case R.id.ll_steward:
				presenter.showStewardInfo();
				trackEvent("entire_detail_commissioner");
				break;
			// 加入备选
			case R.id.ll_addAlternate:
				presenter.addAlternate();
				trackEvent("entire_detail_option");
				break;
			// 跳转到备选列表
			case R.id.iv_alternate:
				showAlternate();
				trackEvent("entire_detail_alternative_list");
				break;
			// 查看支付方式
			case R.id.tv_pay_type:
				presenter.getPayWay();
				trackEvent("entire_detail_payment");
				break;
			// 查看更多配置信息
			case R.id.tv_houseConfig_more:
				presenter.showHouseConfigMore();
				trackEvent("entire_detail_payment");
				break;
			case R.id.iv_map:// 跳转到百度地图
				presenter.toBaiduMap();
				trackEvent("entire_detail_communitymap");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 倒计时
	 * 
	 */
	public void showTimeCount(long secToEndTime) {
		// 显示倒计时
		signView.setVisibility(View.GONE);
		// Swaps the sign button for the countdown block. The argument is used as the timer length
		// in milliseconds, and the timer ticks every 1000 ms, so the big text changes about once a
		// second.
		signLayout.setVisibility(View.VISIBLE);
		signTextSmallView.setText("后可签约");
		// The timer is kept in a field so that onDestroy can cancel it.
		signCountDownTimer = new SignCountDownTimer(secToEndTime, 1000);
		signCountDownTimer.start();
	}

	/**
	 * 倒计时内部类
	 * 
	 */
	class SignCountDownTimer extends CountDownTimer {

		public SignCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Casts the remaining milliseconds to int and divides by 1000 to get whole seconds for
			// TimeUtil.secToTime; for example, 90500 ms left shows as 90 seconds.
			signTextBigView.setText(TimeUtil.secToTime((int) millisUntilFinished / 1000));
		}

		@Override
		public void onFinish() {
			// Restores the plain sign button, labelled 立即签约 in orange, and reports sign state "2"
			// to the presenter. Because this dereferences presenter, which onDestroy nulls, the
			// timer is cancelled there before that happens.
			signView.setVisibility(View.VISIBLE);
			signLayout.setVisibility(View.GONE);
			setTvSignState("立即签约", getResources().getColor(R.color.zaldevex_orange));
			presenter.setSignState("2");
		}
	}

	public void showAlternate() {
		// Opens MyIntentionsActivity with one extra naming the alternate-list fragment and one
		// naming the target activity class.
		Intent intent = new Intent(this, MyIntentionsActivity.class);
		intent.putExtra("alternateListFrag", "alternateListFrag");
		intent.putExtra("activity_class", MyIntentionsActivity.class);
		startActivity(intent);
	}

	/**
	 * 切换，加入备选按钮变化
	 * 
	 * 
	 */
	@Override
	public void switchAddAlternateIcon(boolean hasAdded) {
		// 已经加入备选后
		if (hasAdded) {
			// Relies on addAlternateLayout holding an image at child 0 and a TextView at child 1.
			addAlternateLayout.getChildAt(0).setBackgroundResource(R.drawable.addclipboard);
			((TextView) addAlternateLayout.getChildAt(1)).setText("已备选");
			((TextView) addAlternateLayout.getChildAt(1)).setTextColor(getResources().getColor(
					R.color.zaldevex_orange));
		} else {
			addAlternateLayout.getChildAt(0).setBackgroundResource(R.drawable.addclipboard_gray);
			((TextView) addAlternateLayout.getChildAt(1)).setText("备选");
			((TextView) addAlternateLayout.getChildAt(1)).setTextColor(getResources().getColor(
					R.color.house_detail_text));
		}
		addAlternateLayout.invalidate();
	}

	/**
	 * 动画开始，飞入Location：0,1
	 */
	private ImageView flyImageView;

	@Override
	public void addAlternateAnimation() {
		// Takes the window coordinates of the add-alternate item as the start point, creates a dot
		// image and hands both to flyToAlternate, which moves the dot toward the alternate icon in
		// the header.
		int[] location = new int[2];
		addAlternateLayout.getLocationInWindow(location);
		flyImageView = new ImageView(this);
		flyImageView.setImageResource(R.drawable.feature_point_cur);
		flyToAlternate(flyImageView, location);
	}

	/**
	 * @Summary 创建动画层
	 * @return 动画层布局
	 */
	private ViewGroup createOverlayLayout() {
		// Adds a full-size, transparent LinearLayout on top of the window's decor view, so the
		// moving dot can travel over any part of the screen. Each call adds a new layer.
		ViewGroup decor = (ViewGroup) getWindow().getDecorView();
		LinearLayout overLayout = new LinearLayout(this);
		// 插入布局
		LayoutParams overParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		overLayout.setLayoutParams(overParams);
		overLayout.setId(Integer.MAX_VALUE);
		overLayout.setBackgroundResource(android.R.color.transparent);
		decor.addView(overLayout);

		return overLayout;
	}

	/**
	 * @Summary 将用来做动画的 View 放到组合好的动画层
	 * @param moveView
	 * @return 组合好执行动画的moveView
	 */
	private View placeView(ViewGroup layout, View moveView, int[] location) {
		// Positions moveView inside the overlay by turning window coordinates into left and top
		// margins. This matches screen positions because the overlay fills the decor view.
		int xLocation = location[0];
		int yLocation = location[1];
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.leftMargin = xLocation;
		lp.topMargin = yLocation;

		moveView.setLayoutParams(lp);
		return moveView;
	}

	/**
	 * 加入备选动画播放
	 * 
	 * @param moveView
	 * @param location
	 */
	private void flyToAlternate(View moveView, int[] location) {
		ViewGroup moveViewGroup;
		// 创建动画层
		moveViewGroup = createOverlayLayout();
		moveViewGroup.addView(moveView);

		View view = placeView(moveViewGroup, moveView, location);

		// 已备选按钮位置
		int[] mAlternateLocation = new int[2];
		alternateImageView.getLocationInWindow(mAlternateLocation);

		// 加入备选 的坐标
		int startWidth = addAlternateLayout.getWidth() / 2;
		int startHeight = addAlternateLayout.getHeight() / 2;

		// 备选按钮中心相对起点的偏移
		int distanceWidth = alternateImageView.getWidth() / 2 + mAlternateLocation[0]
				- location[0];
		int parabolHeight = mAlternateLocation[1] + alternateImageView.getHeight() / 2
				- location[1];

		// X moves linearly from startWidth to distanceWidth, while the Y animation below
		// decelerates from startHeight - 30 to parabolHeight over the same time. Mixing the two
		// interpolators bends the path into an arc.
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(startWidth, distanceWidth,
				0f, 0f);
		mTranslateAnimation.setInterpolator(new LinearInterpolator());
		mTranslateAnimation.setRepeatCount(0);// 动画重复执行的次数
		mTranslateAnimation.setFillAfter(true);
		TranslateAnimation mTranslateAnimationY = new TranslateAnimation(0, 0, startHeight - 30,
				parabolHeight);// y轴移动
		mTranslateAnimationY.setInterpolator(new DecelerateInterpolator());
		mTranslateAnimationY.setRepeatCount(0);// 动画重复执行的次数
		mTranslateAnimation.setFillAfter(true);

		// AnimationSet(false) lets each child keep its own interpolator instead of sharing the
		// set's interpolator. The 500 ms duration set on the set applies to both moves.
		AnimationSet mAnimationSet = new AnimationSet(false);
		mAnimationSet.setFillAfter(false);
		mAnimationSet.addAnimation(mTranslateAnimationY);
		mAnimationSet.addAnimation(mTranslateAnimation);
		mAnimationSet.setDuration(500);

		view.startAnimation(mAnimationSet);
		// The listener is given moveView so it can act on the dot when the animation ends.
		mAnimationSet.setAnimationListener(new ZZAlternateAnimationListener(this, moveView));
	}

	// 显示支付方式dialog
	@Override
	public void showPaywayDialog(HouseDetailPayWay payWay) {
		// Uses the platform android.app fragment manager, unlike the carousel, which comes from
		// the support manager.
		FragmentManager fm = getFragmentManager();
		PayWayDialogFragment paywayDialogFragment = PayWayDialogFragment.getInstance(payWay);
		paywayDialogFragment.show(fm, "payway");
	}

	/**
	 * 显示房屋信息
	 * 
	 */
	@Override
	public void showHouseInfo(Map<String, String> detailInfo) {
		// Reads fixed keys from the presenter's map; a missing key sets null, which a TextView
		// shows as empty. house_toward is shown in bedroomCountView. Afterwards the error view is
		// hidden if it was shown, and the first-visit check runs again on every successful load.
		houseTitleView.setText(detailInfo.get("house_title"));
		houseTypeView.setText(detailInfo.get("house_type"));
		houseTypeView.setGravity(Gravity.CENTER);
		rentalView.setText(detailInfo.get("house_price"));
		unitView.setText(detailInfo.get("house_unit"));
		areaView.setText(detailInfo.get("house_area"));
		floorView.setText(detailInfo.get("house_floor"));
		bedroomCountView.setText(detailInfo.get("house_toward"));
		// 标题栏标题
		titleView.setText(detailInfo.get("house_title"));

		// 隐藏错误视图
		if (errorShown) {
			errorViewStub.setVisibility(View.GONE);
		}
		// 新手提示
		loadFirstTimeHint();
	}

	/**
	 * 首次进入时显示新手提示
	 * 
	 */
	private void loadFirstTimeHint() {
		// The hint is shown and ZZNewTipsTask started only while the stored isNew flag is still
		// true, which is the default on a first visit. After markNotNew writes false, later visits
		// skip both steps.
		SharedPreferences firstTime = getSharedPreferences("HouseDetailActivity", MODE_PRIVATE);
		isNewHouseDetail = firstTime.getBoolean("isNew", true);
		if (isNewHouseDetail) {
			newTipsView.setVisibility(View.VISIBLE);
		}
		if (isNewHouseDetail) {
			new ZZNewTipsTask(this).start();
		}
	}

	/** 记录已非首次进入，3秒后通知handler */
	final void markNotNew() {
		// 现在不是第一次显示了 将New 值变更
		SharedPreferences firstTime = getSharedPreferences("HouseDetailActivity", MODE_PRIVATE);
		// commit writes the false flag synchronously before the wait. SystemClock.sleep then
		// blocks whichever thread runs this for 3000 ms before message 100 goes to the handler.
		SharedPreferences.Editor editor = firstTime.edit();
		editor.putBoolean("isNew", false);
		editor.commit();
		// 提示3秒左右时间
		SystemClock.sleep(3000);
		handler.sendEmptyMessage(100);
	}

	/**
	 * 显示房屋标签
	 * 
	 */
	@Override
	public void showHouseTags(List<String> tags) {
		// Tags start 6dp apart; once the tags added so far total 17 characters or more, every
		// tag's side margins shrink to 2dp. For example, five 4-character tags make 20 characters,
		// so at density 2.0 the margins drop from 12px to 4px.
		tagMargin = (int) (6 * density);
		for (String tag : tags) {
			addTag(tagsLayout, tag);
		}

		// 达到17个字，标签间距变小
		if (tagCharCount >= 17) {
			tagMargin = (int) (2 * density);
			for (int i = 0; i < tagsLayout.getChildCount(); i++) {
				View item = tagsLayout.getChildAt(i);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
				lp.leftMargin = tagMargin;
				lp.rightMargin = tagMargin;
				item.setLayoutParams(lp);
			}
		}

		// 清除两端的margin
		TextView lastItem = (TextView) tagsLayout.getChildAt(tagsLayout.getChildCount() - 1);
		// The last tag keeps only its left margin and the first keeps only its right margin, so
		// the row has no gap at either edge. With a single tag the second update wins, leaving it
		// a right margin only.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lastItem.getLayoutParams();
		lp.leftMargin = tagMargin;
		lp.rightMargin = 0;
		lastItem.setLayoutParams(lp);

		TextView firstItem = (TextView) tagsLayout.getChildAt(0);
		lp = (LinearLayout.LayoutParams) firstItem.getLayoutParams();
		lp.rightMargin = tagMargin;
		lp.leftMargin = 0;
		firstItem.setLayoutParams(lp);
	}

	/**
	 * 显示小区信息
	 * 
	 * @param xiaoquInfos
	 */

	@Override
	public void showXiaoquInfos(HashMap<String, String> xiaoquInfos) {
		// lnglat goes as-is into the center parameter of a static map image URL. The width is
		// capped at 900 px and the height is two thirds of it using integer division, so a 1080 px
		// screen gives 900x600 and an 800 px screen gives 800x532.
		String lnglat = xiaoquInfos.get("lnglat");
		String distance = xiaoquInfos.get("distance");

		// 显示小区静态图
		int mapWidth = Math.min(getResources().getDisplayMetrics().widthPixels, 900);
		int mapHeight = mapWidth / 3 * 2;
		String mapUrl = "http://api.map.baidu.com/staticimage?width=" + mapWidth + "&height="
				+ mapHeight + "&center=" + lnglat + "&zoom=17";
		imageLoader.displayImage(mapUrl, mapImageView);
		// 显示离地铁距离
		subwayDistanceView.setText(distance);

		/* 百度地图中点图标动画 */
		ScaleAnimation ta = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Pulses the center marker from half to full size around its middle, 1.5 s per cycle,
		// repeated 99999 times.
		ta.setDuration(1500);
		ta.setRepeatCount(99999);
		mapCenterImageView.setAnimation(ta);
		ta.start();
	}

	// 绑定轮播图
	@Override
	public void bindLunboTu(List<String> lunboImgUrls, Map<String, Integer> picIndexMap) {
		// Builds one white label per picIndexMap entry, in the map's iteration order. Five room
		// keys show their own name, key "1" shows 主卧, and any other key shows 次卧. Each label
		// stores its picture index as a tag under R.id.lv_imgIndex and gets its own click listener
		// bound to its entry.
		this.picIndexMap = picIndexMap;
		for (Map.Entry<String, Integer> entry : picIndexMap.entrySet()) {
			TextView textView = new TextView(ApplicationEx.appContext);
			if ("卫生间".equals(entry.getKey()) || "户型图".equals(entry.getKey())
					|| "客厅".equals(entry.getKey()) || "阳台".equals(entry.getKey())
					|| "厨房".equals(entry.getKey()))
				textView.setText(entry.getKey());
			else if ("1".equals(entry.getKey())) {
				textView.setText("主卧");
			} else {
				textView.setText("次卧");
			}
			textView.setTextColor(ApplicationEx.appContext.getResources().getColor(R.color.white));
			textView.setTextSize(13);
			textView.setBackground(null);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The 55 left margin is in raw pixels and is not scaled by density.
			lp.setMargins(55, 0, 0, 0);
			lp.gravity = Gravity.CENTER_VERTICAL;
			textView.setLayoutParams(lp);

			textView.setTag(R.id.lv_imgIndex, entry.getValue()); // 保存图片索引
			picIds.add(entry.getValue());

			textView.setOnClickListener(new ZZPicIndexClickListener(this, entry));

			picTextViews.add(textView);
			imgIndexLayout.addView(textView);
		}

		picIndexScrollView.setVisibility(View.VISIBLE);

		// Turns cycling on, attaches the position listener before setData so it is in place for
		// the first page, and turns the auto wheel on afterwards.
		cycleViewPager.setCycle(true);
		this.picUrls = lunboImgUrls;
		cycleViewPager.setPosChangeListener(posChangeListener);
		// cycleViewPager 加载图片集合
		cycleViewPager.setData(this, lunboImgUrls, pageListener);
		cycleViewPager.setWheel(true);
	}

	/**
	 * 显示为你推荐列表
	 * 
	 * @param houseList
	 */
	@Override
	public void bindRecomandList(final List<HouseListSearchResult> houseList) {
		// A null or empty list hides the whole recommendation block. Otherwise each call sets a
		// fresh adapter whose item listener holds the same list.
		if (houseList != null && houseList.size() > 0) {
			recomandAdapter = new HouseRecommendAdapter(this, houseList, screenWidth);
			recyclerView.setAdapter(recomandAdapter);
			// 设置item监听
			recomandAdapter.setOnItemClickLitener(new ZZRecommendItemClickListener(this, houseList));
		} else {
			recomandListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 进行页面跳转
	 * 
	 * @param houseList
	 * @param position
	 */
	void openHouseDetail(List<HouseListSearchResult> houseList, int position) {
		// House type 3 opens this activity again; types 1, 2 and any other value open
		// HZ_HouseDetailActivity. house_id, house_code and house_type are copied as extras, and
		// house_code is what getPageParams reads on the new page.
		Intent intent = null;

		if (houseList.get(position).getHouse_type() == 1) {
			intent = new Intent(this, HZ_HouseDetailActivity.class);
		} else if (houseList.get(position).getHouse_type() == 2) {
			intent = new Intent(this, HZ_HouseDetailActivity.class);
		} else if (houseList.get(position).getHouse_type() == 3) {
			intent = new Intent(this, ZZ_HouseDetailActivity.class);
		} else {
			intent = new Intent(this, HZ_HouseDetailActivity.class);
		}

		intent.putExtra("house_id", houseList.get(position).getHouse_id());
		intent.putExtra("house_code", houseList.get(position).getHouse_code());
		intent.putExtra("house_type", houseList.get(position).getHouse_type());

		startActivity(intent);
		trackEvent("joint_detail_recommend");
	}

	/**
	 * 添加Tag
	 * 
	 * @param layout
	 * @param text
	 */
	private void addTag(LinearLayout layout, String text) {
		// 动态在LinearLayout中添加textview，并设置基本属性
		TextView tagView = new TextView(this);

		// Each tag gets 6dp side margins, 5dp horizontal and 6dp vertical padding, and a single
		// line of 12sp grey text in a bordered box. Its length is added to tagCharCount for the
		// 17-character rule.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.leftMargin = (int) (6 * density);
		lp.rightMargin = (int) (6 * density);
		tagView.setLayoutParams(lp);
		tagView.setMaxLines(1);
		tagView.setTextColor(getResources().getColor(R.color.house_detail_text_light));
		tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tagView.setGravity(Gravity.CENTER);

		int p5 = (int) (5 * density);
		int p6 = (int) (6 * density);
		tagView.setPadding(p5, p6, p5, p6);
		tagView.setBackgroundResource(R.drawable.shape_rectagle_border_gray);
		tagView.setText(text);
		layout.addView(tagView);
		tagCharCount = tagCharCount + text.length();
	}

	/**
	 * 显示房屋配置信息
	 * 
	 */
	@Override
	public void showHouseConfig(List<String> configNames) {
		// Fills existing child views by position, so both config layouts must already hold at
		// least as many children as there are names. Each icon starts as one of the first three
		// DEFAULT_ICONS, picked at random. If the name has no alias, ICONS is looked up by the
		// name itself; otherwise it is looked up by the alias. A result of 0 falls back to the
		// same random default.
		if (configNames != null && configNames.size() >= 1) {
			for (int i = 0; i < configNames.size(); i++) {
				((TextView) houseConfigTextLayout.getChildAt(i)).setText(configNames.get(i));

				String configIcon = HouseConfigIcons.ICON_ALIASES.get(configNames.get(i));
				Random r = new Random();
				int ri = r.nextInt(3);
				int index = HouseConfigIcons.DEFAULT_ICONS.get(ri);
				// 如果图标类型不为空，且在已定的类型中，使用指定图标
				if (TextUtils.isEmpty(configIcon)) {
					if (HouseConfigIcons.ICONS.get(configNames.get(i)) != null)
						index = HouseConfigIcons.ICONS.get(configNames.get(i));
				} else if (HouseConfigIcons.ICONS.get(configIcon) != null) {
					index = HouseConfigIcons.ICONS.get(configIcon);
				}
				index = index == 0? HouseConfigIcons.DEFAULT_ICONS.get(ri):index;
				((ImageView) houseConfigPicsLayout.getChildAt(i)).setImageResource(index);
			}
		} else {
			// 隐藏布局
			hideHouseConfig();
		}
	}

	@Override
	public void hideHouseConfig() {
		houseConfigLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示周边生活
	 * 
	 * @param houseLifes
	 */
	@Override
	public void showHouseLife(List<HouseDetailLife> houseLifes) {
		// Builds one equal-width tab per entry. Only the first starts highlighted, with its
		// selected icon and orange text, and the description shows the first entry's info.
		// Separators 0.5dp wide, with 12dp top and bottom margins, go between tabs, so three
		// entries give three tabs and two lines.
		for (int i = 0; i < houseLifes.size(); i++) {
			ViewGroup houseLifeView = createLifeItem();

			ImageView lifeIcon = (ImageView) houseLifeView.getChildAt(0);
			TextView lifeName = (TextView) houseLifeView.getChildAt(1);
			if (i == 0) {
				int selectedIcon = lifeIconsSelected.get(houseLifes.get(i).getTitle()) != null ? lifeIconsSelected
						.get(houseLifes.get(i).getTitle()) : R.drawable.icon_shopcart_gray;
				lifeIcon.setBackgroundResource(selectedIcon);
				lifeName.setTextColor(getResources().getColor(R.color.zaldevex_orange));
			} else {
				int normalIcon = lifeIconsNormal.get(houseLifes.get(i).getTitle()) != null ? lifeIconsNormal
						.get(houseLifes.get(i).getTitle()) : R.drawable.icon_shopcart_gray;
				lifeIcon.setBackgroundResource(normalIcon);
				lifeName.setTextColor(getResources().getColor(R.color.house_detail_text_light));
			}
			lifeName.setText(houseLifes.get(i).getTitle());

			houseLifeView.setOnClickListener(new ZZHouseLifeClickListener(this, houseLifes));
			houseLifeTitlesLayout.addView(houseLifeView);

			// 添加分割线
			View line = new View(this);
			LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams((int) (0.5 * density),
					LayoutParams.FILL_PARENT);
			lineLp.topMargin = (int) (12 * density);
			lineLp.bottomMargin = (int) (12 * density);
			line.setLayoutParams(lineLp);
			line.setBackgroundColor(Color.parseColor("#cccccc"));
			if (i != houseLifes.size() - 1) {
				houseLifeTitlesLayout.addView(line);
			}
		}

		// 设置描述文本--默认显示第一个
		nearbyDescView.setText(houseLifes.get(0).getInfo());
	}

	/**
	 * 创建周边生活单个
	 * 
	 * @return ViewGroup
	 */
	private ViewGroup createLifeItem() {
		// Width 0 with weight 1 makes every tab take an equal share of houseLifeTitlesLayout.
		ViewGroup houseLifeView = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.item_housedetail_lifetitle, null);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		lp.weight = 1;
		houseLifeView.setLayoutParams(lp);

		return houseLifeView;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Each return to a stopped page asks the presenter to refresh the alternate state. The
		// null check covers a presenter that onDestroy has already cleared.
		if (presenter != null) {
			presenter.getAlternateState();
		}
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled first so that onFinish cannot run later and touch presenter after
		// it is nulled. The presenter is detached before the reference is dropped.
		if (signCountDownTimer != null) {
			signCountDownTimer.cancel();
		}
		if (presenter != null) {
			presenter.detach();
		}
		presenter = null;
		super.onDestroy();
	}

	// 监听Scroll变化,设置头文件的透明度
	@Override
	public void onScroll(int x, int y) {
		// 头文件颜色渐变
		float p = y / 500f;
		// Alpha grows linearly with the scroll offset: y = 250 gives 0.5. Past y = 425 (p > 0.85)
		// the header switches to the second set of icons, and scrolling back below that restores
		// the first set.
		headerLayout.setAlpha(p);
		if (p > 0.85) {
			// 切换为另一套图标
			alternateImageView.setImageResource(R.drawable.clipboard);
			shareImageView.setImageResource(R.drawable.share_icon);
			backImageView.setImageResource(R.drawable.arrow_left_back_new);
		} else {
			alternateImageView.setImageResource(R.drawable.dingdan);
			shareImageView.setImageResource(R.drawable.share);
			backImageView.setImageResource(R.drawable.back);
		}
	}
	
	private void trackEvent(String event){
		// Every event name is sent to both EventTracker and ClickEventTracker.
		EventTracker.onEvent(this, event);
		ClickEventTracker.onClickEvent(event);
	}

	@Override
	protected String getPageName() {
		// An Intent extra house_type_stat equal to "duanzu" reports the page as
		// HouseDetailActivity3. Any other value, or a missing extra, gives ZZ_HouseDetailActivity.
		String houseTypeStat = getIntent().getStringExtra("house_type_stat");
		if (!TextUtils.isEmpty(houseTypeStat) && houseTypeStat.equals("duanzu")){
			return "HouseDetailActivity3";
		}else{
			return "ZZ_HouseDetailActivity";
		}
	}

	@Override
	protected String getPageParams() {
		// With a non-empty house_code the parameters are "roomId=" plus the code, so code AB12
		// gives roomId=AB12; otherwise the base class value is returned.
		String houseCode =  getIntent().getStringExtra("house_code");
		if(!TextUtils.isEmpty(houseCode)){
			return "roomId=" + houseCode;
		}
		return super.getPageParams();
	}
}
