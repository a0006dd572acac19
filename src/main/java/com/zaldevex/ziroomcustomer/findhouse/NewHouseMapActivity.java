/*
 * Runs a map-based house search screen on the Baidu map, showing district, business-circle or
 * building markers depending on the current zoom tier, and a bottom sheet of per-building house
 * lists when in building mode. Zoom changes go through zoomMap, which sets zoomType;
 * loadDataForZoom then fetches that tier's data from a local DAO or from HotSearchWordService,
 * with results delivered to dataHandler, and drawOverlays redraws markers from the cached lists.
 * In building mode, showBuildingPages builds a horizontal title strip and a ViewPager with one
 * page per building; scrollToBuilding keeps the two in step through the shared pageViews,
 * pageViewsByCode and housesByBuildingCode collections. Place searches go through the GeoCoder,
 * whose callback stores the found coordinates in searchCondition and reloads the current tier.
 * onCreate must run initMap before initMapView and initViews, because both use baiduMap and
 * geoCoder.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.network.ResponseResult;
import com.tendcloud.tenddata.TCAgent;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.data.BizcircleDao;
import com.zaldevex.ziroomcustomer.data.DistrictDao;
import com.zaldevex.ziroomcustomer.data.HouseDataHolder;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.model.GuanImInfo;
import com.zaldevex.ziroomcustomer.model.MapBizcircle;
import com.zaldevex.ziroomcustomer.model.MapBuilding;
import com.zaldevex.ziroomcustomer.model.MapDistrict;
import com.zaldevex.ziroomcustomer.model.MapHouse;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.service.MyMessageReceiver;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.ScreenUtils;
import com.zaldevex.ziroomcustomer.util.StringUtils;
import com.zaldevex.ziroomcustomer.widget.CustomView;
import com.zaldevex.ziroomcustomer.widget.MyHorizontalScrollView;
import com.zaldevex.ziroomcustomer.widget.MyLinearLayout;
import com.zaldevex.ziroomcustomer.widget.NewLinkListView;
import com.zaldevex.ziroomcustomer.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图找房
 */
public class NewHouseMapActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {
	/**
	 * Commute-search state read from the launching intent in initViews; transportType holds "1",
	 * "2" or "3" for the walking, bus and driving labels.
	 */
	private String isCommute, commuteName, transportType; // 距离通勤地
	/**
	 * Zoom label per level index, used only if a caller indexes it by zoom level; the first three
	 * levels have no label.
	 */
	public final int mapRequestCode = 1048577;
	// 比例尺文字
	private String[] scaleLabels = new String[] { "", "", "", "2000km", "1000km", "500km", "200km", "100km", "50km",
			"25km", "20km", "10km", "5km", "2km", "1km", "500m", "200m", "100m", "50m", "20m" };
	private LocationClient locationClient;
	private MyLocationListener locationListener;
	private GeoCoder geoCoder;
	private MapView mapView;
	BaiduMap baiduMap;
	/**
	 * Map point that drawOverlays recentres on in building mode, and that
	 * moveSelectedBuildingFirst compares building coordinates against.
	 */
	LatLng centerLatLng; // 中心点
	/**
	 * Visible-region corners, refreshed by updateMapBounds and copied as min/max bounds into
	 * searchCondition.
	 */
	private LatLng topLeftLatLng;
	private LatLng bottomRightLatLng;
	Button locationButton; // 定位按钮
	private float scrollX = 0;
	int currentIndex;
	int selectedIndex = 0;
	private LinearLayout titleLayout; // 顶部bar
	private LinearLayout titleBarLayout;
	int touchStartX = 0, touchStartY = 0;
	/**
	 * Latest location fix from MyLocationListener; it stays null until the first fix, and
	 * moveToLatLng ignores null.
	 */
	private LatLng currentLocation; // 当前定位的位置
	private RelativeLayout headerLayout; // 顶部bar
	private MyHorizontalScrollView titleScrollView;
	private MyLinearLayout titleItemContainer;
	private View selectedItemView;
	ViewPager housePager;
	/**
	 * Page views for the house ViewPager, in page order, each tagged with its building code;
	 * HousePagerAdapter serves these directly.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	private HousePagerAdapter pagerAdapter = new HousePagerAdapter();
	private HouseDataHolder bizHelper;
	private TextView titleText1, titleText2;
	CustomView bottomSheetView;
	/**
	 * Tier data caches; drawOverlays draws from these, so they must be filled before the redraw
	 * for their tier.
	 */
	ArrayList<MapBuilding> buildingList; // 楼盘列表
	List<MapBizcircle> bizcircleList; // 商圈列表
	List<MapDistrict> districtList; // 行政区列表
	/**
	 * House lists cached per building code; scrollToBuilding requests a building's houses only
	 * when its code has no entry here.
	 */
	Map<String, List<MapHouse>> housesByBuildingCode = new HashMap<String, List<MapHouse>>();
	private ImageView backButton, mapToListButton;
	private ImageView alternativeLookButton;
	private int screenHeight;
	/** 房源搜索条件 */
	SearchCondition searchCondition = new SearchCondition();
	private MyMessageReceiver msgReceiver;
	/**
	 * Used as the key for the local district and business-circle DAO lookups, while the network
	 * fallbacks use CityManager.cityCode.
	 */
	String cityCode = "010";
	boolean isMapReady = true;
	private boolean isFirstLocation = true;
	boolean isScrollTop;
	String selectedCode;
	public NewLinkListView linkListView;

	/**
	 * Order matters: the map and geocoder come first, initViews may replace searchCondition from
	 * the intent before initListView hands it to the link list, and loadDataForZoom runs last
	 * using the zoomType set so far.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_housemap);
		initMap();
		initMapView();
		initViews();
		initReceiver();
		initListView();
		loadDataForZoom();
	}

	private void initListView() {
		linkListView=(NewLinkListView) findViewById(R.id.linkList);
		// Receives this activity's searchCondition object, so later changes made through the same
		// reference are visible to the list.
		linkListView.initView(this, null, searchCondition);
		linkListView.GetDataListener(new LinkListDataListener(this));
		
	}

	private void initReceiver() {
		// Registers cityReceiver for the "select_city" broadcast; onDestroy unregisters it, so the
		// two calls must stay paired.
		this.msgReceiver = ((ApplicationEx) getApplication()).getMsgReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("select_city");
		registerReceiver(cityReceiver, intentFilter);
	}

	/**
	 * 初始化mapView
	 */
	private void initMap() {
		// Sets up the map, starts location updates in bd09ll coordinates every 5000 ms with
		// address lookup, and creates the geocoder whose results come back to this activity.
		mapView = (MapView) findViewById(R.id.mapView);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);

