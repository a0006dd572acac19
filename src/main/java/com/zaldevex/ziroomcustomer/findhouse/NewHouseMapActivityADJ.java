/*
 * Shows rentable and for-sale houses on a Baidu map and loads a different kind of marker for each
 * zoom band: district totals, business-circle totals, or single buildings with a count and lowest
 * price. When a map move or zoom ends, onMapStatusChangeFinish sets zoomType, redraws the cached
 * markers and calls loadByZoomLevel. That asks HotSearchWordService for data in the visible
 * bounds, and the replies come back to handler, which stores the lists and redraws. Tapping a
 * building marker opens custView, where a horizontal title bar and a ViewPager share one index per
 * building; selectBuilding keeps the title, the page and the house request in step through
 * pageViews, viewsByCode and housesByCode. onCreate must run initMap before initMapView and
 * initViews, because both use baiduMap. initViews must run before initListView, because it may
 * replace searchCondition from the intent extras before the list view receives it.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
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
import com.baidu.mapapi.map.MapStatus;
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
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.data.DistrictDao;
import com.zaldevex.ziroomcustomer.data.HouseDataHolder;
import com.zaldevex.ziroomcustomer.model.GuanImInfo;
import com.zaldevex.ziroomcustomer.model.HouseItem;
import com.zaldevex.ziroomcustomer.model.MapBizcircle;
import com.zaldevex.ziroomcustomer.model.MapBuilding;
import com.zaldevex.ziroomcustomer.model.MapDistrict;
import com.zaldevex.ziroomcustomer.model.MapHouse;
import com.zaldevex.ziroomcustomer.model.ResultCode;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.model.SellHouseInfo;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.service.MyMessageReceiver;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.HouseTrnsObj;
import com.zaldevex.ziroomcustomer.util.IMUtil;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.ScreenUtils;
import com.zaldevex.ziroomcustomer.util.StringUtils;
import com.zaldevex.ziroomcustomer.util.ToastAlone;
import com.zaldevex.ziroomcustomer.widget.CustomView;
import com.zaldevex.ziroomcustomer.widget.MyHorizontalScrollView;
import com.zaldevex.ziroomcustomer.widget.MyLinearLayout;
import com.zaldevex.ziroomcustomer.widget.NewLinkListViewADJ;
import com.zaldevex.ziroomcustomer.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找房_地图
 */
public class NewHouseMapActivityADJ extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener
{
    // 定位相关
    private LocationClient locationClient;
    /**
     * Registered with locationClient in initMap and unregistered in onNewIntent and onDestroy
     * before the client is stopped.
     */
    private LocationReceiver locationReceiver;
    public final int requestCode = 0x100001;
    /**
     * Makes the "search_near" recentering happen only on the first fix, because the client keeps
     * sending a fix every scan interval.
     */
    private boolean firstLocate = true;
    // 各缩放级别对应的比例尺文字
    private String[] scaleLabels = new String[] { "", "", "", "2000km", "1000km", "500km", "200km", "100km", "50km",
            "25km", "20km", "10km", "5km", "2km", "1km", "500m", "200m", "100m", "50m", "20m" };
    // 系统地图
    private MapView mapView; // 地图视图控件
    BaiduMap baiduMap; // 地图控制器
    private MyMessageReceiver msgReceiver;
    /**
     * Position of the last tapped marker. moveSelectedBuildingFirst compares it with each
     * building's parsed coordinates to find the tapped building, and redrawOverlays pans back to
     * it while the panel is open.
     */
    LatLng selectedLatLng; // 已选中的地图上点的经纬度坐标

    /**
     * Stays null until the first location fix; the locate button then does nothing, because
     * animateToLatLng ignores null.
     */
    private LatLng myLatLng; // 定位得到的当前坐标位置

    private GeoCoder geoCoder;
    /**
     * While this is true onMapStatusChangeFinish returns at once, so zoom changes made during
     * setup (such as setZoomLevel in initViews) do not start a load before onMapLoaded clears it.
     */
    private boolean mapReady = true; // 地图刚初始化后这个属性为true,地图加载完成后改为false
    /**
     * Set when the intent brings a "search_location"; the next building reply clears it and only
     * redraws markers, without touching the panel.
     */
    private boolean fromSearchLocation = false; // 是否是直接通过搜索关键字定位搜索
    String searchKeyword;
    /**
     * Holds the "etSearch" extra. initViews replaces a missing value with "", so later code can
     * test it with TextUtils.isEmpty and onNewIntent geocodes it only when it is non-empty.
     */
    String searchText2 = "";
    /**
     * Set to true by TOP and false by MIDDLE in setCustViewScrollType; BOTTOM leaves it unchanged.
     * A tap on the panel reads it to toggle between the two positions.
     */
    private boolean scrollAtTop; // ScrollView是否滚动在最顶层
    /**
     * Left edge, in pixels, of the last selected title; selectBuilding scrolls the title bar so
     * that this edge is at the start.
     */
    private float scrollOffset = 0;
    // ---------工具条-----------
    private RelativeLayout headerLayout;
    private ImageView backBtn; // 返回按钮
    private ImageView toListBtn; // 列表按钮
    TextView searchText; // 搜索栏
    Button locationBtn; // 定位按钮
    private MyLinearLayout titleTextLayout; // 建筑物标题栏容器
    private MyHorizontalScrollView titleScrollView; // 建筑物标题栏可滚动视图
    private LinearLayout titleBar;

    // ---------间租列表-----------
    ZoomType zoomType = ZoomType.BUILDING_LEVEL;
    /**
     * Panel that holds the title bar and the house pager. It is hidden at start and shown by
     * showBuildingTitles only while overlayVisible is true.
     */
    CustomView custView; // 房源列表面板
    CustViewScrollType custViewScrollType; // 房源列表面板滚动位置
    /**
     * True while the building panel is open. A marker tap only closes it, and leaving the building
     * zoom band hides it.
     */
    boolean overlayVisible = false;
    /**
     * Index compared with the building list size before an open panel is rebuilt, and with title
     * positions in touchListener.
     */
    int selectedIndex = 0; // 选中的建筑物在列表中的位置（从0开始）
    private int screenHeight; // 获得屏幕高度
    private HouseDataHolder dataHelper;
    public NewLinkListViewADJ linkListView;
    int scrollPosition = 0;
    private int touchDownX = 0;
    private int touchDownY = 0;

    private View selectedView; // 当前选中的标题视图
    /**
     * Pages backing the ViewPager. refreshBuildingList adds one per building in list order, so a
     * page's position equals its building's index.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();
    ViewPager pagerHouse;
    private HousePagerAdapter pagerAdapter = new HousePagerAdapter();

    /**
     * Lets bindHouses find a building's page by its code when that building's houses arrive.
     */
    Map<String, View> viewsByCode = new HashMap<String, View>();

    /**
     * Houses per building code. A missing entry means nothing has arrived yet, which
     * selectBuilding takes as the sign to request the list; replies are merged into the existing
     * entry.
     */
    Map<String, List<MapHouse>> housesByCode = new HashMap<String, List<MapHouse>>();
    /**
     * Limit checked in onLoadMore: with pageSize 10, requests go on while pageIndex*10 < 200, so
     * the highest page index requested is 20.
     */
    private int maxHouseCount = 200; // 最多显示的房源数量

    /**
     * Filter sent with every request. updateMapBounds writes the visible lat/lng box into it;
     * onNewIntent replaces it but keeps the house type and rent range.
     */
    SearchCondition searchCondition = new SearchCondition();
    /**
     * One counter shared by all buildings' pages, so load-more on one page advances the index used
     * for every other building.
     */
    private int pageIndex = 0;
    int pageSize = 10;

    // 默认显示的中心经纬度
    LatLng defaultBeijing = new LatLng(39.915073d, 116.403945d);

    /**
     * Like the other defaults, used only when Str2LatLng receives the text "null" for a coordinate
     * and the current city code matches.
     */
    LatLng defaultShanghai = new LatLng(31.235551d, 121.479641d);

