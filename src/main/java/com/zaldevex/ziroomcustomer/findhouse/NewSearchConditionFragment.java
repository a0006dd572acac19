/*
 * Drives the find-house landing screen. On creation it inflates the layout, routes every tappable
 * area to one click handler, starts a single Baidu location fix and registers a city-change
 * receiver. When the network is up it also loads search history, recommended listings and hot
 * search words. The location callback turns the fix into a latitude/longitude box in aroundBounds,
 * and onClick copies that box into the shared searchCondition before opening the joint or entire
 * rent lists. Search history is read again on every onResume, and recommendation data flows from
 * TabDataCallback into setTabs, which binds three cards to RecommendClickListener. The receiver
 * and location client are released in onDestroy.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jaltero.baselibrary.network.NetRequest;
import com.jaltero.baselibrary.network.RequestResult;
import com.jaltero.baselibrary.stats.StatAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tendcloud.tenddata.TCAgent;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.data.HouseDataHolder;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.popup.CityPopupWindow;
import com.zaldevex.ziroomcustomer.resource.image.ImageDefaults;
import com.zaldevex.ziroomcustomer.findhouse.view.HZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.findhouse.view.ZZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.ResponseResult;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.SearchHistoryService;
import com.zaldevex.ziroomcustomer.home.HousingDuanZuActivity;
import com.zaldevex.ziroomcustomer.model.Find_Tab_list;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.model.desktopSearch;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.StringUtils;
import com.zaldevex.ziroomcustomer.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener: initViews registers it on each static area, and onClick
 * branches on the view id. Dynamic hot-word buttons and recommendation images get their own
 * listeners instead.
 */
public class NewSearchConditionFragment extends BaseFragment implements OnClickListener {
	private RelativeLayout zzLayout;
	private RelativeLayout dzLayout;
	private RelativeLayout hzLayout;
	private TextView keyHot;
	Context context;
	FlowLayout flowTop;
	Intent intent;
	RelativeLayout duanzuBanner;
	private ImageView imageZz, imageDz, imageHz;
	private View popView;

	private RelativeLayout searchLayout;
	private RelativeLayout headLayout;

	/** 定位城市 **/
	TextView locationText;
	private HouseDataHolder dataManager;
	private TextView recommendMoneyZz, recommendUnitZz, recommendAddrZz;
	private TextView recommendMoneyDz, recommendUnitDz, recommendAddrDz;
	private TextView recommendMoneyHz, recommendUnitHz, recommendAddrHz;
	private LinearLayout sellerOneLayout, sellerTwoLayout;
	private LinearLayout keyHotLayout;
	private SearchCondition searchCondition;
	private DisplayImageOptions imageOptions;


	private LocationClient locationClient;
	private LocationReceiver locationListener;
	/**
	 * Guards startLocation so that it runs only once per fragment instance. If the view is created
	 * again, for example after the fragment returns from the back stack, no second location client
	 * is started.
	 */
	private boolean needLocate = true;
	/**
	 * Stays null until the first location fix arrives. After that it holds {minLat, minLng,
	 * maxLat, maxLng} in the order getAround returns, and onClick reads indexes 0 to 3 in that
	 * order.
	 */
	private double[] aroundBounds;

	private Boolean initialized = true;
	/**
	 * Created together with the fragment. registerCityReceiver registers it in onCreateView, and
	 * onDestroy unregisters it, so the two calls must stay paired.
	 */
	private BroadcastReceiver cityReceiver = new CityReceiver();
	/** 热门搜索词 */
	ArrayList<String> hotWords = new ArrayList<String>();
	
	/**
	 * keyword, rentRange and roomTypeRange are rebuilt on every loadSearchHistory call. They are
	 * reset to empty strings first because applySearchRange only assigns a value when it finds a
	 * match.
	 */
	private String keyword = "";
	private String rentRange = "";
	private String roomTypeRange = "";
	/**
	 * Replaced wholesale by the list returned from SearchHistoryService. Only its first element is
	 * used, through firstSearch.
	 */
	private List<desktopSearch> searchList = new ArrayList<desktopSearch>();
	List<String> searchWords = new ArrayList<String>();

	 protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 租金范围
	 */
	private String[] jointRentPrices = new String[] { "不限", "1500元以下", "1500元-2000元", "2000元-2500元",
			"2500元-3000元", "3000元-3500元", "3500元以上" };