		locationClient = new LocationClient(getApplicationContext());
		locationListener = new MyLocationListener();
		locationClient.registerLocationListener(locationListener);

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		// Starting here means fixes can arrive before the rest of onCreate finishes;
		// MyLocationListener checks mapView before using it.
		locationClient.start();

		// 初始化地址查询
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * Marker tiers; DISTRICT_LEVEL, BIZCIRCLE_LEVEL and BUILDING_LEVEL each select one loader and
	 * one draw method, OTHER_LEVEL clears the map.
	 */
	public enum ZoomLevel {
		DISTRICT_LEVEL, BIZCIRCLE_LEVEL, BUILDING_LEVEL, OTHER_LEVEL
	};

	/**
	 * Maps a zoom level to a tier: over 10 up to 13 is district, over 13 below 16 is business
	 * circle, 16 and above is building, else other. Only the first test reads the argument; the
	 * others read the zoomLevel field, which zoomMap assigns just before calling here, so both
	 * hold the same value on that path. Example: zoomMap(15) sets the field to 15, the first test
	 * fails, 13 < 15 < 16 gives BIZCIRCLE_LEVEL.
	 */
	public ZoomLevel getZoomType(int zoomLevel) {
		if (zoomLevel > 10 && zoomLevel <= 13) {
			return ZoomLevel.DISTRICT_LEVEL;
		} else if (this.zoomLevel > 13 && this.zoomLevel < 16) {
			return ZoomLevel.BIZCIRCLE_LEVEL;
		} else if (this.zoomLevel >= 16) {
			return ZoomLevel.BUILDING_LEVEL;
		}
		return ZoomLevel.OTHER_LEVEL;
	}

	/**
	 * marker点击 地图缩放
	 * 
	 * @param zoomLevel
	 */
	public void onMarkerZoom(ZoomLevel zoomLevel) {
		// Zooms one tier deeper after a marker tap: district markers lead to level 15 (business
		// circle), business-circle markers to 17 (building); building markers do not zoom, and
		// OTHER_LEVEL matches no case.
		switch (zoomLevel) {
		case BUILDING_LEVEL:
			break;
		case DISTRICT_LEVEL:
			zoomMap(15);
			break;
		case BIZCIRCLE_LEVEL:
			zoomMap(17);
			break;
		}

	}

	/**
	 * Parses "longitude,latitude" text, so index 1 is latitude: "116.40,39.91" gives LatLng(39.91,
	 * 116.40). If either part is the text "null", a default centre is used for city codes 110000,
	 * 310000 and 440300, otherwise null. Null, empty or comma-free input also yields null.
	 */
	public LatLng Str2LatLng(String str) {
		LatLng currentlatLng = null;
		if (StringUtils.notNull(str) && str.contains(",")) {
			String[] place_latlng = str.split(",");
			if (place_latlng.length > 1) {
				if ("null".equals(place_latlng[1]) || "null".equals(place_latlng[0])) {
					if ("110000".equals(CityManager.cityCode)) {
						currentlatLng = defaultBeijingLatLng;
					} else if ("310000".equals(CityManager.cityCode)) {
						currentlatLng = defaultShanghaiLatLng;
					} else if ("440300".equals(CityManager.cityCode)) {
						currentlatLng = defaultShenzhenLatLng;
					}
				} else {
					currentlatLng = new LatLng(Double.parseDouble(place_latlng[1]), Double.parseDouble(place_latlng[0]));
				}
			}
		}
			
		return currentlatLng;
	}