    LatLng defaultShenzhen = new LatLng(22.556557d, 113.901934d);
    /**
     * Starts at 13, but zoomType starts at BUILDING_LEVEL, so the first loadByZoomLevel in
     * onCreate requests buildings.
     */
    int zoomLevel = 13;
    /**
     * Map coordinates of the map view's corners, refreshed by updateMapBounds before each
     * business-circle or building request.
     */
    private LatLng topLeft;
    private LatLng bottomRight;
    private boolean autoFollow = true; // 滚动标题栏或左右滑动时是否自动跟随一起滚动

    /**
     * Cached for the current city. loadDistricts refetches only when it is null or empty, and
     * cityReceiver sets it to null to force a reload.
     */
    List<MapDistrict> districts; // 区域列表
    List<MapBizcircle> bizcircles; // 商圈列表
    ArrayList<MapBuilding> buildings; // 建筑物列表

    /**
     * City code used for the local DistrictDao query; the network fallback in loadDistricts uses
     * CityManager.cityCode instead.
     */
    private String cityCode = "010";
    private ImageView alternativeBtn;
    /**
     * 根据地图缩放的级别判断当前应该是什么标志覆盖在地图上
     */
    public static enum ZoomType
    {
        /**
         * getZoomType maps zoom levels 11-13 to DISTRICT, 14-15 to BIZCIRCLE and 16 or higher to
         * BUILDING; anything below 11 is OTHER, which clears the map.
         */
        DISTRICT_LEVEL, BIZCIRCLE_LEVEL, BUILDING_LEVEL, OTHER_LEVEL
    }

    /**
     * 房源列表面板弹出时的几种位置状态
     */
    public static enum CustViewScrollType
    {
        /**
         * TOP scrolls the panel to offset 0, MIDDLE to a fixed partial offset and BOTTOM by the
         * full screen height.
         */
        TOP, MIDDLE, BOTTOM
    }