	/**
	 * The position in each of these label arrays is the index applySearchRange computes. Index 0
	 * means no limit, and it is never shown because only indexes above 0 are copied into the
	 * display text.
	 */
	private String[] entireRentPrices = new String[] { "不限", "3000元以下", "3000元-4000元", "4000元-5000元",
			"5000元-6000元", "6000元-7000元", "7000元以上" };
	/**
	 * 房间户型
	 */
	private String[] jointRoomTypes = new String[] { "不限", "1居", "2居", "3居", "4居", "4居及以上" };

	/**
	 * Entire-rent room types have only four entries, so applySearchRange maps huxing values 0 to 3
	 * for this array, against 0 to 5 for jointRoomTypes.
	 */
	private String[] entireRoomTypes = new String[] { "不限", "一居室", "两居室", "三居室" };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the returned view is not attached here; the fragment
		// framework attaches it after onCreateView returns.
		View view = View.inflate(getActivity(), R.layout.new_activity_findhouse_condition, null);
		// initViews must run first, because both the receiver callback and loadData write into
		// views that initViews looks up.
		initViews(view);
		registerCityReceiver();
		loadData();
		return view;
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@SuppressWarnings({ "deprecation", "unused" })
	private void initViews(View view) {
		// Cached here and reused by the click handlers, the tracking calls and the LocationClient
		// constructor in startLocation.
		context = getActivity();
		dataManager = new HouseDataHolder();
		// 进入列表搜索页
		searchLayout = (RelativeLayout) view.findViewById(R.id.rl_find_search);
		// 整租推荐
		zzLayout = (RelativeLayout) view.findViewById(R.id.rlzi_zz);
		// 短租推荐
		dzLayout = (RelativeLayout) view.findViewById(R.id.rlzi_dz);
		// 合租推荐
		hzLayout = (RelativeLayout) view.findViewById(R.id.rlzi_hz);
		// 短租BANNER
		duanzuBanner = (RelativeLayout) view.findViewById(R.id.rl_single_banner_duanzu);
		// 选择城市入口
		headLayout = (RelativeLayout) view.findViewById(R.id.head_layout_find);

		locationText = (TextView) view.findViewById(R.id.tv_location_find);
		// 位置找房
		sellerOneLayout = (LinearLayout) view.findViewById(R.id.newseller_one);
		// 通勤找房
		sellerTwoLayout = (LinearLayout) view.findViewById(R.id.newseller_two);
		// 查询条件汇总
		keyHotLayout = (LinearLayout) view.findViewById(R.id.key_hot_ll);
		keyHot = (TextView) view.findViewById(R.id.key_hot);
		flowTop = (FlowLayout) view.findViewById(R.id.search_flTop);
		// 合租推荐
		recommendUnitHz = (TextView) view.findViewById(R.id.tv_reconmand_unit_hz);
		recommendMoneyHz = (TextView) view.findViewById(R.id.tv_reconmand_money_hz);
		recommendAddrHz = (TextView) view.findViewById(R.id.tv_reconmand_addr_hz);

		imageHz = (ImageView) view.findViewById(R.id.iv_reconmand_hz);
		// 整租推荐
		recommendUnitZz = (TextView) view.findViewById(R.id.tv_reconmand_unit_zz);
		recommendMoneyZz = (TextView) view.findViewById(R.id.tv_reconmand_money_zz);
		recommendAddrZz = (TextView) view.findViewById(R.id.tv_reconmand_addr_zz);

		imageZz = (ImageView) view.findViewById(R.id.iv_reconmand_zz);
		// 短租推荐
		recommendUnitDz = (TextView) view.findViewById(R.id.tv_reconmand_unit_dz);
		recommendMoneyDz = (TextView) view.findViewById(R.id.tv_reconmand_money_dz);
		recommendAddrDz = (TextView) view.findViewById(R.id.tv_reconmand_addr_dz);

		imageDz = (ImageView) view.findViewById(R.id.iv_reconmand_dz);

		searchLayout.setOnClickListener(this);
		locationText.setOnClickListener(this);
		hzLayout.setOnClickListener(this);
		dzLayout.setOnClickListener(this);
		zzLayout.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		sellerOneLayout.setOnClickListener(this);
		sellerTwoLayout.setOnClickListener(this);
		keyHot.setOnClickListener(this);

		// Location starts before the view is fully bound, but the result is used only later, when
		// a user clicks a rent category.
		if (needLocate) {
			startLocation();
			needLocate = false;
		}

		// The city label comes from static CityManager state. onResume and CityReceiver refresh it
		// again when the city changes.
		locationText.setText(CityManager.currentCityName);
		popView = view.findViewById(R.id.view_pop);
	}