	/**
	 * 添加标记
	 * 
	 * @param latLng
	 * @param num
	 *            房源数量
	 * @param title
	 *            板块名，为空时显示楼盘标记
	 * @param price
	 *            起价
	 * @param zIndex
	 */
	@SuppressLint("NewApi")
	private void addMarker(LatLng latLng, String num, String title, String price, int zIndex) {
		// A null position adds nothing, so callers can pass Str2LatLng results unchecked. A
		// non-empty title selects the blue area marker with count and name; otherwise the orange
		// building marker shows the count with a room suffix and the starting price, hiding the
		// price when it is empty.
		if (latLng != null) {
			View markerView = null;
			if (title != null && title.length() > 0) {
				// 板块标记
				markerView = getLayoutInflater().inflate(R.layout.marker_blue_icon, null);
				TextView tv_number = (TextView) markerView.findViewById(R.id.tv_number);
				TextView tv_title = (TextView) markerView.findViewById(R.id.tv_name);
				tv_number.setText(num);
				tv_title.setText(title);
			} else {
				// 楼盘标记
				markerView = getLayoutInflater().inflate(R.layout.marker_orange_icon, null);
				TextView priceTextView = (TextView) markerView.findViewById(R.id.tv_price);
				TextView numberTextView = (TextView) markerView.findViewById(R.id.tv_number);
				numberTextView.setText(num + "间");
				if (price.isEmpty()) {
					priceTextView.setVisibility(View.INVISIBLE);
				} else {
					priceTextView.setText(price + "起");
				}
			}

			// 绘制marker
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
			MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor).zIndex(zIndex);
			Marker overlay = (Marker) baiduMap.addOverlay(markerOptions);
		}
	}

	/**
	 * The three listeners receive this activity; their handling is in the separate listener
	 * classes.
	 */
	public void initMapView() {
		// 点击marker时的监听事件
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
		baiduMap.setOnMapLoadedCallback(new MapLoadedCallback(this));
	}

	/**
	 * 百度地理编码检索地址
	 * 
	 * @param place
	 */
	private void searchPlace(String place) {
		PlanNode.withCityNameAndPlaceName(CityManager.currentCityName, place);
		// Geocodes the place within the current city; the result arrives asynchronously in
		// onGetGeoCodeResult.
		geoCoder.geocode(new GeoCodeOption().city(CityManager.currentCityName).address(place));
	}

	/**
	 * 按指定缩放级别缩放地图
	 * 
	 * @param zoomlevel
	 *            缩放级别
	 */
	private void zoomMap(float zoomlevel) {
		// Sets the map zoom immediately (not animated) and then updates zoomLevel before zoomType,
		// because getZoomType reads the field for its higher tiers. The field is updated even when
		// baiduMap is null.
		MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(zoomlevel);
		if (baiduMap != null) {
			baiduMap.setMapStatus(zoom);
		}
		zoomLevel = (int) zoomlevel;
		zoomType = getZoomType((int) zoomlevel);
	}

	/**
	 * 移动至经纬度坐标
	 * 
	 * @param latLng
	 */
	private void moveToLatLng(LatLng latLng) {
		// Pans with animation; a null target such as an unknown current location is ignored.
		if (latLng != null) {
			MapStatusUpdate MapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
			baiduMap.animateMapStatus(MapStatusUpdate);
		}
	}

	/**
	 * Takes a copy of the point, snaps to district zoom 13 and then animates the pan; a null
	 * latLng throws here because it is dereferenced.
	 */
	private void moveAndZoomTo(LatLng latLng) {
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(latLng.latitude, latLng.longitude));
		zoomMap(13);
		baiduMap.animateMapStatus(mapStatusUpdate);
	}

	/**
	 * 更新左上角经纬度和右下角经纬度
	 */
	private void updateMapBounds() {
		// Projects the map view's corner pixels to coordinates and stores min/max latitude and
		// longitude in searchCondition, so the result does not depend on which corner maps to the
		// larger value. Nothing changes until the projection is available.
		if (baiduMap != null && baiduMap.getProjection() != null) {
			int top = mapView.getTop(), bottom = mapView.getBottom();
			int left = mapView.getLeft(), right = mapView.getRight();
			topLeftLatLng = baiduMap.getProjection().fromScreenLocation(new Point(left, top));
			bottomRightLatLng = baiduMap.getProjection().fromScreenLocation(new Point(right, bottom));

			LogUtil.i("baidumap", left);
			LogUtil.i("baidumap", top);
			LogUtil.i("baidumap", right);
			LogUtil.i("baidumap", bottom);

			// 更新SearchCondition内部的经纬度
			if (topLeftLatLng != null && bottomRightLatLng != null) {
				// Example: corners at latitudes 39.95 (top) and 39.88 (bottom) give min_lat 39.88
				// and max_lat 39.95.
				searchCondition.setMin_lat(String.valueOf(topLeftLatLng.latitude < bottomRightLatLng.latitude ? topLeftLatLng.latitude
						: bottomRightLatLng.latitude));
				searchCondition.setMin_lng(String.valueOf(bottomRightLatLng.longitude < topLeftLatLng.longitude ? bottomRightLatLng.longitude
						: topLeftLatLng.longitude));
				searchCondition.setMax_lat(String.valueOf(topLeftLatLng.latitude > bottomRightLatLng.latitude ? topLeftLatLng.latitude
						: bottomRightLatLng.latitude));
				searchCondition.setMax_lng(String.valueOf(bottomRightLatLng.longitude > topLeftLatLng.longitude ? bottomRightLatLng.longitude
						: topLeftLatLng.longitude));
			}
		}
	}

	/**
	 * 加载行政区数据列表
	 */
	private void loadDistricts() {
		// Loads only while the cache is empty: first from the local DAO, and only if that is empty
		// too, from the network, whose reply goes to dataHandler. Once filled, the list is not
		// reloaded here.
		if (districtList == null || districtList.size() == 0) {
			districtList = DistrictDao.query(NewHouseMapActivity.this, cityCode);
			if (districtList == null || districtList.size() == 0) {
				HotSearchWordService.getDistrictList(NewHouseMapActivity.this, dataHandler, CityManager.cityCode);
			}

		}
	}

	/** 加载商圈数据 */
	private void loadBizcircles() {
		// Same cache-then-network order as loadDistricts, but the network request sends the whole
		// searchCondition.
		if (bizcircleList == null || bizcircleList.size() == 0) {
			bizcircleList = BizcircleDao.query(this, cityCode);
			if (bizcircleList == null || bizcircleList.size() == 0) {
				HotSearchWordService.getBizcircleListNew(NewHouseMapActivity.this, dataHandler, searchCondition);
			}
		}
	}

	/** 加载楼盘数据 */
	final void loadBuildings() {
		// Bounds are refreshed first so the building request covers the currently visible region;
		// unlike the other tiers this always hits the network.
		updateMapBounds();
		HotSearchWordService.getBuildingList(dataHandler, searchCondition);
	}

	/************** geocode回调 *******************/

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A null result or any error code shows a toast and leaves the map and search condition
		// unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未能找到所在位置经纬度", Toast.LENGTH_LONG).show();
			return;
		}
		LatLng mLatLng = result.getLocation();

		// Stored as "longitude,latitude", the same order Str2LatLng parses.
		searchCondition.setLongitude_and_latitude(mLatLng.longitude + "," + mLatLng.latitude);
		// Leaves building mode before reloading, so drawOverlays will not recentre on the previous
		// building.
		isBuildingMode = false;
		moveToLatLng(mLatLng);
		loadDataForZoom();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	}

	/**
	 * 清除所有图标
	 * 
	 * @param view
	 *            点击事件
	 */
	public void clearOverlay(View view) {
		if (baiduMap != null) {
			baiduMap.clear();
		}
	}

	/**
	 * 清除所有图标
	 * 
	 * @param view
	 *            点击事件
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes the extras read below, and in later getIntent calls, refer to the new
		// intent.
		super.onNewIntent(intent);
		setIntent(intent);
		String search_node = getIntent().getStringExtra("search_node");
		if (search_node != null && search_node.length() > 0) {
			// Zooming to 17 first sets the building tier, so the reload triggered by the geocode
			// result loads buildings.
			zoomMap(17);
			searchPlace(search_node);
		}

		String search_location = getIntent().getStringExtra("search_location");
		if (search_location != null && search_location.length() > 0) {
			// Only replaces the search condition; no reload happens here.
			hasSearchLocation = true;
			SearchCondition sc = (SearchCondition) getIntent().getSerializableExtra("search_condition");
			if (sc != null) {
				// 更新搜索条件
				this.searchCondition = sc;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops location updates before destroying the map so no fix is handled after the map view
		// is gone.
		locationClient.unRegisterLocationListener(locationListener);
		locationClient.stop();
		geoCoder.destroy();
		mapView.onDestroy();
		unregisterReceiver(cityReceiver);
		if (linkListView != null) {
			linkListView.unregisterReceiver();
		}
		super.onDestroy();
	}

	/** 初始化UI */
	private void initViews() {
		// Binds views and listeners, reads commute or plain search extras from the intent into
		// searchCondition and the title, and sets up the bottom sheet's title strip and ViewPager.
		headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
		backButton = (ImageView) findViewById(R.id.iv_back);
		mapToListButton = (ImageView) findViewById(R.id.map_to_list);
		titleText1 = (TextView) findViewById(R.id.findhouse_title01);
		titleText2 = (TextView) findViewById(R.id.findhouse_title02);
		locationButton = (Button) findViewById(R.id.btn_location);
		bottomSheetView = (CustomView) findViewById(R.id.custom_view);
		titleLayout = (LinearLayout) findViewById(R.id.findhouse_title_ll);
		alternativeLookButton=(ImageView) findViewById(R.id.toalternativeandlook);
		alternativeLookButton.setOnClickListener(this);
		bizHelper = new HouseDataHolder();

		backButton.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		mapToListButton.setOnClickListener(this);

		// 是否通勤找房
		isCommute = getIntent().getStringExtra("is_commute");
		// 通勤 相关数据
		if ("1".equals(isCommute)) {
			// 获取通勤请求数据
			commuteName = getIntent().getStringExtra("search_node");
			String min_time = getIntent().getStringExtra("time");
			transportType = getIntent().getStringExtra("type");

			searchCondition.setIs_commute("1");
			searchCondition.setWork_time(min_time);
			searchCondition.setTran_sport(transportType);
			searchCondition.setCommute_name(commuteName);

			titleText1.setText(commuteName);
			if (transportType.equals("1")) {
				titleText2.setText(min_time + "分钟 步行");
			} else if (transportType.equals("2")) {
				titleText2.setText(min_time + "分钟 公交");
			} else if (transportType.equals("3")) {
				titleText2.setText(min_time + "分钟 驾车");
			}

			// 通勤数据 定位搜索地址（跳转地图）
			if (commuteName != null && commuteName.length() > 0) {
				// Zoom is set before geocoding so the later reload targets the building tier.
				zoomMap(17);
				searchPlace(commuteName);
			}
		} else {
			// 普通 搜索地图定位地址数据
			String search_location = getIntent().getStringExtra("search_location");
			titleText1.setText("地图找房");
			titleText2.setVisibility(View.GONE);
			if (search_location != null && search_location.length() > 0) {
				// The replacement condition arrives via the intent; because initListView runs
				// after this, the link list receives the replaced object.
				hasSearchLocation = true;
				SearchCondition sc = (SearchCondition) getIntent().getSerializableExtra("search_condition");
				if (sc != null) {
					// 更新搜索条件
					this.searchCondition = sc;
				}
			}
		}

		/** 滑动窗口的初始化数据 */
		screenHeight = getScreenHeight(this);
		bottomSheetView.setOnClickListener(new BottomSheetClickListener(this));
		titleBarLayout = (LinearLayout) findViewById(R.id.layout_title_bar);
		titleItemContainer = (MyLinearLayout) findViewById(R.id.layout_title_text);
		titleScrollView = (MyHorizontalScrollView) findViewById(R.id.horizontalScrollView);
		
		housePager = (ViewPager) findViewById(R.id.pager);
		housePager.setAdapter(pagerAdapter);
		housePager.setOnPageChangeListener(pageChangeListener);
		// The sheet starts hidden and is shown by showBuildingTitles once building data exists.
		bottomSheetView.setVisibility(View.GONE);
		titleScrollView.setOnTouchListener(touchListener);
	}

	private void showBuildingTitles(List<MapBuilding> buildingList) {
		// Runs only in building mode with a non-empty list; it shows the sheet at its middle
		// position and rebuilds the title strip from scratch.
		if (isBuildingMode && buildingList != null && buildingList.size() != 0) {
			bottomSheetView.setVisibility(View.VISIBLE);
			setCustViewScrollType(ScrollType.MIDDLE);
			titleItemContainer.removeAllViews();
			for (int i = 0; i < buildingList.size(); i++) {
				MapBuilding mapBuilding = buildingList.get(i);
				// Items are three quarters of the screen width; the last takes the full width so
				// it can still scroll to the strip's left edge. Example: a 1080 px screen gives
				// 810 px items and a 1080 px last item.
				int itemWidth = ScreenUtils.getScreenWidth(NewHouseMapActivity.this) / 4 * 3;
				if (i == buildingList.size() - 1) {
					// 最后一项占满屏幕宽度
					itemWidth = ScreenUtils.getScreenWidth(NewHouseMapActivity.this);
				}
				View buildingTitleView = createTitleView(i, mapBuilding, itemWidth);
				titleItemContainer.addView(buildingTitleView);
			}
		}
	}

	/**
	 * Builds one title-strip item: building name, house count, and in commute mode the travel time
	 * to the commute place. The index is stored as the tag on the clickable layout so the touch
	 * and click listeners know which building was hit.
	 */
	@SuppressLint("NewApi")
	private View createTitleView(int index, MapBuilding mapBuilding, int itemWidth) {
		View convertView = getLayoutInflater().inflate(R.layout.map_house_title_bar, null);

		TextView titleTextView = (TextView) convertView.findViewById(R.id.btn_title1);
		TextView contentTextView = (TextView) convertView.findViewById(R.id.btn_title2);
		LinearLayout titleTextLayout = (LinearLayout) convertView.findViewById(R.id.btn_title_ll);
		// 用于通勤找房距离通勤地
		TextView ditieTextView = (TextView) convertView.findViewById(R.id.text_title_ditie);

		titleTextView.setText(mapBuilding.getBuilding_name());
		contentTextView.setText(mapBuilding.getHouse_counts() + "间房");

		titleTextLayout.setTag(index);
		titleTextLayout.setOnTouchListener(touchListener);

		if ("1".equals(isCommute)) {
			ditieTextView.setVisibility(View.VISIBLE);
			if (transportType.equals("1")) {
				ditieTextView.setText("距  " + commuteName + "  " + mapBuilding.getTo_commute_time() + "分钟" + "  步行");
			} else if (transportType.equals("2")) {
				ditieTextView.setText("距  " + commuteName + "  " + mapBuilding.getTo_commute_time() + "分钟" + "  公交");
			} else if (transportType.equals("3")) {
				ditieTextView.setText("距  " + commuteName + "  " + mapBuilding.getTo_commute_time() + "分钟" + "  驾车");
			}
		} else {
			ditieTextView.setVisibility(View.GONE);
		}

		// Fixed pixel width, full height, layout weight 17.
		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT, 17);
		convertView.setLayoutParams(params);
		// 高亮效果
		if (index == 0) {
			selectedItemView = convertView;
		} else {
			convertView.setBackgroundColor(getResources().getColor(R.color.item_repair_press));
		}
		// 点击事件
		titleTextLayout.setOnClickListener(new TitleClickListener(this));
		return convertView;
	}

	/**
	 * 滚动标题栏，滚动view
	 * 
	 * @param itemIndex
	 *            正在操作的楼盘序号
	 */
	void scrollToBuilding(int itemIndex) {
		// 移动标题栏并高亮所选项
		if (itemIndex <= titleItemContainer.getChildCount() - 1) {
			// Indexes beyond the strip's children are ignored. The clicked item is scrolled to the
			// strip's left edge and becomes the only highlighted one.
			View clickedView = titleItemContainer.getChildAt(itemIndex);
			scrollX = clickedView.getLeft();
			titleScrollView.smoothScrollTo((int) scrollX, 0);

			if (selectedItemView != null && selectedItemView != clickedView) {
				selectedItemView.setBackgroundColor(getResources().getColor(R.color.item_repair_press));
			}
			clickedView.setBackgroundColor(getResources().getColor(R.color.white));
			selectedItemView = clickedView;

			// The strip can have items while buildingList is null or shorter; the pager sync below
			// then is skipped.
			if (buildingList == null || itemIndex >= buildingList.size()) {
				return;
			}

			// 同步移动下方viewpager, 遍历所有viewpage后发现位置 ，如果查找不到则重新添加viewpage
			String buildingCode = buildingList.get(itemIndex).getBuilding_code();
			// If no page carries this building code, one is appended and assumed to sit at
			// itemIndex, which holds when pages were built in building order.
			int pageIndex = findPageIndex(buildingCode);
			if (pageIndex == -1) {
				// 重新添加viewpage并定位到index
				addHousePage(itemIndex, buildingCode);
				pageIndex = itemIndex;
			}
			List<MapHouse> houseList = housesByBuildingCode.get(buildingCode);
			if (houseList == null) {
				// 当前位置为空 加载当前块楼盘下房源信息
				HotSearchWordService.getBuildingHouseList(dataHandler, buildingList.get(itemIndex).getBuilding_code(),
						searchCondition, this.pageIndex, pageSize);
			}
			// Switches page only when it differs; the count check lets an index equal to the page
			// count through.
			if (housePager.getCurrentItem() != pageIndex && housePager.getAdapter().getCount() > pageIndex - 1) {
				housePager.setCurrentItem(pageIndex);
			}
		}
	}

	/**
	 * Linear search over page tags; returns the first matching position or -1. A null code throws
	 * on equals.
	 */
	private int findPageIndex(String code) {
		if (pageViews != null) {
			for (int i = 0; i < pageViews.size(); i++) {
				if (code.equals((String) pageViews.get(i).getTag())) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * 标出行政区marker
	 * 
	 * @param districtList
	 */
	private void drawDistricts(List<MapDistrict> districtList) {
		// District markers use the blue layout with an empty price and z-index 13, below
		// business-circle (15) and building (17) markers.
		if (districtList != null && districtList.size() > 0) {
			for (MapDistrict dis : districtList) {
				// 板块marker
				addMarker(Str2LatLng(dis.getLng_lat()), dis.getHouse_counts(), dis.getDistrict_name(), "", 13);
			}
		}
	}

	/** 标出商圈marker */
	private void drawBizcircles(List<MapBizcircle> list) {
		// Draws only business circles whose projected point lies strictly inside the map view's
		// bounds. If the projection is unavailable the loop stops, leaving later circles undrawn.
		if (list != null && list.size() > 0) {
			for (MapBizcircle biz : list) {
				LatLng latLng = Str2LatLng(biz.getLng_lat());
				if (baiduMap.getProjection() == null) {
					return;
				}
				Point point = baiduMap.getProjection().toScreenLocation(latLng);
				// A point exactly on an edge is excluded because every comparison is strict.
				if (point != null && point.x > mapView.getLeft() && point.x < mapView.getRight() && point.y > mapView.getTop()
						&& point.y < mapView.getBottom()) {
					addMarker(latLng, biz.getHouse_counts(), biz.getBizcircle_name(), "", 15);
				}
			}
		}
	}

	/** 标出楼盘marker */
	private void drawBuildings(List<MapBuilding> list) {
		// Passing an empty title selects the orange building marker with the minimum price.
		if (list != null && list.size() > 0) {
			for (MapBuilding building : list) {
				addMarker(Str2LatLng(building.getLng_lat()), building.getHouse_counts(), "", building.getHouse_minPrice(), 17);
			}
		}
	}

	/**
	 * @Description:获得屏幕高度
	 */
	public int getScreenHeight(Context context) {
		// Reads full display height in pixels, used as the scroll target for hiding the bottom
		// sheet.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);

		return outMetrics.heightPixels;
	}

	// 滑动窗口的上中下位置
	public enum ScrollType {
		/**
		 * TOP, MIDDLE and BOTTOM map to scroll offsets 0, -530 px and screenHeight in
		 * setCustViewScrollType.
		 */
		TOP, MIDDLE, BOTTOM
	}

	/**
	 * Last requested sheet position; set after each setCustViewScrollType call.
	 */
	ScrollType scrollType;

	/** 利用scrollTo方法 设置滚动View的位置 */
	public void setCustViewScrollType(ScrollType scollType) {
		// Animates the bottom sheet to a fixed offset: TOP at 0, MIDDLE at -530 px, BOTTOM at
		// screen height. isScrollTop is updated only for TOP and MIDDLE, so BOTTOM keeps its
		// previous value.
		switch (scollType) {
		case TOP:
			bottomSheetView.smoothScrollTo(0, 0);
			isScrollTop = true;
			break;
		case MIDDLE:
			bottomSheetView.smoothScrollTo(0, -530);
			isScrollTop = false;
			break;
		case BOTTOM:
			bottomSheetView.smoothScrollTo(0, screenHeight);
			break;
		default:
			break;
		}
		this.scrollType = scollType;
	}

	/** 添加楼盘对应的分页列表 */
	private void addHousePage(int buildingIndex, String buildingCode) {
		// 加载分页
		View viewPagView = getLayoutInflater().inflate(R.layout.item_housemap_houselist_viewpage, null);
		// Creates a page with an empty house list; pull refresh and load are off until
		// updateHousePage fills it. The building code is both the page tag and the map key, which
		// is how findPageIndex and updateHousePage find it again.
		XListView houseListView = (XListView) viewPagView.findViewById(R.id.gv_house);
		houseListView.setAdapter(new MapHouseListAdapter(this, new ArrayList<MapHouse>()));
		houseListView.setPullRefreshEnable(false);
		houseListView.setPullLoadEnable(false);
		houseListView.setOnScrollListener(new HouseListScrollListener(this));
		houseListView.setXListViewListener(new HouseListLoadListener(this, buildingCode));

		viewPagView.setTag(buildingCode);
		pageViewsByCode.put(buildingCode, viewPagView);
		// Appending changes page order; callers must call pagerAdapter.notifyDataSetChanged for
		// the ViewPager to see it.
		pageViews.add(viewPagView);
	}

	/**
	 * Page lookup by building code; must be cleared together with pageViews, as showBuildingPages
	 * does.
	 */
	Map<String, View> pageViewsByCode = new HashMap<String, View>();

	/** 更新楼盘对应的分页列表数据，可用于追加最新页的房源 */
	void updateHousePage(String buildingCode, List<MapHouse> houseList) {
		// Does nothing if no page exists for the code. The list's adapter is read through the
		// HeaderViewListAdapter wrapper that the cast expects.
		View viewPagView = pageViewsByCode.get(buildingCode);// tag代表楼盘信息
		if (viewPagView != null) {
			XListView houseListView = (XListView) viewPagView.findViewById(R.id.gv_house);
			houseListView.setSelector(new ColorDrawable(0));
			MapHouseListAdapter houseListAdapter = (MapHouseListAdapter) ((HeaderViewListAdapter) houseListView.getAdapter()).getWrappedAdapter();
			houseListAdapter.setData(houseList);
			TextView stewardPhoneTextView = (TextView) viewPagView.findViewById(R.id.tv_steward_phone);
			TextView stewardChatTextView = (TextView) viewPagView.findViewById(R.id.tv_steward_chat);
			LinearLayout stewardChatTextLayout = (LinearLayout) viewPagView.findViewById(R.id.tv_steward_chat_ll);
			View stewardLine = viewPagView.findViewById(R.id.tv_steward_line);
			// 在北京 显示客服 不在北京隐藏
			if ("110000".equals(CityManager.cityCode)) {
				stewardLine.setVisibility(View.VISIBLE);
				stewardChatTextLayout.setVisibility(View.VISIBLE);
				stewardChatTextView.setVisibility(View.VISIBLE);
			} else {
				stewardLine.setVisibility(View.GONE);
				stewardChatTextLayout.setVisibility(View.GONE);
				stewardChatTextView.setVisibility(View.GONE);
			}
			if (houseList != null && houseList.size() > 0) {
				// The first house's steward phone and code are kept as view tags for the click
				// listeners; with an empty list the old tags stay.
				stewardPhoneTextView.setTag(houseList.get(0).getSteward_phone());
				stewardChatTextView.setTag(houseList.get(0).getSteward_code());
			}

			stewardPhoneTextView.setOnClickListener(new StewardPhoneClickListener(this, buildingCode));
			stewardChatTextView.setOnClickListener(new StewardChatClickListener(this, houseList));

			// Load-more is enabled only after the page has received data.
			houseListView.setPullLoadEnable(true);
			houseListAdapter.notifyDataSetChanged();
			houseListView.invalidate();
			viewPagView.invalidate();
			pagerAdapter.notifyDataSetChanged();
		}
	}

	/** 显示楼盘标题栏和房源分页 */
	final void showBuildingPages() {
		// Resets and rebuilds the building-mode UI: analytics, hides the location button, puts the
		// selected building first, rebuilds titles, clears all page and house caches, builds one
		// page per building, selects building 0 and also requests building 1's houses.
		EventTracker.onEvent(this, "map_community");
		TCAgent.onEvent(this, "map_community");
		EventTracker.onEvent(this, "roomlist");
		TCAgent.onEvent(this, "roomlist");
		locationButton.setVisibility(View.GONE);
		// 移动所选定楼盘至list第一位
		moveSelectedBuildingFirst();
		// 显示滑动窗口 滚动定位第一个楼盘
		showBuildingTitles(buildingList);
		// 清空列表数据
		housesByBuildingCode.clear();
		pageViewsByCode.clear();
		pageViews.clear();

		// A new adapter is set so the ViewPager drops pages it instantiated for the previous
		// building list.
		pagerAdapter = new HousePagerAdapter();
		this.housePager.setAdapter(pagerAdapter);

		// 遍历楼盘列表 ，创建分页List
		for (int index = 0; index < buildingList.size(); index++) {
			addHousePage(index, buildingList.get(index).getBuilding_code());
		}
		pagerAdapter.notifyDataSetChanged();
		// 滚动标题到第一个楼盘
		scrollToBuilding(0);

		// 加载房源列表 首先加载前两个
		if (buildingList.size() > 1) {
			HotSearchWordService.getBuildingHouseList(dataHandler, buildingList.get(1).getBuilding_code(), searchCondition, pageIndex, pageSize);
			showProgress("");
		}
	}

	/**
	 * Appends new houses whose code is not yet in the cached list for the building, mutating and
	 * returning that cached list. Example: cached [A, B] and new [B, C] gives [A, B, C]. With
	 * nothing cached, the new list is returned unchanged and is not stored; the caller must store
	 * it.
	 */
	final List<MapHouse> mergeHouses(String buildingCode, List<MapHouse> newHouseList) {
		List<MapHouse> oldHouseList = housesByBuildingCode.get(buildingCode);
		if (oldHouseList != null) {
			for (MapHouse nHouse : newHouseList) {
				MapHouse oHouse = findHouseByCode(nHouse.getHouse_code(), oldHouseList);
				if (oHouse == null) {
					oldHouseList.add(nHouse);
				}
			}
			newHouseList = oldHouseList;
		}
		return newHouseList;
	}

	/**
	 * @param code
	 *            houseCode
	 * @param list
	 *            house list
	 * @return null if not exist
	 */
	private MapHouse findHouseByCode(String code, List<MapHouse> list) {
		// Returns the first house whose code equals the given one, or null; a house with a null
		// code throws on equals.
		for (MapHouse h : list) {
			if (h.getHouse_code().equals(code)) {
				return h;
			}
		}
		return null;
	}

	/**
	 * Starts the data fetch for the current tier; OTHER_LEVEL only clears the map. The district
	 * and business-circle loaders do nothing when their cache is already filled.
	 */
	final void loadDataForZoom() {
		switch (zoomType) {
		case BUILDING_LEVEL:
			loadBuildings();
			break;
		case BIZCIRCLE_LEVEL:
			loadBizcircles();
			break;
		case DISTRICT_LEVEL:
			loadDistricts();
			break;
		case OTHER_LEVEL:
			if (baiduMap != null) {
				baiduMap.clear();
			}
			break;
		}
	}

	/** 按当前缩放类型重新绘制marker */
	final void drawOverlays() {
		// Clears all markers and redraws from the cached list for the current tier; OTHER_LEVEL
		// draws nothing. Any exception is printed and the map may be left partly drawn.
		try {
			baiduMap.clear();
			switch (zoomType) {
			case BUILDING_LEVEL:
				drawBuildings(buildingList);
				break;
			case BIZCIRCLE_LEVEL:
				drawBizcircles(bizcircleList);
				break;
			case DISTRICT_LEVEL:
				drawDistricts(districtList);
				break;
			}

			// In building mode the map also recentres on centerLatLng.
			if (isBuildingMode) {
				moveToLatLng(centerLatLng);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callback for the steward lookup: onParse extracts the keeper phone, onSuccess dials it,
	 * falling back to the phone given to the constructor.
	 */
	class GuanJiaCallback implements HttpClient.Callback<String> {
		String phoneStr = "";

		public GuanJiaCallback(String phone) {
			phoneStr = phone;
		}

		/**
		 * On success the activity-wide keeperPhone is preferred, which holds the value from the
		 * latest successful parse; on failure only the fallback phone is dialled, and an empty one
		 * dials nothing.
		 */
		@Override
		public void onSuccess(ResponseResult result) {
			if (result.getSuccess()) {
				if (!TextUtils.isEmpty(keeperPhone)) {
					PhoneUtil.callPhone(NewHouseMapActivity.this, keeperPhone);
					LogUtil.e("dianhuadianhua", phoneStr);
				} else if (!TextUtils.isEmpty(phoneStr)) {
					PhoneUtil.callPhone(NewHouseMapActivity.this, phoneStr);
					LogUtil.e("dianhuadianhua", phoneStr);
				}

			} else {
				if (!TextUtils.isEmpty(phoneStr)) {
					PhoneUtil.callPhone(NewHouseMapActivity.this, phoneStr);
					LogUtil.e("dianhuadianhua", phoneStr);
				}
			}

		}

		/**
		 * Success requires status "success"; the data object is re-parsed as GuanImInfo and its
		 * keeper phone saved. A missing status or data, or any parse error, marks the result
		 * unsuccessful.
		 */
		@Override
		public void onParse(String arg0, ResponseResult l) {
			try {
				Map map = JSON.parseObject(arg0);
				String msg = (String) map.get("status");
				LogUtil.e("kaka", "guanjia str: " + JSON.parseObject(arg0).toString());
				if (msg.equals("success")) {
					Object data = map.get("data");
					GuanImInfo guanImInfo = JSON.parseObject(data.toString(), GuanImInfo.class);
					keeperPhone = guanImInfo.getKeeperPhone();
					l.setObject(guanImInfo);
					l.setSuccess(true);
				} else {
					l.setSuccess(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
				l.setSuccess(false);
			}

		}

	}

	/**
	 * Sends user details only when logged in with user info present; otherwise login flag "0" with
	 * empty uid, phone and name. The phone argument is the dial fallback.
	 */
	void requestGuanJia(String buildingcode, String phone) {
		boolean isLogin = ApplicationEx.instance.isLoginState();
		UserInfo info = ApplicationEx.instance.getUserInfo();
		String loginFlag = "0";
		String uid = "";
		String userPhone = "";
		String userName = "";

		if (isLogin && info != null) {
			uid = info.getUid();
			userPhone = info.getPhone();
			userName = info.getUser_name();
			loginFlag = "1";
		}

		Map<String, Object> map = GuanJiaRequestParams.buildGuanJiaMap(buildingcode, loginFlag, uid, userPhone, userName);
		GuanJiaApi.getGuanJiaInfo(this, new GuanJiaCallback(phone), map, false);
	}

	/** 将选中点所在的楼盘移动到list首位 */
	private void moveSelectedBuildingFirst() {
		// Moves the first building whose parsed position exactly equals centerLatLng to index 0,
		// so it gets the first title and page. Equality is exact on doubles, so it matches only
		// when both come from the same coordinate text.
		if (buildingList != null) {
			// 查找当前选中楼盘
			for (int i = 0; i < buildingList.size(); i++) {
				MapBuilding mapBuilding = buildingList.get(i);
				LatLng latLng = Str2LatLng(mapBuilding.getLng_lat());
				LogUtil.i("baidumap", latLng + "|" + centerLatLng);
				if (latLng != null && latLng.latitude == centerLatLng.latitude && latLng.longitude == centerLatLng.longitude) {
					LogUtil.i("baidumap", "选中：" + latLng);
					buildingList.remove(i);
					buildingList.add(0, mapBuilding);
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Title and back button both close the screen; ll_bottom leaves building mode, hides the
		// sheet and reloads the current tier.
		switch (view.getId()) {
		case R.id.findhouse_title_ll:
			finish();
			break;
		case R.id.iv_back: // 返回
			finish();
			EventTracker.onEvent(this, "map_return");
			break;
		case R.id.ll_bottom:
			isBuildingMode = false;
			bottomSheetView.setVisibility(View.GONE);
			loadDataForZoom();
			break;
		case R.id.btn_location: // 定位当前位置
			moveToLatLng(currentLocation);
			break;
		case R.id.toalternativeandlook: //提交备选和看房
			Intent it=new Intent(this,NewHouseToAlternativeLook.class);
			startActivity(it);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.map_to_list:
			EventTracker.onEvent(this, "map_list");
			TCAgent.onEvent(this, "map_list");
			Intent intent = new Intent(NewHouseMapActivity.this, NewHouseListActivity.class);
			intent.putExtra("searchCondition", searchCondition);
			intent.putExtra("pageFlag", "map");
			NewHouseMapActivity.this.startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity-level touches are consumed according to the link list's dismiss result.
		return linkListView.dismiss();
	}

	/*********************** listener handler ********************************/
	private String keeperPhone = "";
	/**
	 * Starts at 13 while zoomType starts at BUILDING_LEVEL, so the first loadDataForZoom requests
	 * buildings unless zoomMap has run.
	 */
	int zoomLevel = 13;
	// 默认的 城市中心经纬度
	LatLng defaultBeijingLatLng = new LatLng(39.915073, 116.403945);
	LatLng defaultShanghaiLatLng = new LatLng(31.235551, 121.479641);
	LatLng defaultShenzhenLatLng = new LatLng(22.556557, 113.901934);
	/** 区分 区域，商圈，板块的不同显示 */
	ZoomLevel zoomType = ZoomLevel.BUILDING_LEVEL;

	/**
	 * True while the bottom sheet of building pages is in use; showBuildingTitles and drawOverlays
	 * check it, and geocode results and the ll_bottom click clear it.
	 */
	boolean isBuildingMode = false;

	/**
	 * Called on each fix, about every 5000 ms per the option in initMap. It updates the blue
	 * location dot and currentLocation, and for "search_near" launches zooms to 17, pans to the
	 * fix and redraws, only on the first fix.
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			baiduMap.setMyLocationData(locData);
			currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
			// 如果找房页选择"附近"搜索跳到地图，首次定位时定位到当前位置
			if (getIntent().getBooleanExtra("search_near", false) && isFirstLocation) {
				isFirstLocation = false;
				LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
				// 搜索附近小型区域 直接定位到17层级地图上 地图指定位置 并启动查询
				MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(17);
				if (zoom != null && baiduMap != null) {
					try {
						// Errors from setting the zoom are ignored so the pan and redraw still
						// run.
						baiduMap.setMapStatus(zoom);
					} catch (Exception e) {
					}
					MapStatusUpdate goto_ = MapStatusUpdateFactory.newLatLng(latlng);
					baiduMap.animateMapStatus(goto_);
					// zoomType is not updated here, so the redraw uses whatever tier was set
					// before.
					drawOverlays();
				}

			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/*********************** 内部类 **************************/
	/** 楼盘列表分页viewPager适配器 */
	private class HousePagerAdapter extends PagerAdapter {
		@Override
		public void startUpdate(View arg0) {
		}

		@Override
		public void restoreState(android.os.Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		/**
		 * Pages are the views themselves, so a view matches its own key object.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pageViews.size();// 总数量
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			// Guarded because pageViews may have been cleared or shortened before the ViewPager
			// destroys its old pages.
			if (position <= pageViews.size() - 1) {
				((ViewPager) view).removeView(pageViews.get(position));
			}
		}

		@Override
		public android.os.Parcelable saveState() {
			// Returns no state, so nothing is restored after recreation.
			return null;
		}

		@Override
		public Object instantiateItem(View view, int position) {
			((ViewPager) view).addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}

	/** 选中housePager上的不同page */
	private ViewPager.OnPageChangeListener pageChangeListener = new HousePageChangeListener(this);

	/**
	 * Paging for house list requests: pageIndex is the page number sent with each request and
	 * pageSize the number of houses per page.
	 */
	int maxHouseCount = 200;
	int pageIndex = 0;
	int pageSize = 10; // 每页显示的房源数量
	private boolean isFirstRender = true;
	boolean isLoadingMore = false;

	/**
	 * Set when a search page sends the user here with "search_location", in initViews or
	 * onNewIntent.
	 */
	boolean hasSearchLocation = false; // 是否 是搜索页重定向到地图 页的数据

	boolean isDestroyed = false;

	/**
	 * Receives all asynchronous data replies requested in this class.
	 */
	Handler dataHandler = new MapDataHandler(this);

	/**
	 * Shared by the title scroll view and every title item.
	 */
	private android.view.View.OnTouchListener touchListener = new TitleTouchListener(this);

	private BroadcastReceiver cityReceiver = new CitySelectReceiver(this);

}