    /**
     * When true, the next building reply either centers on selectedLatLng at zoom 17 or, if there
     * is no such position, shows the locate button and a not-found toast.
     */
    boolean locationPending = false;
    /**
     * Set after refreshBuildingList starts the second building's fetch. The next handler message
     * of any kind clears it and dismisses the progress dialog.
     */
    boolean loadingHouses = false;
    /**
     * Filled from the steward lookup reply in GuanJiaCallback.onParse, and dialed in preference to
     * the phone stored on the house list.
     */
    private String keeperPhone = "";
    /**
     * "1" turns on commute mode: the title bar then shows travel time to commuteNode, and
     * commuteType ("1" walk, "2" bus, "3" car) picks the wording.
     */
    private String isCommute; // 是否为通勤找房
    private String commuteNode; // 通勤目的地
    private String commuteType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_housemap_adj);
        initMap();
        initMapView();
        initViews();
        // 注册监听城市选择广播
        registerCityReceiver();
        initListView();
        loadByZoomLevel();
    }

    /**
     * Passes the current searchCondition, so it must run after initViews has possibly replaced it;
     * the data listener has no callbacks here.
     */
    private void initListView()
    {
        linkListView = ((NewLinkListViewADJ) findViewById(R.id.linkList));
        linkListView.initView(this, null, searchCondition, "MAP");
        linkListView.GetDataListener(new NewLinkListViewADJ.GetDataListener()
        {
        });

    }

    /**
     * 注册广播
     */
    private void registerCityReceiver()
    {
        // Keeps the application's shared message receiver and registers cityReceiver for
        // "select_city". onDestroy unregisters it, and onNewIntent does not call this again, so it
        // is registered only once.
        msgReceiver = ((ApplicationEx) this.getApplication()).getMsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("select_city");
        this.registerReceiver(cityReceiver, filter);
    }

    /**
     * 初始化地图
     */
    private void initMap()
    {
        // Also called again from onNewIntent, after the old client has been stopped and the old
        // geocoder destroyed, so that only one location listener and one geocoder are active.
        mapView = ((MapView) findViewById(R.id.mapView));
        baiduMap = mapView.getMap();
        // Needed for the location dot that LocationReceiver draws with setMyLocationData.
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getApplicationContext());
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        // gcj02代表国测局加密经纬度坐标系 ,bd09ll代表百度加密经纬度坐标系 ,bd09代表百度加密墨卡托坐标系，其中最常用的为bd09ll，它的定位结果就是百度地图里的定位结果。
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a new fix every 5000 ms, so onReceiveLocation keeps running while the client is
        // started.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
        // 地理编码
        geoCoder = GeoCoder.newInstance();
        // Geocode results go to this activity's onGetGeoCodeResult, which moves the map and
        // reloads.
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    /**
     * The first test uses the argument and the later ones use the zoomLevel field; both callers
     * assign zoomLevel the same value first, so all tests see one number. Examples: 13 gives
     * DISTRICT, 14 or 15 BIZCIRCLE, 16 or more BUILDING, 10 OTHER.
     */
    public ZoomType getZoomType(int level)
    {
        if (level > 10 && level <= 13)
        {
            return ZoomType.DISTRICT_LEVEL;
        }
        else if (zoomLevel > 13 && zoomLevel < 16)
        {
            return ZoomType.BIZCIRCLE_LEVEL;
        }
        else if (zoomLevel >= 16)
        {
            return ZoomType.BUILDING_LEVEL;
        }
        else
        {
            return ZoomType.OTHER_LEVEL;
        }

    }

    /**
     * 点击区域覆盖物后地图的缩放级别
     * 
     * @param type
     */
    public void onMarkerZoom(ZoomType type)
    {
        // Zooms in one band: a district tap goes to 15 (business circles) and a business-circle
        // tap goes to 17 (buildings). The resulting status change then calls redrawOverlays and
        // loadByZoomLevel.
        switch (type)
        {
        case DISTRICT_LEVEL:
            setZoomLevel(15);
            break;
        case BIZCIRCLE_LEVEL:
            setZoomLevel(17);
            break;
        default:
            break;
        }
    }

    /**
     * 从文本形式的经纬度转换为LatLng对象
     * 
     * @param lng_lat 数据格式为经度,纬度，例如 "116.381128,39.899371"
     * @return LatLng对象
     */
    public LatLng Str2LatLng(String lng_lat)
    {
        // Expects "longitude,latitude" and returns LatLng(latitude, longitude):
        // "116.381128,39.899371" gives lat 39.899371, lng 116.381128. It returns null for null
        // text, text without a comma, or a "null" part when the city code matches none of the
        // three defaults. Text that is not a number makes parseDouble throw.
        LatLng position = null;
        if (StringUtils.notNull(lng_lat) && lng_lat.contains(","))
        {
            String[] array = lng_lat.split(",");
            if (array.length > 1)
            {
                if ("null".equals(array[1]) || "null".equals(array[0]))
                {
                    // 默认显示北京中心 中心位置为（39.915073,116.403945）
                    if (CityManager.cityCode == "110000")
                    {
                        position = defaultBeijing;

                    }
                    else
                    // 上海中心经纬度为： 31.235551,121.479641
                    if (CityManager.cityCode == "310000")
                    {
                        position = defaultShanghai;

                    }
                    else
                    // 深圳中心经纬度为：22.556557,113.901934
                    if (CityManager.cityCode == "440300")
                    {
                        position = defaultShenzhen;
                    }
                }
                else
                {
                    double latitude = Double.parseDouble(array[1]);
                    double longitude = Double.parseDouble(array[0]);
                    position = new LatLng(latitude, longitude);
                }
            }
        }
        return position;
    }

    /**
     * 向地图添加覆盖物，有名称时显示蓝色标记，否则显示带价格的橙色标记。zIndex 数字较小的位于下面，大的位于上面
     */
    @SuppressLint("NewApi")
    private void addMarker(LatLng point, String houseCount, String name, String house_minPrice, int zIndex)
    {
        // Adds nothing for a null point, so buildings whose coordinates did not parse get no
        // marker. The marker is not kept; baiduMap.clear() in redrawOverlays removes it.
        if (point != null)
        {
            View view;
            if (name != null && name.length() > 0)
            {
                view = getLayoutInflater().inflate(R.layout.marker_blue_icon, null);
                TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                tv_number.setText(houseCount);
                tv_name.setText(name);
            }
            else
            {
                // Price branch, used for buildings, which pass an empty name. house_minPrice must
                // not be null here, because isEmpty is called on it.
                view = getLayoutInflater().inflate(R.layout.marker_orange_icon, null);
                TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
                TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
                tv_number.setText(houseCount + "间");
                if (house_minPrice.isEmpty())
                {
                    tv_price.setVisibility(View.INVISIBLE);
                }
                else
                {
                    tv_price.setText(house_minPrice + "起");
                }
            }

            BitmapDescriptor icon = BitmapDescriptorFactory.fromView(view);

            // Callers pass zIndex 13 for districts, 15 for business circles and 17 for buildings.
            MarkerOptions options = new MarkerOptions().position(point).icon(icon).zIndex(zIndex);

            Marker marker = (Marker) baiduMap.addOverlay(options);
        }
    }

    /**
     * 设置地图的标记点击、状态变化和加载完成监听
     */
    public void initMapView()
    {
        // While the panel is open, any marker tap only closes it and reloads the current band; the
        // marker itself is ignored until the next tap.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener()
        {
            @Override
            public boolean onMarkerClick(Marker marker)
            {
                if (overlayVisible)
                {
                    overlayVisible = false;
                    custView.setVisibility(View.GONE);
                    loadByZoomLevel();

                    return true;
                }

                // Stored before the switch so that, at building level, moveSelectedBuildingFirst
                // can put the tapped building first in the panel.
                selectedLatLng = marker.getPosition();
                switch (zoomType)
                {
                case BIZCIRCLE_LEVEL:
                case DISTRICT_LEVEL:
                    onMarkerZoom(zoomType);
                    break;
                case BUILDING_LEVEL:
                    // With no building reply yet, or after a failed one, the tap does nothing.
                    if (buildings != null)
                    {
                        overlayVisible = true;
                        refreshBuildingList();
                    }
                    break;
                default:
                    break;
                }
                // Returning true marks the tap as handled by this listener.
                return true;
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener()
        {

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus)
            {}

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus)
            {
                if (mapReady)
                {
                    return; // 刚开始加载地图的时候忽略第一次地图缩放事件
                }
                float level = mapStatus.zoom;
                // The float zoom is truncated: 15.8 becomes 15 and so the business-circle band.
                zoomLevel = (int) level;
                zoomType = getZoomType((int) level);
                // The building panel only makes sense at building zoom, so it is hidden when the
                // map leaves that band.
                if (overlayVisible && zoomType != ZoomType.BUILDING_LEVEL)
                {
                    overlayVisible = false;
                    custView.setVisibility(View.GONE);
                }
                // Cached markers are redrawn first so the map is not empty while the request for
                // the new bounds is pending; the reply redraws again.
                redrawOverlays();
                loadByZoomLevel();
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus)
            {
            }
        });

        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback()
        {
            @Override
            public void onMapLoaded()
            {
                // Clearing this lets later status changes reach the load logic.
                mapReady = false;
            }
        });

    }

    /**
     * 根据地址名移动地图中心
     * 
     * @param addressName
     */
    private void searchAddress(String addressName)
    {
        // Callers only pass a non-empty address.
        PlanNode startPlanNode = PlanNode.withCityNameAndPlaceName(CityManager.currentCityName, addressName);
        // The lookup is asynchronous and limited to CityManager.currentCityName. The result arrives in
        // onGetGeoCodeResult, which moves the map and reloads.
        geoCoder.geocode(new GeoCodeOption().city(CityManager.currentCityName).address(addressName));
    }

    /**
     * 直接指定地图的缩放级别
     * 
     * @param zoom
     */
    private void setZoomLevel(float zoom)
    {
        // zoomLevel and zoomType are updated at once, even when baiduMap is null, so a
        // loadByZoomLevel right after this uses the new band.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(zoom);
        if (baiduMap != null)
        {
            baiduMap.setMapStatus(update);
        }
        zoomLevel = (int) zoom;
        zoomType = getZoomType((int) zoom);
    }

    /**
     * 地图平移到指定的经纬度坐标位置
     * 
     * @param latLng
     */
    private void animateToLatLng(LatLng latLng)
    {
        // A null target, such as myLatLng before the first fix, is ignored.
        if (latLng != null)
        {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
            baiduMap.animateMapStatus(update);
        }
    }

    /**
     * 根据当前地图的可视范围，更新topLeft和bottomRight两个坐标，
     * 另外设置搜索条件的最大，最小经度、纬度，用来查找地图可视范围内的覆盖物
     */
    private void updateMapBounds()
    {
        // Turns the map view's left, top, right and bottom edges into map coordinates. Before the
        // map has a projection it does nothing and the previous bounds stay in searchCondition.
        if (baiduMap != null && baiduMap.getProjection() != null)
        {
            int topHeight = mapView.getTop();
            int buttomHeight = mapView.getBottom();
            int leftWidth = mapView.getLeft();
            int rightWidth = mapView.getRight();

            topLeft = baiduMap.getProjection().fromScreenLocation(new Point(leftWidth, topHeight));
            bottomRight = baiduMap.getProjection().fromScreenLocation(new Point(rightWidth, buttomHeight));
            LogUtil.i("baidumap", leftWidth);
            LogUtil.i("baidumap", topHeight);
            LogUtil.i("baidumap", rightWidth);
            LogUtil.i("baidumap", buttomHeight);

            if (topLeft != null && bottomRight != null)
            {
                // Min and max are taken per axis, so corner order does not matter: topLeft lat
                // 39.95 and bottomRight lat 39.88 give min_lat 39.88 and max_lat 39.95.
                searchCondition.setMin_lat(String.valueOf(topLeft.latitude < bottomRight.latitude ? topLeft.latitude
                        : bottomRight.latitude));
                searchCondition.setMin_lng(String.valueOf(bottomRight.longitude < topLeft.longitude ? bottomRight.longitude
                        : topLeft.longitude));
                searchCondition.setMax_lat(String.valueOf(topLeft.latitude > bottomRight.latitude ? topLeft.latitude
                        : bottomRight.latitude));
                searchCondition.setMax_lng(String.valueOf(bottomRight.longitude > topLeft.longitude ? bottomRight.longitude
                        : topLeft.longitude));
            }
        }
    }

    /**
     * 获取区域列表
     */
    private void loadDistricts()
    {
        // Tries the local DistrictDao first and goes to the network only when that is empty too;
        // the network reply arrives as message 0 in handler.
        if (districts == null || districts.size() == 0)
        {
            districts = DistrictDao.query(this, cityCode);
            if(districts == null || districts.size()== 0){
            	HotSearchWordService.getDistrictList(this, handler, CityManager.cityCode);
            }
        }
    }

    /**
     * 获取商圈列表
     */
    private void loadBizcircles()
    {
        // Business circles are not cached: each call refreshes the bounds and requests again, and
        // the reply arrives as message 1.
        updateMapBounds();
        HotSearchWordService.getBizcircleListNew(this, handler, searchCondition);
    }

    /**
     * 获取地图可视范围内的建筑物
     */
    final void loadBuildings()
    {
        // The reply arrives as message 2; handler replaces buildings and decides whether to
        // rebuild the panel or redraw the markers.
        updateMapBounds();
        HotSearchWordService.getBuildingList(handler, searchCondition);
    }

    /**
     * 地理编码
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result)
    {
        // A null result or any error code only shows a toast; the map does not move.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
        {
            Toast.makeText(this, "不能定位到所在位置", Toast.LENGTH_LONG).show();
        }
        else
        {
            LatLng location = result.getLocation();
            // Stored as "longitude,latitude", the same order Str2LatLng reads.
            searchCondition.setLongitude_and_latitude(location.longitude + "," + location.latitude);
            overlayVisible = false;
            animateToLatLng(location);
            // updateMapBounds reads the projection at call time, so this request uses the bounds
            // as they are when it runs.
            loadByZoomLevel();
        }
    }

    /**
     * 逆向地理编码
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult)
    {
    }

    /**
     * 清除覆盖物
     */
    public void clearOverlay(View view)
    {
        // The view argument is not used; resetOverlay passes null.
        if (baiduMap != null)
        {
            baiduMap.clear();
        }
    }

    /**
     * 重置覆盖物
     */
    public void resetOverlay(View view)
    {
        clearOverlay(null);
    }

    @Override
    protected void onPause()
    {
        // activity 暂停时同时暂停地图控件
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // activity 恢复时同时恢复地图控件
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Reuses the activity for a new search. The filter list is closed, and only house type and
        // rent range carry over into a fresh SearchCondition.
        super.onNewIntent(intent);
        linkListView.dismiss();
        this.setIntent(intent);
        getIntent().getStringExtra("search_node");

        String house_type = searchCondition.getHouse_type();
        String maxRent = searchCondition.getMax_rentfee();
        String minRent = searchCondition.getMin_rentfee();

        searchCondition = new SearchCondition();
        searchCondition.setHouse_type(house_type);
        searchCondition.setMax_rentfee(maxRent);
        searchCondition.setMin_rentfee(minRent);

        // The old client and geocoder are shut down first, because initMap creates new ones and
        // the old listener would otherwise keep getting fixes.
        locationClient.unRegisterLocationListener(locationReceiver);
        locationClient.stop();
        geoCoder.destroy();
        initMap();
        initMapView();
        initViews();
        initListView();
        // Zooms to building level before the new "etSearch" text (read again by initViews) is
        // geocoded.
        setZoomLevel(17);
        if (!TextUtils.isEmpty(searchText2))
        {
            searchAddress(searchText2);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Stops location and geocoding before the map view is destroyed. unregisterReceiver relies
        // on the registration made in onCreate.
        locationClient.unRegisterLocationListener(locationReceiver);
        locationClient.stop();
        geoCoder.destroy();
        mapView.onDestroy();
        this.unregisterReceiver(cityReceiver);
        if (linkListView != null)
        {
            linkListView.unregisterReceiver();
        }
        super.onDestroy();
    }

    /**
     * 初始化页面上的组件以及事件
     */
    private void initViews()
    {
        // Also reads the intent extras that decide commute mode, the search text and a replacement
        // searchCondition, so onNewIntent calls it again after setIntent.
        headerLayout = ((RelativeLayout) findViewById(R.id.rl_header));
        backBtn = ((ImageView) findViewById(R.id.iv_back));
        toListBtn = ((ImageView) findViewById(R.id.map_to_list));
        searchText = ((TextView) findViewById(R.id.edit_Search));
        locationBtn = ((Button) findViewById(R.id.btn_location));
        custView = ((CustomView) findViewById(R.id.custom_view));
        alternativeBtn = ((ImageView) findViewById(R.id.toalternativeandlook));
        alternativeBtn.setOnClickListener(this);

        // A new holder on each call; the chat button stores the chosen house and filter in it
        // before opening chat.
        dataHelper = new HouseDataHolder();

        backBtn.setOnClickListener(this);
        searchText.setOnClickListener(this);
        locationBtn.setOnClickListener(this);
        toListBtn.setOnClickListener(this);

        isCommute = getIntent().getStringExtra("is_commute");
        searchText2 = getIntent().getStringExtra("etSearch");
        if (TextUtils.isEmpty(searchText2))
        {
            searchText2 = "";
        }
        searchText.setText(searchText2);
        // In commute mode commuteType must not be null, because createTitleView calls equals on it
        // for each title.
        if ("1".equals(isCommute))
        {
            commuteNode = getIntent().getStringExtra("search_node");
            String time = getIntent().getStringExtra("time");
            commuteType = getIntent().getStringExtra("type");
            searchCondition.setIs_commute("1");
            searchCondition.setWork_time(time);
            searchCondition.setTran_sport(commuteType);
            searchCondition.setCommute_name(commuteNode);
            // Zooms to building level and geocodes the destination; the geocode result then
            // centers the map and loads buildings there.
            if (commuteNode != null && commuteNode.length() > 0)
            {
                setZoomLevel(17);
                searchAddress(commuteNode);
            }
        }
        else
        {
            // A non-empty "search_location" replaces the whole filter with the serialized
            // "search_condition", when that extra is present.
            String search_location = getIntent().getStringExtra("search_location");
            if (search_location != null && search_location.length() > 0)
            {
                fromSearchLocation = true;
                SearchCondition temp = (SearchCondition) getIntent().getSerializableExtra("search_condition");
                if (temp != null)
                {
                    searchCondition = temp;
                }
            }
        }
        screenHeight = getScreenHeight(this);
        // Each tap on the panel toggles it between TOP and MIDDLE, using the flag set by the last
        // setCustViewScrollType.
        custView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // 点击房源列表面板时在顶部和中间位置之间切换
                if (scrollAtTop)
                {
                    setCustViewScrollType(CustViewScrollType.MIDDLE);
                }
                else
                {
                    setCustViewScrollType(CustViewScrollType.TOP);
                }
            }
        });

        titleBar = ((LinearLayout) findViewById(R.id.layout_title_bar));
        titleTextLayout = ((MyLinearLayout) findViewById(R.id.layout_title_text));
        titleScrollView = ((MyHorizontalScrollView) findViewById(R.id.horizontalScrollView));
        pagerHouse = ((ViewPager) findViewById(R.id.pager));
        // 给ViewPage设置adapter
        pagerHouse.setAdapter(pagerAdapter);
        // 监听页面切换事件
        pagerHouse.setOnPageChangeListener(pageChangeListener);

        // Hidden until a building marker tap opens it through showBuildingTitles.
        custView.setVisibility(View.GONE);

        // The same listener is attached to each title in createTitleView.
        titleScrollView.setOnTouchListener(touchListener);
    }

    /**
     * Receives periodic fixes. Each fix moves the location dot and myLatLng, and the first fix of
     * a "search_near" intent also centers the map there at zoom 17.
     */
    public class LocationReceiver implements BDLocationListener
    {

        /**
         * 地图定位返回方法
         */
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null)
            {
                return;
            }

            // The direction is fixed at 0 and the accuracy circle uses the fix radius.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Recentering happens only for intents with "search_near" set, and only once per
            // activity instance.
            if (getIntent().getBooleanExtra("search_near", false) && firstLocate)
            {
                firstLocate = false;

                LatLng searchLatlng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate bu_result = MapStatusUpdateFactory.zoomTo(17);
                if (bu_result != null && baiduMap != null)
                {
                    // Any exception from setMapStatus is ignored so that the pan below still runs.
                    try
                    {
                        baiduMap.setMapStatus(bu_result);
                    }
                    catch (Exception e)
                    {
                    }
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(searchLatlng);
                    baiduMap.animateMapStatus(u);
                    // Redraws the cached markers at once; the pan's status change then loads data
                    // for the new area.
                    redrawOverlays();
                }
            }
        }

        public void onReceivePoi(BDLocation location)
        {
        }
    }

    /**
     * 向搜索栏上增加标题内容
     * 
     * @param buildings
     */
    private void showBuildingTitles(List<MapBuilding> buildings)
    {
        // Does nothing unless the panel is open and there is at least one building. The titles are
        // rebuilt from scratch in list order, so title i matches page i.
        if (overlayVisible && buildings != null && buildings.size() != 0)
        {
            custView.setVisibility(View.VISIBLE);
            setCustViewScrollType(CustViewScrollType.MIDDLE);
            titleTextLayout.removeAllViews();
            for (int i = 0; i < buildings.size(); i++)
            {
                MapBuilding building = buildings.get(i);
                // Integer division: a 1080 px screen gives 810 px titles and a 1000 px screen 750
                // px. The last title gets the full width, so a title bar as wide as the screen can
                // scroll it to the left edge.
                int maxWidth = ScreenUtils.getScreenWidth(this) / 4 * 3;
                if (i == (buildings.size() - 1))
                {
                    maxWidth = ScreenUtils.getScreenWidth(this);
                }

                View view = createTitleView(i, building, maxWidth);
                titleTextLayout.addView(view);
            }
        }
    }

    @SuppressLint("NewApi")
    private View createTitleView(int i, MapBuilding building, int maxWidth)
    {
        // Builds one title showing name and room count. The building index is stored as the tag so
        // that clicks can call selectBuilding.
        View view = getLayoutInflater().inflate(R.layout.map_house_title_bar, null);
        TextView title1 = ((TextView) view.findViewById(R.id.btn_title1));
        TextView title2 = ((TextView) view.findViewById(R.id.btn_title2));
        LinearLayout title_ll = ((LinearLayout) view.findViewById(R.id.btn_title_ll));
        TextView text_title_ditie = (TextView) view.findViewById(R.id.text_title_ditie);// 通勤信息下的文本显示

        title1.setText(building.getBuilding_name());
        title2.setText(building.getHouse_counts() + "间房");
        title_ll.setTag(i);
        title_ll.setOnTouchListener(touchListener);

        if ("1".equals(isCommute))
        {
            text_title_ditie.setVisibility(View.VISIBLE);
            // Commute types other than 1, 2 or 3 leave the line visible but empty.
            if (commuteType.equals("1"))// 步行
            {
                text_title_ditie.setText("距  " + commuteNode + "  " + building.getTo_commute_time() + "分钟  步行");
            }
            else if (commuteType.equals("2"))// 公交
            {
                text_title_ditie.setText("距  " + commuteNode + "  " + building.getTo_commute_time() + "分钟  公交");
            }
            else if (commuteType.equals("3"))// 驾车
            {
                text_title_ditie.setText("距  " + commuteNode + "  " + building.getTo_commute_time() + "分钟  驾车");
            }

        }
        else
        {
            text_title_ditie.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(maxWidth,
                LinearLayout.LayoutParams.MATCH_PARENT, 17);

        view.setLayoutParams(layoutParams);

        // The first title keeps its inflated background and becomes selectedView; all others get
        // the unselected color.
        if (i == 0)
        {
            selectedView = view;
        }
        else
        {
            view.setBackgroundColor(getResources().getColor(R.color.item_repair_press));
        }

        title_ll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 标题上保存的是建筑物的位置
                Object tag = view.getTag();
                if (tag instanceof Integer)
                {
                    selectBuilding((Integer) tag);
                }
            }
        });
        return view;
    }

    /**
     * 点击搜索栏中的标题切换显示建筑物下的房源列表
     * 
     * @param index
     *            传入的参数代表选择的是第index+1个建筑物
     */
    private void selectBuilding(int index)
    {
        // Indexes past the last title are ignored. The steps are: scroll the title bar, move the
        // highlight, then make sure the building's page exists, its houses are requested and the
        // pager shows it.
        if (index <= titleTextLayout.getChildCount() - 1)
        {
            View titleView = titleTextLayout.getChildAt(index);

            // 标题栏滚动到选中的标题
            scrollOffset = titleView.getLeft();
            titleScrollView.smoothScrollTo((int) scrollOffset, 0);
            if (selectedView != null && selectedView != titleView)
            {
                selectedView.setBackgroundColor(getResources().getColor(R.color.item_repair_press));
            }
            titleView.setBackgroundColor(getResources().getColor(R.color.white));
            selectedView = titleView;

            // 通过房源列表改变
            if (buildings != null && index < buildings.size())
            {
                // 如果点击的是一个尚未加载房源列表的建筑物则动态创建一个页面
                String code = buildings.get(index).getBuilding_code();
                // refreshBuildingList creates a page for every building before it selects one, so
                // the lookup normally finds the page. A page made here is appended, and it matches
                // index only when pages exist for all earlier buildings.
                int housePageIndex = indexOfHouseView(code);
                if (housePageIndex == -1)
                {
                    createHousePage(index, code);
                    housePageIndex = index;
                }
                // Only buildings without cached houses are fetched; the reply comes back as
                // message 3 and fills the page through bindHouses.
                List<MapHouse> houses = housesByCode.get(code);
                if (houses == null)
                {
                    HotSearchWordService.getBuildingHouseList(handler, buildings.get(index).getBuilding_code(),
                            searchCondition, pageIndex, pageSize);
                }
                // The current item is left alone when the pager already shows this page; this also
                // keeps the onPageSelected callback from repeating the selection.
                if (pagerHouse.getCurrentItem() != housePageIndex
                        && pagerHouse.getAdapter().getCount() > housePageIndex - 1)
                    pagerHouse.setCurrentItem(housePageIndex);
            }
        }
    }

    /**
     * Linear search over the page tags set in createHousePage; buildingCode must not be null,
     * because equals is called on it.
     */
    private int indexOfHouseView(String buildingCode)
    {
        if (pageViews != null)
        {
            for (int i = 0; i < pageViews.size(); i++)
            {
                View view = pageViews.get(i);
                if (buildingCode.equals((String) view.getTag()))
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 添加区域类型的覆盖物
     * 
     * @param districts
     */
    private void drawDistricts(List<MapDistrict> districts)
    {
        // District markers are not filtered by the visible area; the whole city list is drawn.
        if (districts != null && districts.size() > 0)
        {
            for (MapDistrict item : districts)
            {
                LatLng point = Str2LatLng(item.getLng_lat());
                // 添加区域标记
                addMarker(point, item.getHouse_counts(), item.getDistrict_name(), "", 13);
            }
        }
    }

    /**
     * 添加商圈类型覆盖物
     * 
     * @param bizcircles
     */
    private void drawBizcircles(List<MapBizcircle> bizcircles)
    {
        // Only business circles whose screen point falls strictly inside the map view's edges get
        // a marker. A missing projection stops the loop, leaving the rest undrawn.
        if (bizcircles != null && bizcircles.size() > 0)
        {
            for (MapBizcircle bizcircle : bizcircles)
            {
                LatLng point = Str2LatLng(bizcircle.getLng_lat());
                if (baiduMap.getProjection() == null)
                {
                    return;
                }
                Point screenPoint = baiduMap.getProjection().toScreenLocation(point);
                if ((screenPoint != null) && (screenPoint.x > mapView.getLeft())
                        && (screenPoint.x < mapView.getRight()) && (screenPoint.y > mapView.getTop())
                        && (screenPoint.y < mapView.getBottom()))
                {
                    addMarker(point, bizcircle.getHouse_counts(), bizcircle.getBizcircle_name(), "", 15);
                }

            }
        }
    }

    /**
     * 在地图上加建筑物Marker
     * 
     * @param buildings
     */
    private void drawBuildings(List<MapBuilding> buildings)
    {
        // The empty name makes addMarker use the price marker: room count plus lowest price, or no
        // price label when the price is empty.
        if (buildings != null && buildings.size() > 0)
        {
            for (MapBuilding item : buildings)
            {
                LatLng point = Str2LatLng(item.getLng_lat());
                addMarker(point, item.getHouse_counts(), "", item.getHouse_minPrice(), 17);
            }
        }

    }

    /**
     * 返回屏幕的像素高度
     */
    public int getScreenHeight(Context context)
    {
        // Full display height from the window manager, used as the BOTTOM scroll distance for the
        // panel.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 设置customView的位置到不同的高度
     * 
     * @param type
     */
    public void setCustViewScrollType(CustViewScrollType type)
    {
        // Records the new position in custViewScrollType. Only TOP and MIDDLE change scrollAtTop,
        // so a panel tap after BOTTOM toggles from the earlier state.
        int delta;
        switch (type)
        {
        case TOP:
            custView.smoothScrollTo(0, 0);
            scrollAtTop = true;
            break;
        case MIDDLE:
            delta = -530;
            custView.smoothScrollTo(0, delta);
            scrollAtTop = false;
            break;
        case BOTTOM:
            custView.smoothScrollTo(0, screenHeight);
            break;
        }
        custViewScrollType = type;
    }

    /**
     * Swiping pages runs the same path as tapping a title, so the highlight, title scroll and
     * house fetch follow the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageSelected(int position)
        {
            selectBuilding(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {}

        @Override
        public void onPageScrollStateChanged(int state)
        {}
    };

    /**
     * Pages come straight from pageViews. saveState returns null, so the pager restores no page
     * state.
     */
    private class HousePagerAdapter extends PagerAdapter
    {
        @Override
        public void destroyItem(View container, int position, Object object)
        {
            // refreshBuildingList may empty pageViews before the old pages are destroyed, so
            // out-of-range positions are skipped.
            if (position <= pageViews.size() - 1)
            {
                ((ViewPager) container).removeView(pageViews.get(position));
            }
        }

        @Override
        public void finishUpdate(View container)
        {}

        @Override
        public int getCount()
        {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position)
        {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Pages are the views themselves, so a view matches only its own key object.
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader)
        {}

        @Override
        public Parcelable saveState()
        {
            return null;
        }

        @Override
        public void startUpdate(View container)
        {}

    }

    /**
     * 创建建筑物对应的房源列表页面
     * 
     * @param index
     */
    private void createHousePage(int index, String buildingCode)
    {
        // Builds one page for one building. Its tag is the building code, which indexOfHouseView
        // and onLoadMore read, and it is registered in both viewsByCode and pageViews.
        final View innerView = getLayoutInflater().inflate(R.layout.item_housemap_houselist_viewpage, null);
        XListView listView = (XListView) innerView.findViewById(R.id.gv_house);

        // Starts empty; bindHouses fills it when the building's houses arrive.
        MapHouseListAdapter adapter = new MapHouseListAdapter(this,
                new ArrayList<MapHouse>());
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
            }
        });

        listView.setXListViewListener(new XListView.IXListViewListener()
        {
            @Override
            public void onRefresh()
            {
                // do nothing
            }

            @Override
            public void onLoadMore()
            {
                // pageIndex is shared, so each load-more request asks for the next page number
                // whichever building was paged last.
                if (pageIndex * pageSize < maxHouseCount)
                {
                    pageIndex++;
                    HotSearchWordService.getBuildingHouseList(handler, (String) innerView.getTag(), searchCondition,
                            pageIndex, pageSize);
                }
            }
        });

        innerView.setTag(buildingCode);
        viewsByCode.put(buildingCode, innerView);
        pageViews.add(innerView);
    }

    /**
     * Fills a building's page with the merged houses and sets up the steward buttons. It does
     * nothing if the building has no page.
     */
    private void bindHouses(final String buildingCode, final List<MapHouse> houses)
    {
        View v = viewsByCode.get(buildingCode);
        if (v != null)
        {
            XListView listView = (XListView) v.findViewById(R.id.gv_house);
            listView.setSelector(new ColorDrawable(0x00000000));
            // The list view returns a HeaderViewListAdapter wrapper, so the MapHouseListAdapter
            // set in createHousePage is reached through getWrappedAdapter.
            MapHouseListAdapter adapter = (MapHouseListAdapter) ((HeaderViewListAdapter) listView.getAdapter())
                    .getWrappedAdapter();
            adapter.setData(houses);
            // 气泡中的管家电话和聊天按钮
            TextView steward_call_phone = (TextView) v.findViewById(R.id.tv_steward_phone);
            TextView steward_chat = (TextView) v.findViewById(R.id.tv_steward_chat);
            LinearLayout tv_steward_chat_ll = (LinearLayout) v.findViewById(R.id.tv_steward_chat_ll);
            View tv_steward_line = v.findViewById(R.id.tv_steward_line);
            // 只有北京显示聊天按钮，其他城市只显示拨打电话
            if (CityManager.cityCode == "110000")
            {
                tv_steward_line.setVisibility(View.VISIBLE);
                tv_steward_chat_ll.setVisibility(View.VISIBLE);
                steward_chat.setVisibility(View.VISIBLE);
            }
            else
            {
                tv_steward_line.setVisibility(View.GONE);
                tv_steward_chat_ll.setVisibility(View.GONE);
                steward_chat.setVisibility(View.GONE);
            }

            if (houses != null && houses.size() > 0)
            {
                // The first house's steward details serve the whole building; with an empty list
                // the tags stay unset and the phone click passes null.
                steward_call_phone.setTag(houses.get(0).getSteward_phone());
                steward_chat.setTag(houses.get(0).getSteward_code());
            }
            steward_call_phone.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    String steward_phone = (String) v.getTag();
                    // buildingCode is passed as the first argument of callSteward and the tag
                    // phone as the fallback number.
                    callSteward(buildingCode, steward_phone);
                }
            });

            steward_chat.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if (houses != null && houses.size() > 0)
                    {
                        dataHelper.setSelectedHouse(houses.get(0));
                        dataHelper.setSearchCondition(searchCondition);
                        IMUtil.openIMChart(NewHouseMapActivityADJ.this, houses.get(0));
                    }
                }
            });

            adapter.notifyDataSetChanged();
            listView.invalidate();
            v.invalidate();

            // Tells the pager that the page set may have changed, since pages can be added after
            // it was first shown.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Dials a steward after a lookup: onSuccess reads the success flag that onParse sets. On
     * success keeperPhone wins over the list phone; on failure only the list phone is used, and an
     * empty number dials nothing.
     */
    class GuanJiaCallback implements HttpClient.Callback<String>
    {
        String phone = "";

        public GuanJiaCallback(String phone2)
        {
            phone = phone2;
        }

        @Override
        public void onSuccess(ResponseResult json)
        {
            boolean success = json.getSuccess();
            if (success)
            {
                // keeperPhone is an activity field, so a number taken from one lookup is still set
                // for later calls unless a newer lookup replaces it.
                if (!TextUtils.isEmpty(keeperPhone))
                {
                    PhoneUtil.callPhone(NewHouseMapActivityADJ.this, keeperPhone);
                    LogUtil.e("dianhuadianhua", phone);
                }
                else if(!TextUtils.isEmpty(phone))
                {
                    PhoneUtil.callPhone(NewHouseMapActivityADJ.this, phone);
                    LogUtil.e("dianhuadianhua", phone);
                }
            }
            else
            {
                if(!TextUtils.isEmpty(phone)){
                	PhoneUtil.callPhone(NewHouseMapActivityADJ.this, phone);
                	LogUtil.e("dianhuadianhua", phone);
                }
            }

        }

        @Override
        public void onParse(String jsonStr, ResponseResult json)
        {
            @SuppressWarnings("rawtypes")
            Map map;
            try
            {
                // Any parse problem, including a missing "status" or "data", lands in the catch
                // block and marks the call as failed.
                map = (Map) JSON.parseObject(jsonStr);

                String status = (String) map.get("status");
                LogUtil.e("kaka", "guanjia str: " + JSON.parseObject(jsonStr).toString());
                if (status.equals("success"))
                {
                    String data = map.get("data").toString();
                    GuanImInfo guanImInfo = JSON.parseObject(data, GuanImInfo.class);
                    keeperPhone = guanImInfo.getKeeperPhone();
                    json.setObject(guanImInfo);
                    json.setSuccess(true);
                }
                else
                {
                    json.setSuccess(false);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                json.setSuccess(false);
            }
        }
    };

    /**
     * 合并从服务器返回的新数据到原有的数据源后面
     * 
     * @param buildingCode
     * @param houses
     */
    final List<MapHouse> mergeHouses(String buildingCode, List<MapHouse> houses)
    {
        // Appends houses whose code is not cached yet to the cached list, changing it in place,
        // and returns it; with no cache it returns the new list as is. Cached [A,B] plus new [B,C]
        // gives [A,B,C].
        List<MapHouse> oldHouses = housesByCode.get(buildingCode);
        if (oldHouses != null)
        {
            for (MapHouse house : houses)
            {
                MapHouse oldHouse = findHouse(house.getHouse_code(), oldHouses);
                if (oldHouse == null)
                {
                    oldHouses.add(house);
                }
            }
            return oldHouses;
        }
        else
        {
            return houses;
        }
    }

    /**
     * 根据房源编码从房源列表中查找对象
     * 
     * @param houseCode
     * @param houses
     * @return
     */
    private MapHouse findHouse(String houseCode, List<MapHouse> houses)
    {
        // Returns the first house with the code, or null. Every house in the list must have a
        // non-null code, because equals is called on it.
        MapHouse result = null;
        for (MapHouse house : houses)
        {
            if (house.getHouse_code().equals(houseCode))
            {
                result = house;
                break;
            }
        }
        return result;
    }

    /**
     * 处理服务器请求返回的数据
     */
    Handler handler = new Handler()
    {

        // The handler is built on the main thread, so replies run here. Message 0 carries
        // districts, 1 business circles, 2 buildings (JSON at list index 1), and 3 one building's
        // houses (code at index 0, rentals at 1, sales at 2); any other id is shown as a lost
        // connection.
        @Override
        public void handleMessage(Message msg)
        {
            // Any reply, not only a house list, clears the progress started by
            // refreshBuildingList.
            if (loadingHouses)
            {
                loadingHouses = false;
                dismissProgress();
            }
            int messageID = msg.what;
            if (messageID == 0 || messageID == 1)
            {
                HotSearchWordService.rSpstring serviceResult = (HotSearchWordService.rSpstring) msg.obj;
                ResultCode rc = serviceResult.code;
                if (messageID == 0)
                {
                    // The reply is kept only while the cache is still empty, so data already
                    // loaded from DistrictDao is not replaced.
                    if (rc.getStatusCode() == 0)
                        if (districts == null || districts.size() == 0)
                        {
                            // The local list shadows the field and is stored only when it has
                            // items, so an empty reply keeps the cache empty and the next load
                            // retries.
                            final List<MapDistrict> districts = HouseTrnsObj.districtList((String) serviceResult.spstring);
                            if(districts!=null && districts.size()> 0){
                            	NewHouseMapActivityADJ.this.districts = districts;
                            	runOnUiThread(new Runnable()
                            	{
                            		@Override
                            		public void run()
                            		{
                            			redrawOverlays();
                            		}
                            	});
                            }
                           
                        }
                }
                else
                {

                    if (rc.getStatusCode() == 0)
                    {
                    	// Replaces the previous list whatever its size, so the redraw shows
                    	// exactly this reply.
                    	NewHouseMapActivityADJ.this.bizcircles = HouseTrnsObj.bizcircleList((String) serviceResult.spstring);

                        runOnUiThread(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                redrawOverlays();
                            }
                        });

                    }
                }
            }
            else if (messageID == 2 || messageID == 3)
            {

                @SuppressWarnings("unchecked")
                HotSearchWordService.rList<Object> serviceResult = (HotSearchWordService.rList<Object>) msg.obj;
                ResultCode rc = serviceResult.code;
                if (messageID == 2)
                {
                    if (rc.getStatusCode() == 0)
                    {
                    	// The new list replaces the old one, and the tapped building is moved to
                    	// the front before the panel is built from it.
                    	NewHouseMapActivityADJ.this.buildings = HouseTrnsObj.buildingList((String) serviceResult.list
                                .get(1));
                        moveSelectedBuildingFirst();
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Only one branch acts per reply: a pending location first, then a
                                // search-location reply, then the normal refresh.
                                if (locationPending)
                                {
                                    locationPending = false;
                                    if (selectedLatLng != null)
                                    {
                                        setZoomLevel(17);
                                        moveToLatLngAndZoom(selectedLatLng);
                                    }
                                    else
                                    {
                                        locationBtn.setVisibility(View.VISIBLE);
                                        showMyToast(Toast.makeText(NewHouseMapActivityADJ.this, "未找到您定位的小区",
                                                Toast.LENGTH_SHORT));
                                    }
                                }
                                else if (fromSearchLocation)
                                {
                                    fromSearchLocation = false;
                                    redrawOverlays();
                                }
                                else
                                {
                                    // An open list is rebuilt for the new buildings as long as
                                    // selectedIndex is still in range; with the list closed the
                                    // markers are redrawn for the new buildings.
                                    if (overlayVisible && selectedIndex < buildings.size())
                                    {
                                        refreshBuildingList();
                                    }
                                    else if (!overlayVisible)
                                    {
                                        redrawOverlays();
                                    }
                                }
                            }
                        });
                    }
                    else
                    {
                        // After a failed reply, building-level marker taps do nothing and a redraw
                        // shows no buildings.
                        NewHouseMapActivityADJ.this.buildings = null;
                    }
                }
                else
                {
                    if (rc.getStatusCode() == 0)
                    {
                        @SuppressWarnings("unchecked")
                        List<MapHouse> newHouses = HouseTrnsObj.houseList((List<HouseItem>) serviceResult.list.get(1));

                        String buildingCode = (String) serviceResult.list.get(0);
                        // Houses for sale are appended after the rentals, then merged into the
                        // cache by house code.
                        newHouses.addAll(HouseTrnsObj.sellListToNewHouse((List<SellHouseInfo>) serviceResult.list.get(2)));
                        List<MapHouse> mergedHouses = mergeHouses(buildingCode, newHouses);
                        // The merged list goes back into the cache so that later pages for this
                        // building merge into it.
                        housesByCode.put(buildingCode, mergedHouses);
                        bindHouses(buildingCode, mergedHouses);
                    }
                    else
                    {
                        // Shows the server's message only when the result code's text is not
                        // blank.
                        if (!"".equals(rc.toString().trim()))
                            Toast.makeText(NewHouseMapActivityADJ.this, rc.getErrMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

            }
            else
            {
                ToastAlone.showToast(NewHouseMapActivityADJ.this, "网络断开连接！", Toast.LENGTH_LONG);
            }
        }
    };

    /**
     * 根据当前地图的缩放级别调用不同的方法从服务器中加载数据
     */

    final void loadByZoomLevel()
    {
        // Below district zoom there is nothing to show, so OTHER only clears the map.
        switch (zoomType)
        {
        case DISTRICT_LEVEL:
            loadDistricts();
            break;
        case BIZCIRCLE_LEVEL:
            loadBizcircles();
            break;
        case BUILDING_LEVEL:
            loadBuildings();
            break;
		case OTHER_LEVEL:
			if (baiduMap != null) {
				baiduMap.clear();
			}
			break;
        default:
            break;
        }
    }

    /**
     * 重新绘制地图上的标记
     */
    final void redrawOverlays()
    {
        // Clears every marker and draws only the cached list for the current band. Exceptions are
        // printed and swallowed, so a bad coordinate can leave the markers partly drawn.
        try
        {
            baiduMap.clear();
            switch (zoomType)
            {
            case DISTRICT_LEVEL:
                drawDistricts(districts);
                break;
            case BIZCIRCLE_LEVEL:
                drawBizcircles(bizcircles);
                break;
            case BUILDING_LEVEL:
                drawBuildings(buildings);
                break;
            default:
                break;
            }
            if (overlayVisible)
            {
                // 显示楼盘列表时移动到选中的楼盘
                animateToLatLng(selectedLatLng);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * 打电话给管家
     * 
     * @param steward_code
     */
    private void callSteward(String steward_code, String phone)
    {
        // Sends the steward lookup with the user's id, phone and name when logged in, or empty
        // values and flag "0" when not; the reply dials through GuanJiaCallback.
        String loginFlag = "0";
        boolean login_state = ApplicationEx.instance.isLoginState();
        UserInfo user = ApplicationEx.instance.getUserInfo();

        String uid = "";
        String userPhone = "";
        String nickName = "";
        if (login_state && user != null)
        {
            uid = user.getUid();
            userPhone = user.getPhone();
            nickName = user.getUser_name();
            loginFlag = "1";
        }
        Map<String, Object> p = GuanJiaRequestParams.buildGuanJiaMap(steward_code, loginFlag, uid, userPhone, nickName);
        // 请求管家的方法
        GuanJiaApi.getGuanJiaInfo(this, new GuanJiaCallback(phone), p,false);
    }

    /**
     * 选择地图跳转后将该楼盘放在第一项
     */
    private void moveSelectedBuildingFirst()
    {
        // Nothing is selected before the first marker tap.
        if (buildings != null && selectedLatLng != null)
        {
            // The match is exact equality of doubles, which holds because the tapped marker was
            // placed at Str2LatLng of the same string. Tapping C in [A,B,C] gives [C,A,B].
            for (int i = 0; i < buildings.size(); i++)
            {
                MapBuilding building = buildings.get(i);
                LatLng pos = Str2LatLng(building.getLng_lat());
                LogUtil.i("baidumap", pos + "|" + selectedLatLng);
                if (pos != null && pos.latitude == selectedLatLng.latitude && pos.longitude == selectedLatLng.longitude)
                {
                    LogUtil.i("baidumap", "选中：" + pos);
                    buildings.remove(i);
                    buildings.add(0, building);
                    break;
                }
            }
        }
    }

    /**
     * 刷新建筑物列表和房源视图的页面
     */
    final void refreshBuildingList()
    {
        // 打点
        EventTracker.onEvent(this, "map_community");
        // Both tracking calls are made for each event name.
        TCAgent.onEvent(this, "map_community");
        
        EventTracker.onEvent(this, "roomlist");
        // 打点
        TCAgent.onEvent(this, "roomlist");
        // The locate button is hidden while the panel is open; the handler shows it again only
        // when a pending location finds no building.
        locationBtn.setVisibility(View.GONE);
        moveSelectedBuildingFirst();
        showBuildingTitles(buildings);
        // All page caches and the adapter are replaced, so no page or house list from the previous
        // building set is reused.
        housesByCode.clear();
        viewsByCode.clear();
        pageViews.clear();
        pagerAdapter = new HousePagerAdapter();
        pagerHouse.setAdapter(pagerAdapter);
        for (int i = 0; i < buildings.size(); i++)
        {
            createHousePage(i, buildings.get(i).getBuilding_code());
        }
        pagerAdapter.notifyDataSetChanged();
        // 选中第1个建筑物，同时预先加载第2个建筑物的房源
        selectBuilding(0);
        // selectBuilding(0) has already requested the first building's houses, because the cache
        // was just cleared. The second building is fetched ahead, and only then is progress shown.
        if (buildings.size() > 1)
        {
            HotSearchWordService.getBuildingHouseList(handler, buildings.get(1).getBuilding_code(), searchCondition,
                    pageIndex, pageSize);
            loadingHouses = true;
            showProgress("");
        }
    }

    /**
     * 页面上各按钮的点击事件
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.iv_back:
            finish();
            // 打点
            EventTracker.onEvent(this, "map_return");
            break;
        // Closes the panel and reloads the current band, the same as a marker tap while the panel
        // is open.
        case R.id.ll_bottom:
            overlayVisible = false;
            custView.setVisibility(View.GONE);
            loadByZoomLevel();
            break;
        case R.id.findhouse_title_ll:
            finish();
            break;
        case R.id.toalternativeandlook:
            startActivity(new Intent(this, NewHouseToAlternativeLook.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            break;
        case R.id.edit_Search:
            // Opens search with the current house type; a new search comes back through
            // onNewIntent.
            Intent intent = new Intent(this, NewSearchActivity.class);
            intent.putExtra("pageFlag", "map");
            intent.putExtra("SearchCondition", searchCondition.getHouse_type());
            startActivity(intent);
            overridePendingTransition(0, 0);
            break;
        case R.id.btn_location:
            animateToLatLng(myLatLng);
            break;
        case R.id.map_to_list:
            // 打点
            EventTracker.onEvent(this, "map_list");
            TCAgent.onEvent(this, "map_list");
            // Hands the whole current filter, including the visible map bounds, to the list
            // screen.
            Intent intent2 = new Intent(this, NewHouseListActivity.class);
            intent2.putExtra("searchCondition", searchCondition);
            intent2.putExtra("pageFlag", "map");
            startActivity(intent2);
            break;
        default:
            break;
        }
    }

    /**
     * 触摸屏幕时收起筛选列表
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches that reach the activity close the filter list, and dismiss's result tells
        // Android whether the touch was consumed.
        return linkListView.dismiss();

    }

    /**
     * 根据传入的坐标值移动地图
     * 
     * @param latLng
     */
    private void moveToLatLngAndZoom(LatLng latLng)
    {
        // Sets the zoom before the pan, so the pan runs at building zoom.
        LatLng latLngRevert = new LatLng(latLng.latitude, latLng.longitude);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLngRevert);
        setZoomLevel(17);
        baiduMap.animateMapStatus(u);

    }

    /**
     * 页面统计名称，区分合租和整租
     */
    @Override
    protected String getPageName()
    {
        // Adds a suffix to the statistics page name by the intent's house type: "合租" gives
        // NewHouseMapActivityADJ1 and "整租" gives NewHouseMapActivityADJ2.
        SearchCondition condition = (SearchCondition) getIntent().getSerializableExtra("search_condition");
        if (condition != null)
        {
            String house_type = condition.getHouse_type();
            if (!TextUtils.isEmpty(house_type) && house_type.equals("合租"))
            {
                return NewHouseMapActivityADJ.class.getSimpleName() + "1";
            }
            if (!TextUtils.isEmpty(house_type) && house_type.equals("整租"))
            {
                return NewHouseMapActivityADJ.class.getSimpleName() + "2";
            }
        }
        return NewHouseMapActivityADJ.class.getSimpleName();
    }

    /**
     * Every path returns false, so touches still reach the title scroll view and the title click
     * listeners.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @SuppressLint("NewApi")
        @Override
        public boolean onTouch(View view, MotionEvent event)
        {
            if (!autoFollow || "bbscrollview" != titleScrollView.getTag())
            {
                return false;
            } // 当左右滑动时候触发
            else if (("bbscrollview" == titleScrollView.getTag()) && Build.VERSION.SDK_INT >= 17)
            {
                // The center sum is half the screen width plus the parent's left plus half this
                // view's width: 540 + 0 + 405 = 945 on a 1080 px screen with 810 px titles.
                int left = ((View) view.getParent()).getLeft();
                int screenCenter = view.getWidth() / 2;
                screenCenter = ScreenUtils.getScreenWidth(NewHouseMapActivityADJ.this)/2 + left + screenCenter;

                for (int i = 0; i < buildings.size(); i++)
                {
                    View titleView = titleTextLayout.getChildAt(i);
                    if (screenCenter > titleView.getLeft() && screenCenter < titleView.getRight())
                    {
                        if (Math.abs(selectedIndex - i) > 1)
                        {
                            if ((i == 0) || (i == buildings.size() - 1))
                            {
                                break;
                            }
                        }
                        else
                        {
                            break;
                        }
                    }
                }
            }
            return false;
        }
    };

    /**
     * 监听城市选择广播，切换城市后重新加载区域数据
     */
    private BroadcastReceiver cityReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Clearing the cache makes a district-level load query the new city again; at other
            // levels the current band is simply reloaded.
            districts = null;
            loadByZoomLevel();
        }
    };
}