	/** 初始化加载 **/
	private void loadData() {
		// The same options object is shared by all three recommendation images in setTabs, so it
		// must be built before the tab request can complete.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(ImageDefaults.Placeholder.loading) // 设置图片在下载期间显示的图片
		.showImageForEmptyUri(ImageDefaults.Placeholder.fallback)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(ImageDefaults.Placeholder.fallback) // 设置图片加载/解码过程中错误时候显示的图片
		.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
		.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
		.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)// 设置图片的解码类型
		.build();
		// When checkNet fails, only a toast is shown. History, tabs and hot words are not loaded
		// here, although onResume still calls loadSearchHistory.
		if (!checkNet(getActivity())) {
			Toast.makeText(getActivity(), "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
		} else {
			loadSearchHistory();


			Map<String, Object> params = GuanJiaRequestParams.buildHomePageData();

			// The call is asynchronous; the result reaches setTabs through
			// TabDataCallback.onSuccess.
			GuanJiaApi.getTabData(getActivity(), new TabDataCallback(), params, true);

			// The hot words come back as a Message on hotSearchHandler rather than as a return
			// value.
			HotSearchWordService.getHotSearchWords(hotSearchHandler);

		}
	}

	/**
	 * 加载首页的搜索历史
	 */
	final void loadSearchHistory() {
		// Resetting these fields first keeps values from a previous call out of the label when the
		// new history entry lacks a field.
		keyword = "";
		rentRange = "";
		roomTypeRange = "";
		
		ResponseResult result = SearchHistoryService.getSearch(getActivity());
		if (searchList != null && searchList.size() > 0) {
			searchList.clear();
		}
		// On success, the history label replaces the hot-word FlowLayout; on failure, the else
		// branch shows the hot words instead.
		if (result.getSuccess()) {
			searchList = (List<desktopSearch>) result.getObject();
			keyHotLayout.setVisibility(View.VISIBLE);
			flowTop.setVisibility(View.GONE);
			// Only the first history entry feeds the label and the key_hot click. Keeping it in a
			// field lets onClick rebuild the search later without reading the list again.
			firstSearch = searchList.get(0);
			if (StringUtils.notNull(firstSearch.getKeyword())) {
				keyword = firstSearch.getKeyword();
			} 
			// A subway station name overrides a plain keyword. For example, keyword "A" and
			// station "B" give "B".
			if (StringUtils.notNull(firstSearch.getSubway_station_name())) {
				keyword = firstSearch.getSubway_station_name();
			}
			// A business circle counts only when both its code and its name are present, and it is
			// appended with "+". Continuing the example, circle "C" turns "B" into "B+C".
			if (StringUtils.notNull(firstSearch.getBizcircle_code()) && StringUtils.notNull(firstSearch.getBizcircle_name())) {
				if (StringUtils.notNull(keyword)) {
					keyword += "+" + firstSearch.getBizcircle_name();
				} else {
					keyword = firstSearch.getBizcircle_name();
				}
			}
			// Sets rentRange and roomTypeRange from the same entry. It must run after the reset
			// above.
			applySearchRange(firstSearch);
			String displayWord = "";
			
			// With no keyword, station or circle, the entry is treated as empty: the history label
			// is hidden and the hot words are shown, even if a price or room type matched.
			if (TextUtils.isEmpty(keyword)) {
				keyHotLayout.setVisibility(View.GONE);
				flowTop.setVisibility(View.VISIBLE);
			} else {
				
				// For example, "B+C" with the 合租 range "1500元以下" and type "2居" becomes
				// "B+C+1500元以下+2居".
				displayWord = keyword;
				if (StringUtils.notNull(rentRange)) {
					displayWord += "+" + rentRange;
				}
				
				if (StringUtils.notNull(roomTypeRange)) {
					displayWord += "+" + roomTypeRange;
				}
				
			}
			
			keyHot.setText(displayWord);
		} else {
			keyHotLayout.setVisibility(View.GONE);
			flowTop.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Starts as an empty desktopSearch and is replaced in loadSearchHistory. The key_hot branch of
	 * onClick reads it.
	 */
	desktopSearch firstSearch = new desktopSearch();
	
	@Override
	public void onClick(View view) {
		// The shared condition is created lazily and reused across clicks. Its location bounds are
		// overwritten on each click once a fix exists.
		if (searchCondition == null)
			searchCondition = new SearchCondition();
		if (aroundBounds != null && aroundBounds.length >= 4) {
			searchCondition.setMin_lat(String.valueOf(aroundBounds[0]));
			searchCondition.setMin_lng(String.valueOf(aroundBounds[1]));
			searchCondition.setMax_lat(String.valueOf(aroundBounds[2]));
			searchCondition.setMax_lng(String.valueOf(aroundBounds[3]));
		}
		switch (view.getId()) {
		case R.id.head_layout_find:// 选择城市
			EventTracker.onEvent(context, "room_city");
			// The city popup is anchored to view_pop inside the current fragment view. The city it
			// picks comes back through the "select_city" broadcast handled by CityReceiver.
			CityPopupWindow window = new CityPopupWindow(context, getView().findViewById(R.id.view_pop));
			window.showPopwindow();
			break;
		case R.id.rl_find_search:// 进入列表搜索页面
			EventTracker.onEvent(context, "room_search");
			intent = new Intent(context, NewSearchActivity.class);
			startActivity(intent);
			break;

		case R.id.newseller_one:// 进入列表搜索页面-位置找房
			EventTracker.onEvent(context, "room_location");
			TCAgent.onEvent(context, "room_location");
			intent = new Intent(getActivity(), NewLocationFindActivity.class);
			startActivity(intent);
			break;

		case R.id.newseller_two:// 进入列表搜索页面-通勤找房
			EventTracker.onEvent(context, "room_commute");
			TCAgent.onEvent(context, "room_commute");
			intent = new Intent(getActivity(), NewTongQingSearch.class);
			startActivity(intent);
			break;
		case R.id.key_hot: {// 搜索历史-直接请求列表页

			EventTracker.onEvent(context, "room_history");
			EventTracker.onEvent(context, "roomlist");
			TCAgent.onEvent(context, "roomlist");
			Intent intent = new Intent(getActivity(), NewHouseListActivity.class);

			// This local SearchCondition shadows the field, so the location bounds copied above
			// are not sent with a history search.
			SearchCondition searchCondition = new SearchCondition();

			// A history entry with a keyword is sent as free text in the "etSearch" extra plus
			// type, layout and rent filters. Without a keyword, the circle and subway fields are
			// sent instead.
			if (!TextUtils.isEmpty(firstSearch.getKeyword())) {
				intent.putExtra("etSearch", firstSearch.getKeyword());
				searchCondition.setHouse_type(firstSearch.getHouse_type());

				searchCondition.setHuxing(firstSearch.getHuxing());

				searchCondition.setMax_rentfee(firstSearch.getMax_rentfee());
				searchCondition.setMin_rentfee(firstSearch.getMin_rentfee());
			} else {
				searchCondition.setHouse_type(firstSearch.getHouse_type());
				searchCondition.setBizcircle_name(firstSearch.getBizcircle_name());
				searchCondition.setBizcircle_code(firstSearch.getBizcircle_code());
				searchCondition.setHuxing(firstSearch.getHuxing());
				searchCondition.setMax_rentfee(firstSearch.getMax_rentfee());
				searchCondition.setMin_rentfee(firstSearch.getMin_rentfee());
				searchCondition.setSubway_station_name(firstSearch.getSubway_station_name());
			}
			intent.putExtra("searchCondition", searchCondition);
			startActivity(intent);
			break;
		}

		case R.id.rlzi_hz: // 进入列表页-合租
			EventTracker.onEvent(context, "room_jointrent_more");
			TCAgent.onEvent(context, "room_jointrent_more");
			EventTracker.onEvent(context, "roomlist");
			StatAgent.onClickEvent("room_jointrent_more");
			TCAgent.onEvent(context, "roomlist");
			// The joint and entire rent branches differ only in the house_type text and the
			// tracking ids. Both pass the shared condition, which carries the location box when
			// one is known.
			searchCondition.setHouse_type("合租");
			intent = new Intent(getActivity(), NewHouseListActivity.class);
			intent.putExtra("searchCondition", searchCondition);
			startActivity(intent);
			break;
		case R.id.rlzi_zz:// 进入列表页-整租

			EventTracker.onEvent(context, "room_entirerent_more");
			TCAgent.onEvent(context, "room_entirerent_more");
			EventTracker.onEvent(context, "roomlist");
			StatAgent.onClickEvent("room_entirerent_more");
			TCAgent.onEvent(context, "roomlist");
			searchCondition.setHouse_type("整租");
			intent = new Intent(getActivity(), NewHouseListActivity.class);
			intent.putExtra("searchCondition", searchCondition);
			startActivity(intent);
			break;
		case R.id.rlzi_dz:// 进入列表页-短租
			EventTracker.onEvent(context, "room_shortrent_more");
			TCAgent.onEvent(context, "room_shortrent_more");
			EventTracker.onEvent(context, "roomlist");
			StatAgent.onClickEvent("room_shortrent_more");
			TCAgent.onEvent(context, "roomlist");
			// Short rent opens a separate activity and passes no search condition.
			intent = new Intent(getActivity(), HousingDuanZuActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The history is reloaded on every resume, so a search made in another screen shows up
		// when the user returns. The city label and the banner are refreshed here too, for changes
		// made while this fragment was paused.
		loadSearchHistory();
		locationText.setText(CityManager.currentCityName);
		// The short-rent banner is shown for this one city code only; CityReceiver repeats the
		// same check.
		if (CityManager.cityCode.equals("110000")) {
			duanzuBanner.setVisibility(View.VISIBLE);
		} else {
			duanzuBanner.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化定位
	 */
	private void startLocation() {
		// The client is kept in a field so that LocationReceiver can stop it after the first fix,
		// and onDestroy can stop it if no fix ever arrived.
		locationClient = new LocationClient(context);
		locationListener = new LocationReceiver();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// The interval is in milliseconds, so the client keeps reporting every 5000 ms until
		// LocationReceiver stops it.
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * 将定位的经纬度信息包装成矩形区域
	 * 
	 * @param d_latitude
	 *            纬度
	 * @param d_longitude
	 *            经度
	 * @param distance
	 *            单位为米
	 * @return { 最小纬度, 最小经度, 最大纬度, 最大经度 }
	 */

	public static double[] getAround(double d_latitude, double d_longitude, int distance) {
		// Worked example for distance 3000 at latitude 40: degree ≈ 40065709 / 360 ≈ 111293.6, so
		// the latitude offset is 3000 / 111293.6 ≈ 0.02696. cos(40°) ≈ 0.766, which gives a
		// longitude offset of about 3000 / 85254 ≈ 0.03519.
		Double latitude = d_latitude;
		Double longitude = d_longitude;
		// Both factors are ints, and their product, 40065709, fits in an int. Division by 360.0
		// then makes the result a double.
		Double degree = (24901 * 1609) / 360.0;
		Double raidusMile = Double.valueOf(distance);

		Double mpdLatitude = 1 / degree;
		Double radiusLat = mpdLatitude * raidusMile;
		Double minLat = latitude - radiusLat;
		Double maxLat = latitude + radiusLat;

		// The multiplier converts degrees to radians for Math.cos. This narrows the per-degree
		// width as latitude grows, so the longitude offset widens toward the poles.
		Double mpdLongitude = 1 / (degree * Double.valueOf(Math.cos(latitude * 0.017453292500000002)));
		Double radiusLng = mpdLongitude * raidusMile;
		Double minLng = longitude - radiusLng;
		Double maxLng = longitude + radiusLng;
		return new double[] { minLat, minLng, maxLat, maxLng };

	}

	/**
	 * 定位回调，得到位置后计算周边范围并停止定位
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// A fixed 3000-metre radius is used. A null location is ignored, and the client
				// keeps running until a real fix arrives.
				aroundBounds = getAround(location.getLatitude(), location.getLongitude(), 3000);
				if (locationClient != null && locationClient.isStarted()) {
					locationClient.stop();
					// Nulling the field makes the cleanup in onDestroy skip this client, because
					// it has already been stopped.
					locationClient = null;
				}
			}
		}

		public void onReceivePoi(BDLocation location) {

		}

	}

	/**
	 * 与handler配合使用，侦听返回的热搜词汇
	 */
	@SuppressLint("HandlerLeak")
	Handler hotSearchHandler = new Handler() {
		// Runs on the thread whose Looper the Handler was created with, which is the one that
		// built this fragment. It appends the received words to flowTop.
		@Override
		public void handleMessage(Message msg) {
			hotWords = (ArrayList<String>) msg.obj;
			addHotWords(hotWords,flowTop, false);
		}
	};
	/**
	 * Buttons are only appended, never removed, so every delivered message adds its words to those
	 * already present; cleanCurrent does not change this.
	 */
	final void addHotWords(List<String> products,FlowLayout flLayout, boolean cleanCurrent) {
		if (products != null && products.size() > 0) {
			for (int i = 0; i < products.size(); i++) {
				addWordButton(products.get(i),flLayout);
			}

		}
	}

	/**
	 * 设置热搜词汇按钮
	 * 
	 * @param keyword
	 *            热搜词
	 * @param flLayout
	 *            放置按钮的布局
	 */
	private void addWordButton(final String keyword,FlowLayout flLayout) {
		// Built on the application context, not the activity, while clicks still use the
		// fragment's getActivity.
		Button tv = new Button(ApplicationEx.appContext);
		tv.setText(keyword);
		tv.setTextColor(ApplicationEx.appContext.getResources().getColor(R.color.search_text_1));
		tv.setTextSize(14);
		tv.setBackgroundResource(R.drawable.shape_corner_line);
		// setPadding and setMargins take raw pixels, while setTextSize(14) uses the default sp
		// unit, so the spacing does not scale with screen density.
		tv.setPadding(35, 15, 35, 15);

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		p.setMargins(40, 30, 0, 0);
		tv.setLayoutParams(p);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 词汇的点击事件
				EventTracker.onEvent(context, "room_hotword"); // 捕获发生了点击
				StatAgent.onClickEvent("room_hotword");
				EventTracker.onEvent(context, "roomlist");
				TCAgent.onEvent(context, "roomlist");
				// A hot-word search passes the word only as "etSearch", with an empty
				// SearchCondition, so no location or filter limits it.
				SearchCondition s = new SearchCondition();
				Intent intent = new Intent(getActivity(), NewHouseListActivity.class);
				intent.putExtra("etSearch", keyword);
				intent.putExtra("searchCondition", s);
				startActivity(intent);
			}
		});
		flLayout.addView(tv);
	}

	/**
	 * Handles the home-page tab request started in loadData. onParse is empty, and all handling
	 * happens in onSuccess.
	 */
	class TabDataCallback implements NetRequest.Callback<String> {

		@Override
		public void onParse(String t, RequestResult result) {
		}

		@Override
		public void onSuccess(RequestResult result) {
			// There are two levels of failure. The request result can fail, or it can succeed with
			// a payload whose status is not "success"; each case shows its own error text.
			if (result.getSuccess()) {
				Find_Tab_list tabList = (Find_Tab_list) result.getObject();
				if ("success".equals(tabList.status)) {
					setTabs(tabList);
				} else {
					String error = tabList.error_message;
					showToast(error);
				}
			} else {
				// The null check is reached only after result.getSuccess() has already been
				// called, so it cannot catch a null result here.
				if (result != null && !result.getSuccess()) {
					String error = result.getMessage();
					if (error != null) {
						showToast(error);
					}
				}
			}
		}
	}

	/**
	 * Each of the three cards is filled only when its info block is present; otherwise the card
	 * shows the default drawable. The numbers 1, 2 and 4 passed to RecommendClickListener select
	 * which info block the click reads.
	 */
	public void setTabs(Find_Tab_list tabList) {
		// 整租推荐
		if (tabList.data.all_rent_info != null) {
			recommendMoneyZz.setText("¥  " + tabList.data.all_rent_info.house_price);
			recommendUnitZz.setText(tabList.data.all_rent_info.house_dw);
			// The address joins the district, the business circle and the subway station code with
			// single spaces.
			recommendAddrZz.setText(tabList.data.all_rent_info.district_name + " "
					+ tabList.data.all_rent_info.bizcircle_name + " " + tabList.data.all_rent_info.subway_station_code);
			imageLoader.displayImage(tabList.data.all_rent_info.house_photo, imageZz, imageOptions);
			imageZz.setOnClickListener(new RecommendClickListener(1, tabList));
		} else {
			imageZz.setImageResource(R.drawable.activities_default);
		}

		// 合租推荐
		if (tabList.data.joint_rent_info != null) {
			recommendMoneyHz.setText("¥  " + tabList.data.joint_rent_info.house_price);
			recommendUnitHz.setText(tabList.data.joint_rent_info.house_dw);
			recommendAddrHz.setText(tabList.data.joint_rent_info.district_name + " "
					+ tabList.data.joint_rent_info.bizcircle_name + " " + tabList.data.joint_rent_info.subway_station_code);
			imageLoader.displayImage(tabList.data.joint_rent_info.house_photo, imageHz, imageOptions);

			imageHz.setOnClickListener(new RecommendClickListener(2, tabList));
		} else {
			imageHz.setImageResource(R.drawable.activities_default);
		}

		// 短租推荐
		if (tabList.data.short_rent_info != null) {
			recommendMoneyDz.setText("¥  " + tabList.data.short_rent_info.house_price);
			recommendUnitDz.setText(tabList.data.short_rent_info.house_dw);
			// For short rent only, a null circle name is replaced with "", because Java string
			// concatenation would otherwise print "null" in the address.
			if (StringUtils.isNull(tabList.data.short_rent_info.bizcircle_name)) {
				tabList.data.short_rent_info.bizcircle_name = "";
			}
			recommendAddrDz.setText(tabList.data.short_rent_info.district_name + " "
					+ tabList.data.short_rent_info.bizcircle_name + " " + tabList.data.short_rent_info.subway_station_code);
			imageLoader.displayImage(tabList.data.short_rent_info.house_photo, imageDz, imageOptions);
			imageDz.setOnClickListener(new RecommendClickListener(4, tabList));
		} else {
			imageDz.setImageResource(R.drawable.activities_default);
		}
	}

	/**
	 * Holds the whole tab payload and a type number. On click it reads the matching info block and
	 * opens a detail page with house_id, house_code and house_type extras.
	 */
	public class RecommendClickListener implements OnClickListener {
		Find_Tab_list tabData;
		int recommendType;

		public RecommendClickListener(int recommendType, Find_Tab_list tabData) {
			this.tabData = tabData;
			this.recommendType = recommendType;
		}

		@Override
		public void onClick(View v) {
			Intent intent;

			// 相关统计
			if (recommendType == 1) {
				EventTracker.onEvent(context, "room_entirerent_more"); // 捕获发生了点击
				TCAgent.onEvent(context, "room_entirerent_more");
				EventTracker.onEvent(context, "roomlist");
				StatAgent.onClickEvent("room_entirerent_recommend");
				// A house_type of "3" opens ZZ_HouseDetailActivity; any other value, including
				// null, opens HZ_HouseDetailActivity. Each type block below uses the same rule.
				if ("3".equals(tabData.data.all_rent_info.house_type)) {
					intent = new Intent(context, ZZ_HouseDetailActivity.class);
				} else {
					intent = new Intent(context, HZ_HouseDetailActivity.class);
				}
				intent.putExtra("house_id", tabData.data.all_rent_info.house_id);
				intent.putExtra("house_code", tabData.data.all_rent_info.house_code);
				intent.putExtra("house_type", tabData.data.all_rent_info.house_type);
				startActivity(intent);
			}
			if (recommendType == 2) {
				if ("3".equals(tabData.data.joint_rent_info.house_type)) {
					intent = new Intent(context, ZZ_HouseDetailActivity.class);
				} else {
					intent = new Intent(context, HZ_HouseDetailActivity.class);
				}
				EventTracker.onEvent(context, "room_jointrent_recommend");
				EventTracker.onEvent(context, "roomlist");
				StatAgent.onClickEvent("room_jointrent_recommend");
				intent.putExtra("house_id", tabData.data.joint_rent_info.house_id);
				intent.putExtra("house_code", tabData.data.joint_rent_info.house_code);
				intent.putExtra("house_type", tabData.data.joint_rent_info.house_type);
				startActivity(intent);
			}
			// Type 3 reads relet_info and adds a "house_type_stat" of "zhuanzu", in the same way
			// that type 4 adds "duanzu".
			if (recommendType == 3) {
				// 转租页面
				EventTracker.onEvent(context, "room_sublet_recommend"); // 捕获发生了点击
				EventTracker.onEvent(context, "roomlist");
				StatAgent.onClickEvent("room_sublet_recommend");
				if ("3".equals(tabData.data.relet_info.house_type)) {
					intent = new Intent(context, ZZ_HouseDetailActivity.class);
				} else {
					intent = new Intent(context, HZ_HouseDetailActivity.class);
				}
				intent.putExtra("house_id", tabData.data.relet_info.house_id);
				intent.putExtra("house_code", tabData.data.relet_info.house_code);
				intent.putExtra("house_type", tabData.data.relet_info.house_type);
				intent.putExtra("house_type_stat", "zhuanzu");
				startActivity(intent);
			}
			if (recommendType == 4) {
				EventTracker.onEvent(context, "room_shortrent_recommend"); // 捕获发生了点击
				EventTracker.onEvent(context, "roomlist");
				StatAgent.onClickEvent("room_shortrent_recommend");
				if ("3".equals(tabData.data.short_rent_info.house_type)) {
					intent = new Intent(context, ZZ_HouseDetailActivity.class);
				} else {
					intent = new Intent(context, HZ_HouseDetailActivity.class);
				}
				intent.putExtra("house_id", tabData.data.short_rent_info.house_id);
				intent.putExtra("house_code", tabData.data.short_rent_info.house_code);
				intent.putExtra("house_type", tabData.data.short_rent_info.house_type);
				intent.putExtra("house_type_stat", "duanzu");
				startActivity(intent);
			}
		}
	}

	/**
	 * Listens for the "select_city" action on the host activity. Registration happens once per
	 * onCreateView, and onDestroy unregisters it.
	 */
	private void registerCityReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("select_city");
		getActivity().registerReceiver(cityReceiver, intentFilter);
	}

	/**
	 * 城市切换后刷新城市名称与短租BANNER
	 */
	private class CityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Reads the new city from static CityManager state, not from the intent, so the sender
			// must update CityManager before it broadcasts.
			locationText.setText(CityManager.currentCityName);
			if (CityManager.cityCode.equals("110000")) {
				duanzuBanner.setVisibility(View.VISIBLE);
			} else {
				duanzuBanner.setVisibility(View.GONE);
			}
		}

	}

	

	/**
	 * Turns a history entry's rent and room filters into labels from the arrays above. The price
	 * checks run in order, and the first match wins; a result of -1 (no match) or 0 (no limit)
	 * leaves the field unchanged.
	 */
	private void applySearchRange(desktopSearch desktopSearch) {
        String[] priceOptions = null;
        int priceIndex = -1;
        if ("合租".equals(desktopSearch.getHouse_type())) {
            priceOptions = jointRentPrices;
            // For 合租, min "0" with max "0" means no limit, and min "0" with max "1500" gives index
            // 1, "1500元以下".
            if ("0".equals(desktopSearch.getMin_rentfee()) && "0".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 0;
            } else if ("0".equals(desktopSearch.getMin_rentfee()) && "1500".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 1;
            } else if ("2000".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 2;
            } else if ("2500".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 3;
            } else if ("3000".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 4;
            } else if ("3500".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 5;
            } else if ("3500".equals(desktopSearch.getMin_rentfee())) {
                priceIndex = 6;
            }
        } else {
            priceOptions = entireRentPrices;
            if ("0".equals(desktopSearch.getMin_rentfee()) && "0".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 0;
            } else if ("3000".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 1;
            } else if ("4000".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 2;
            } else if ("5000".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 3;
            } else if ("6000".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 4;
            } else if ("7000".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 5;
            } else if ("7000".equals(desktopSearch.getMin_rentfee()) && "0".equals(desktopSearch.getMax_rentfee())) {
                priceIndex = 6;
            }
            
        }
        // Only indexes 1 to 6 change rentRange, which keeps it empty for no limit or an unknown
        // value.
        if (priceIndex > 0) {
            rentRange = priceOptions[priceIndex];
        }

        String[] roomTypeOptions = null;
        int roomTypeIndex = -1;
        if ("合租".equals(desktopSearch.getHouse_type())) {
            roomTypeOptions = jointRoomTypes;
            // huxing is matched as exact strings "0" to "5" for 合租; any other value, such as "6"
            // or null, leaves the index at -1.
            if ("0".equals(desktopSearch.getHuxing())) {
                roomTypeIndex = 0;
            } else if ("1".equals(desktopSearch.getHuxing())) {
                roomTypeIndex = 1;
            } else if ("2".equals(desktopSearch.getHuxing())) {
                roomTypeIndex = 2;
            } else if ("3".equals(desktopSearch.getHuxing())) {
                roomTypeIndex = 3;
            } else if ("4".equals(desktopSearch.getHuxing())) {
                roomTypeIndex = 4;
            } else if ("5".equals(desktopSearch.getHuxing())) {
                roomTypeIndex = 5;
            } 
        } else {
            roomTypeOptions = entireRoomTypes;
            if ("0".equals(desktopSearch.getHuxing())) {
                roomTypeIndex = 0;
            } else if ("1".equals(desktopSearch.getHuxing())) {
                roomTypeIndex = 1;
            } else if ("2".equals(desktopSearch.getHuxing())) {
                roomTypeIndex = 2;
            } else if ("3".equals(desktopSearch.getHuxing())) {
                roomTypeIndex = 3;
            } 
            
        }
        // For example, 整租 with huxing "2" gives "两居室", while huxing "4" matches nothing and leaves
        // roomTypeRange empty.
        if (roomTypeIndex > 0) {
            roomTypeRange = roomTypeOptions[roomTypeIndex];
        }
    }
	
	
	private SearchCondition defaultCondition = new SearchCondition();

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerCityReceiver in onCreateView; the receiver stays registered across
		// view recreation until the fragment is destroyed.
		getActivity().unregisterReceiver(cityReceiver);
		// The client is still non-null only if no fix arrived, because LocationReceiver nulls it
		// after the first one. The listener is removed before stopping.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
			locationClient = null;
		}
	}
}
