/*
 * Builds the home screen: a header with the city name and a search entry, a banner pager with page
 * dots, a grid that depends on the city, and three cards for a recommended house, the latest
 * activity and a tenant story. onCreateView binds the views and registers the city broadcast
 * receiver. onActivityCreated then sets a banner placeholder (or shows the banner cached for the
 * city when offline), requests the home data and sets up image loading. HomeDataCallback parses
 * the response into a HomeData, which saveRollImages turns into cached banner entries and
 * refreshViews binds to the banner and cards. A touch listener on the scroll view expands the
 * header, whose collapsed or expanded state is kept as an Integer tag, 0 or 1, on mainHead.
 */
package com.zaldevex.ziroomcustomer.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jaltero.baselibrary.network.NetRequest;
import com.jaltero.baselibrary.network.RequestResult;
import com.jaltero.baselibrary.stats.StatAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.contract.New_ZaldevexClubActivity;
import com.zaldevex.ziroomcustomer.contract.ZaldevexGuestActivity;
import com.zaldevex.ziroomcustomer.findhouse.NewHouseListActivity;
import com.zaldevex.ziroomcustomer.findhouse.NewSearchActivity;
import com.zaldevex.ziroomcustomer.findhouse.view.HZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.findhouse.view.ZZ_HouseDetailActivity;
import com.zaldevex.ziroomcustomer.home.adapter.HomeGridAdapter;
import com.zaldevex.ziroomcustomer.home.adapter.NewAddListAdapter;
import com.zaldevex.ziroomcustomer.home.model.ActivityInfo;
import com.zaldevex.ziroomcustomer.home.model.CarouselItem;
import com.zaldevex.ziroomcustomer.home.model.GuestInfo;
import com.zaldevex.ziroomcustomer.home.model.HomeData;
import com.zaldevex.ziroomcustomer.home.model.HouseInfo;
import com.zaldevex.ziroomcustomer.home.model.RollImage;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MoveTypeActivity;
import com.zaldevex.ziroomcustomer.popup.CityPopupWindow;
import com.zaldevex.ziroomcustomer.resource.image.ImageDefaults;
import com.zaldevex.ziroomcustomer.square.BannerPageChangeListener;
import com.zaldevex.ziroomcustomer.util.AvatarLoader;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.GuideStateUtils;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.webview.HomeWebActivity;
import com.zaldevex.ziroomcustomer.widget.HomeZiroGridView;
import com.zaldevex.ziroomcustomer.widget.VerticalScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomePageFragment3 extends BaseFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * bindViews must run before setClickListeners, because the listeners are set on fields that
     * bindViews fills. The header tag is set to 0 last, so ScrollTouchListener, which casts the
     * tag to Integer, finds the collapsed state on its first touch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.e("kaka", "-----------onCreateView: ");
        context = getActivity();

        View viewMainFragment = View.inflate(getActivity(), R.layout.activity_main_fragment, null);
        outlineLayout = (LinearLayout) viewMainFragment.findViewById(R.id.ll_home_outline);
        hideLayout = (LinearLayout) viewMainFragment.findViewById(R.id.ll_hide);
        mainHead = (LinearLayout) viewMainFragment.findViewById(R.id.rl_main_head);
        realHead = (LinearLayout) viewMainFragment.findViewById(R.id.ll_real_head);
        mainScrollView = (VerticalScrollView) viewMainFragment.findViewById(R.id.sv_main);
        vvLine = viewMainFragment.findViewById(R.id.vv_line);
        viewLine = viewMainFragment.findViewById(R.id.view_line);

        // The receiver for the "select_city" action is registered on the hosting activity, and
        // onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("select_city");
        getActivity().registerReceiver(cityReceiver, intentFilter);

        // Starts a new thread on every onCreateView call; see startBackgroundTask.
        startBackgroundTask();// 后台任务线程

        bindViews(viewMainFragment);
        setClickListeners();
        setImage();

        mainHead.setTag(0);

        return viewMainFragment;
    }

    /**
     * Both fields start as null and bindHomeData passes them to displayImage, so this must have
     * run before a response with a non-null section is bound. The same default image is shown
     * while loading and on failure, and results are cached in memory and on disk.
     */
    private void initImageOptions() {
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ImageDefaults.defaultImage)
                .showImageOnFail(ImageDefaults.defaultImage)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                .build();
    }

    /**
     * loadBanner uses viewPager and the activity, both available by now; initImageOptions runs
     * after the home data request has been sent.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadBanner();// 首页轮播Banner图
        loadHomePageData();// 首页中间数据

        initImageOptions();// 图片加载选项
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onFragmentPause(getActivity(), "HomePageFragment3");
    }

    @Override
    public void onResume() {
        super.onResume();

        // locationText is null until bindViews runs, so the refresh is skipped when the view was
        // never created; otherwise the grid and city name are rebuilt, so a city change made while
        // paused shows on return.
        if (locationText != null) {
            refreshLocation();
        }
        EventTracker.onFragmentResume(getActivity(), "HomePageFragment3");
    }

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example if onCreateView never ran; that case is ignored so destruction continues.
        try {
            getActivity().unregisterReceiver(cityReceiver);
        } catch (IllegalArgumentException e) {
            ;
        }
        super.onDestroy();
    }

    /**
     * Returns a bounding box around a point as {minLat, minLng, maxLat, maxLng}, the order onClick
     * reads into SearchCondition. degree is 24901 * 1609 / 360 ≈ 111293.6 radius units per degree,
     * and the int product 40065709 fits in int. The latitude half-span is raidus / degree; the
     * longitude half-span is divided further by cos(latitude), with 0.0174532925 turning degrees
     * into the radians Math.cos expects. Example: lat 39.9 and raidus 1000 give about ±0.00899
     * latitude and, with cos ≈ 0.767, about ±0.0117 longitude. Near the poles cos nears 0 and the
     * longitude span grows without bound.
     */
    public static double[] getAround(double lat, double lng, int raidus) {
        Double latitude = lat;
        Double longitude = lng;

        Double degree = (24901 * 1609) / 360.0;
        double raidusMile = raidus;

        Double dpmLat = 1 / degree;
        Double radiusLat = dpmLat * raidusMile;
        Double minLat = latitude - radiusLat;
        Double maxLat = latitude + radiusLat;

        Double mpdLng = degree
                * Math.cos(latitude * 0.017453292500000002);
        Double dpmLng = 1 / mpdLng;
        Double radiusLng = dpmLng * raidusMile;
        Double minLng = longitude - radiusLng;
        Double maxLng = longitude + radiusLng;
        return new double[]{minLat, minLng, maxLat, maxLng};
    }

    /**
     * Every view used here must already be bound by bindViews, or setOnClickListener throws
     * NullPointerException; clicks are routed to this fragment's onClick and told apart by view
     * id.
     */
    private void setClickListeners() {
        searchLayout.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        houseClick.setOnClickListener(this);
        recommendImage.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        activityClick.setOnClickListener(this);
        activityImage.setOnClickListener(this);
        guestClick.setOnClickListener(this);
        guestLayout.setOnClickListener(this);
        guestImage.setOnClickListener(this);
        mainScrollView.setOnTouchListener(new ScrollTouchListener());
    }

    /**
     * 折叠head
     */
    final void collapseHeader() {
        // In the collapsed state the header is inset 36 raw pixels on the left, top and right and
        // is 36 dp tall, and the rounded search shape moves from the search box to the header
        // itself.
        setMargins(mainHead, 36, 36, 36, 0);
        setWithHeight(mainHead, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) this.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 36));

        mainHead.setBackgroundResource(R.drawable.shape_rectangle_homeserach);
        searchLayout.setBackgroundResource(0);
        searchLayout.setPadding(0, 0, 0, 0);
        vvLine.setVisibility(View.INVISIBLE);
        viewLine.setVisibility(View.VISIBLE);

        // Tag 0 marks the collapsed state; ScrollTouchListener expands the header whenever the tag
        // is not 1.
        mainHead.setTag(0);
    }

    /**
     * 展开head
     */
    private void expandHeader() {
        // The expanded state undoes collapseHeader: no margins, a height of 52 dp, a white
        // background, and a search box that gets the rounded shape back plus 12 dp of left
        // padding.
        setMargins(mainHead, 0, 0, 0, 0);
        setWithHeight(mainHead, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) this.getRawSize(TypedValue.COMPLEX_UNIT_DIP, 52));

        mainHead.setBackgroundColor(Color.parseColor("#ffffff"));
        searchLayout.setPadding((int) this.getRawSize(
                TypedValue.COMPLEX_UNIT_DIP, 12), 0, 0, 0);

        searchLayout.setBackgroundResource(R.drawable.shape_rectangle_homeserach);
        viewLine.setVisibility(View.GONE);
        vvLine.setVisibility(View.VISIBLE);

        // Tag 1 stops ScrollTouchListener from expanding again and replaying the fade on each
        // later touch release.
        mainHead.setTag(1);
        // 渐现动画
        AlphaAnimation animation = new AlphaAnimation((float) 0.1, (float) 1.0);
        animation.setDuration(500);
        mainHead.startAnimation(animation);
        vvLine.startAnimation(animation);
    }

    /**
     * Converts a value in the given unit to pixels using the display density; for example, 36 dip
     * at density 2.0 gives 72.0, which callers truncate to int. getResources needs the fragment to
     * be attached to an activity.
     */
    public float getRawSize(int unit, float size) {
        return TypedValue.applyDimension(unit, size, getResources()
                .getDisplayMetrics());

    }

    /**
     * 设置View的margin效果
     *
     * @param v      需要设置的view
     * @param left   左边距
     * @param top    顶边距
     * @param right  右边距
     * @param bottom 底边距
     */
    public void setMargins(View v, int left, int top, int right, int bottom) {
        // The params are changed in place, so requestLayout is needed for the new margins to take
        // effect; a view whose params are not MarginLayoutParams is left unchanged and no error is
        // raised.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    /**
     * 设置View的宽高
     */
    public void setWithHeight(View v, int width, int height) {
        // Width and height are raw pixels or LayoutParams constants such as MATCH_PARENT; as in
        // setMargins, views without margin params are skipped without error.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.width = width;
            p.height = height;
            v.requestLayout();
        }
    }

    /**
     * 获取views
     */
    private void bindViews(View view) {
        // Every view that setClickListeners, bindHomeData, setupBanner and onPageSelected later
        // use is looked up here, so this must run before any of them.
        locationText = (TextView) view.findViewById(R.id.tv_location);
        headLayout = (RelativeLayout) view.findViewById(R.id.head_layout);
        searchLayout = (RelativeLayout) view.findViewById(R.id.rl_search);

        // =========轮播图=====
        pointGroup = (LinearLayout) view
                .findViewById(R.id.ll_point_group1);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_homepage);
        gridView = (HomeZiroGridView) view
                .findViewById(R.id.gridView_main);
        // CityManager.cityCode must be a decimal integer string, otherwise Integer.parseInt throws
        // NumberFormatException. The same applies in refreshLocation.
        gridView.setAdapter(new HomeGridAdapter(
                HomePageFragment3.this, Integer.parseInt(CityManager.cityCode)));
        newAddList = (ListView) view.findViewById(R.id.lv_home_newadd);
        newAddList.setAdapter(new NewAddListAdapter(getActivity(), null));

        // 推荐房源
        houseClick = (LinearLayout) view.findViewById(R.id.ll_house_click);
        recommendAddr = (TextView) view
                .findViewById(R.id.tv_reconmand_addr);
        recommendMoney = (TextView) view
                .findViewById(R.id.tv_reconmand_money);

        recommendUnit = (TextView) view
                .findViewById(R.id.tv_reconmand_unit);
        recommendImage = (ImageView) view
                .findViewById(R.id.iv_reconmand);
        recommendMore = (TextView) view
                .findViewById(R.id.tv_reconmand_more);
        // 最新活动
        activityClick = (RelativeLayout) view
                .findViewById(R.id.ll_huodong_click);
        activityLayout = (LinearLayout) view
                .findViewById(R.id.ll_home_huodong);
        activityTitle1 = (TextView) view.findViewById(R.id.tv_game_title1);
        activityTitle2 = (TextView) view.findViewById(R.id.tv_game_title2);
        activityTime = (TextView) view.findViewById(R.id.tv_game_time);
        activityContent = (TextView) view.findViewById(R.id.tv_game_content);
        activityMore = (TextView) view.findViewById(R.id.tv_game_more);
        activityImage = (ImageView) view
                .findViewById(R.id.iv_new_game);
        // 租客
        guestClick = (RelativeLayout) view.findViewById(R.id.ll_ke_click);
        guestLayout = (LinearLayout) view.findViewById(R.id.ll_home_ziruke);
        guestName = (TextView) view.findViewById(R.id.tv_ziruke_name);
        guestContent = (TextView) view.findViewById(R.id.tv_ziruke_content);
        guestMore = (TextView) view.findViewById(R.id.tv_ziromer_more);
        guestImage = (ImageView) view
                .findViewById(R.id.iv_ziromer);

        if ((CityManager.cityCode == "110000")) {
        } else if ((CityManager.cityCode == "310000")) {
        }

        // Shows the city name CityManager holds at bind time; refreshLocation sets it again on
        // resume.
        locationText.setText(CityManager.currentCityName);
    }

    /**
     * 获取图片地址
     */
    public void setImage() {
        String url_member = memberPicUrl;
        String url_club = clubPicUrl;
        if ((CityManager.cityCode == "110000")) {
            // 北京

        } else if ((CityManager.cityCode == "310000")) {
            // 上海
            url_member = shMemberPicUrl;
            url_club = shClubPicUrl;

        }
    }

    /**
     * 刷新页面
     */
    private void refreshViews() {
        // The banner is rebuilt only when rollImages exists, whether filled from the offline cache
        // in loadBanner or by saveRollImages; the cards are rebound on every call.
        if (rollImages != null)
            setupBanner();
        bindHomeData();
    }

    /**
     * 刷新定位
     */
    final void refreshLocation() {
        // A new adapter replaces the old one instead of updating it, so the grid is recreated from
        // the current city code on each resume.
        gridView.setAdapter(new HomeGridAdapter(
                HomePageFragment3.this, Integer.parseInt(CityManager.cityCode)));
        locationText.setText(CityManager.currentCityName);
    }

    /**
     * 加载滚动BANNER组件
     */
    private void loadBanner() {
        // 检查网络
        if (!checkNet(getActivity())) {
            Toast.makeText(getActivity(), "网络请求失败，请检查您的网络设置",
                    Toast.LENGTH_LONG).show();

            // When offline, the cached banner list for the current city is loaded and shown if it
            // is not empty.
            rollImages = GuideStateUtils.getRollImage(getActivity(),
                    CityManager.cityCode);
            if (rollImages.size() > 0) {
                viewPager.setBackgroundResource(R.drawable.pic_link);
                setupBanner();
            } else {
                // Both offline branches use the same pic_link background; a non-empty cache only
                // adds the pages over it.
                viewPager.setBackgroundResource(R.drawable.pic_link);
            }
        } else {
            // 有网络加载进度条
            viewPager.setBackgroundResource(R.drawable.pic_loading);
        }
    }

    /**
     * 加载首页数据
     */
    final void loadHomePageData() {
        // Each call creates a new HomeDataCallback, which parses the response and then refreshes
        // this fragment.
        Map<String, Object> paramsMaps = GuanJiaRequestParams
                .buildHomePageData();
        GuanJiaApi.getHomePage(getActivity(), new HomeDataCallback(),
                paramsMaps, true);
    }

    /**
     * 首页数据请求结果回调
     */
    class HomeDataCallback implements NetRequest.Callback<String> {

        /**
         * Reads back the success flag and HomeData that onParse stored on the same RequestResult.
         * The getActivity check drops the result once the fragment is detached, because the steps
         * below use the activity and its resources.
         */
        @Override
        public void onSuccess(RequestResult ajaxResult) {
            if (HomePageFragment3.this.getActivity() != null) {
                if (ajaxResult.getSuccess()) {
                    homeData = (HomeData) ajaxResult.getObject();
                    // Banner entries are saved before refreshViews, so rollImages is already
                    // rebuilt when setupBanner reads it.
                    saveRollImages();
                    refreshViews();

                    dismissProgress();
                    closeEmpty(hideLayout);
                    // The zero margin undoes the 30 dp bottom margin that the failure branch gives
                    // hideLayout.
                    setMargins(hideLayout, 0, 0, 0, 0);
                } else {
                    showEmpty(hideLayout, "可能网络不佳,请稍后再试");
                    setMargins(hideLayout, 0, 0, 0,
                            (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP,
                                    30));
                }
            }
        }

        @Override
        public void onParse(String response, RequestResult result) {
            LogUtil.e("kaka", "-----------开始解析onParse: ");
            Map<String, Object> map = null;
            String status = "";
            try {
                map = JSON.parseObject(response);
                status = (String) map.get("status");
            } catch (Exception e) {
                e.printStackTrace();
                result.setSuccess(false);
                if (map != null) {
                    result.setMessage((String) map.get("error_message"));
                }
                return;
            }

            if (status.equals("success")) {
                // This local HomeData shadows the field; it reaches the field only through the
                // result object that onSuccess reads.
                HomeData homeData = new HomeData();
                ArrayList<CarouselItem> carouseList = new ArrayList<CarouselItem>();
                JSONObject dataObj = null;
                // Carousel items are appended one by one inside a single try, so an error on the
                // third item keeps the first two and drops the rest. If data cannot be parsed,
                // dataObj stays null and each section below fails into its own catch.
                try {
                    dataObj = JSON.parseObject(map.get(
                            "data").toString());
                    JSONArray carouseJsonList = JSON
                            .parseArray(dataObj.getString("carousel"));
                    for (int i1 = 0; i1 < carouseJsonList.size(); i1++) {
                        CarouselItem carouselItem = new CarouselItem();
                        carouselItem.setTitle(carouseJsonList.getJSONObject(i1)
                                .getString("title"));
                        carouselItem.setUrl(carouseJsonList.getJSONObject(i1)
                                .getString("url"));
                        carouselItem.setTypes(carouseJsonList.getJSONObject(i1)
                                .getString("types"));
                        carouselItem.setLbt_id(carouseJsonList.getJSONObject(i1)
                                .getString("lbt_id"));
                        carouselItem.setPic(carouseJsonList.getJSONObject(i1)
                                .getString("640_pic"));
                        carouseList.add(carouselItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The three cards are parsed separately from the keys tjfy, zxhd and zrk. A
                // section that fails to parse leaves its value null, and bindHomeData then leaves
                // that card's texts empty.
                HouseInfo houseInfo = null;
                try {
                    houseInfo = JSON.parseObject(dataObj.getString("tjfy"),
                            HouseInfo.class);
                } catch (Exception e) {
                }

                ActivityInfo activityInfo = null;
                try {
                    activityInfo = JSON.parseObject(
                            dataObj.getString("zxhd"), ActivityInfo.class);
                } catch (Exception e) {
                }

                GuestInfo guestInfo = null;
                try {
                    guestInfo = JSON.parseObject(
                            dataObj.getString("zrk"), GuestInfo.class);
                } catch (Exception e) {
                }
                homeData.setPics(carouseList);
                homeData.setHouse(houseInfo);
                homeData.setHuodong(activityInfo);
                homeData.setZiker(guestInfo);
                result.setObject(homeData);
                // The result is marked successful even when some or all sections failed, so
                // onSuccess still refreshes with whatever was parsed.
                result.setSuccess(true);
            } else {
                result.setSuccess(false);
                result.setMessage((String) map.get("error_message"));
            }
        }
    }

    /**
     * 保存BANNER图到本地
     */
    private void saveRollImages() {
        // Converts every carousel item into a RollImage and replaces rollImages with a new list
        // instead of appending. The list is then stored under the current city code, which is
        // where loadBanner reads it back when offline. An empty carousel still replaces and stores
        // an empty list; a null list leaves both the field and the stored copy unchanged.
        if (homeData != null) {
            ArrayList<CarouselItem> carouseList = (ArrayList<CarouselItem>) homeData
                    .getPics();
            if (carouseList != null) {
                rollImages = new ArrayList<RollImage>();

                Iterator<CarouselItem> iterator = carouseList.iterator();
                while (iterator.hasNext()) {
                    CarouselItem carouselItem = iterator.next();
                    RollImage rollImage = new RollImage();
                    rollImage.setbImageUrl(carouselItem.getPic());
                    rollImage.setUrl(carouselItem.getUrl());
                    rollImage.setType(carouselItem.getTypes());
                    rollImage.setTitle(carouselItem.getTitle());
                    rollImage.setLbt_id(carouselItem.getLbt_id());
                    rollImages.add(rollImage);
                }
                GuideStateUtils.saveRollImage(getActivity(), rollImages,
                        CityManager.cityCode);
            }
        }
    }

    private void bindHomeData() {
        // The texts of each card are cleared before binding, so a card missing from this response
        // does not keep the texts of an earlier one.
        recommendAddr.setText("");
        recommendMoney.setText("");
        if (homeData != null) {

            if (homeData.getHouse() != null) {
                // 推荐房源
                recommendAddr.setText(homeData.getHouse().getTitle());
                recommendMoney.setText(homeData.getHouse().getHouse_price());
                recommendUnit.setText(homeData.getHouse().getHouse_dw());

                imageLoader.displayImage(homeData.getHouse().getUrl(),
                        recommendImage, displayOptions);
            }

            activityTitle1.setText("");
            activityTitle2.setText("");
            activityTime.setText("");
            activityContent.setText("");

            if (homeData.getHuodong() != null) {
                // 最新活动
                activityTitle1.setText(homeData.getHuodong().getTitle());
                activityTime.setText(homeData.getHuodong().getAdd_time());
                activityContent.setText(homeData.getHuodong().getContent());

                imageLoader.displayImage(homeData.getHuodong().getImage_url(),
                        activityImage, displayOptions);
            }

            guestName.setText("");
            guestContent.setText("");

            if (homeData.getZiker() != null) {
                guestName.setText(homeData.getZiker().getTitle());
                // Seven leading spaces indent the first line of the tenant story.
                guestContent.setText("       "
                        + homeData.getZiker().getContent());

                imageLoader.displayImage(homeData.getZiker().getPic(),
                        guestImage, displayOptions);
            }
        }
    }

    /**
     * 设置BANNER组件
     */
    private void setupBanner() {
        // Builds one ImageView and one dot per RollImage in the same order, so page i and dot i
        // stay paired. pageViews and the dots are rebuilt from scratch on every call.
        pageViews = new ArrayList<ImageView>();
        pointGroup.removeAllViews();
        AvatarLoader avatarLoader = new AvatarLoader();
        for (int i = 0; i < rollImages.size(); ++i) {
            ImageView imageView = new ImageView(getActivity());
            pageViews.add(imageView);
            avatarLoader.setBackground(rollImages.get(i).getbImageUrl(),
                    imageView);

            // 小圆点
            View dotView = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getActivity(), 8f),
                    DensityUtil.dip2px(getActivity(), 8f));// 尺寸
            params.leftMargin = DensityUtil.dip2px(getActivity(), 7f);// 间距

            dotView.setLayoutParams(params);
            dotView.setEnabled(false);// 默认全为灰色
            dotView.setBackgroundResource(R.drawable.point_bg);// 设置圆点图片为selector

            pointGroup.addView(dotView);
        }

        // A new adapter instance is set each time, so the pager recounts its pages from the new
        // pageViews.
        pagerAdapter = new HomePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));

        // currentPage survives rebuilds, so it is clamped: with currentPage 4 and only 3 images it
        // resets to 0 and dot 0 is lit. With no images no dot is lit, and getChildAt is never
        // called on an empty group.
        if (currentPage >= pointGroup.getChildCount()) {
            currentPage = 0;
        }
        if (pointGroup.getChildCount() > 0) {
            pointGroup.getChildAt(currentPage).setEnabled(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // 更新"点"的显示
        pointGroup.getChildAt(arg0 % pageViews.size()).setEnabled(true);
        pointGroup.getChildAt(currentPage).setEnabled(false);
        currentPage = arg0 % pageViews.size();
    }

    /**
     * Serves the ImageViews in pageViews as pages, and each ImageView is also its own page key.
     */
    class HomePagerAdapter extends PagerAdapter {

        HomePageFragment3 fragment() {
            return HomePageFragment3.this;
        }

        @Override
        public int getCount() {

            // Both branches return pageViews.size(), so the page count equals the number of banner
            // images, and zero images give an empty pager.
            return pageViews.size() == 1 ? pageViews.size() : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Pages are not removed here; instantiateItem detaches and reattaches each view itself.
         */
        @Override
        public void destroyItem(ViewGroup inView, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // A view can still be attached from an earlier call, because destroyItem never removes
            // it. Removing it before addView avoids the IllegalStateException that
            // ViewGroup.addView throws for a child that already has a parent. A new
            // BannerClickListener carrying this position then replaces the earlier listener.
            if (((ViewPager) container).getChildCount() == pageViews.size()) {
                ((ViewPager) container)
                        .removeView(pageViews.get(position
                                % pageViews.size()));
            }
            viewPager.removeView(pageViews.get(position
                    % pageViews.size()));
            viewPager.addView(pageViews.get(position
                    % pageViews.size()));
            pageViews.get(position % pageViews.size()).setOnClickListener(
                    new BannerClickListener(this, position));
            return pageViews.get(position % pageViews.size());
        }

    }

    /**
     * Every click first refreshes the login flag and builds a new SearchCondition. When the app
     * holds at least four coordinates, they fill min_lat, min_lng, max_lat and max_lng in that
     * order, the same layout getAround returns. Only the house list case passes that condition on.
     */
    @Override
    public void onClick(View v) {
        loggedIn = ApplicationEx.instance.isLoginState();
        searchCondition = new SearchCondition();
        latLngArray = ApplicationEx.instance.getLatlng_array();
        if (latLngArray != null && latLngArray.length >= 4) {
            searchCondition.setMin_lat(String.valueOf(latLngArray[0]));
            searchCondition.setMin_lng(String.valueOf(latLngArray[1]));
            searchCondition.setMax_lat(String.valueOf(latLngArray[2]));
            searchCondition.setMax_lng(String.valueOf(latLngArray[3]));
        }
        switch (v.getId()) {
            case R.id.head_layout:
                EventTracker.onEvent(context, "home_city");

                // When headMode is -1, its initial value, the header is expanded before message
                // -11 goes to cityHandler.
                if (headMode == -1) {
                    expandHeader();
                }
                cityHandler.sendEmptyMessage(-11);
                break;
            case R.id.rl_move_house://新的搬家服务项目
                //启动搬家服务的页面
               navIntent=new Intent(context, MoveTypeActivity.class);
                startActivity(navIntent);
                break;
            case R.id.rl_search:
                EventTracker.onEvent(context, "home_search");
                StatAgent.onClickEvent("NewSearchActivity1");
                navIntent = new Intent(context, NewSearchActivity.class);
                startActivity(navIntent);
                break;
            case R.id.ll_house_click:
                EventTracker.onEvent(context, "home_recommend_more");
                TCAgent.onEvent(context, "home_recommend_more");
                // The "more" link always opens the shared-rent list, filtered by the box built
                // above when coordinates were available.
                searchCondition.setHouse_type("合租");
                navIntent = new Intent(context, NewHouseListActivity.class);
                navIntent.putExtra("searchCondition", searchCondition);
                startActivity(navIntent);
                break;
            case R.id.iv_reconmand: {
                // 跳转至房源详情

                Intent detailIntent;
                EventTracker.onEvent(context, "home_entirerent");
                HouseInfo house = homeData.getHouse();
                if (house != null) {
                    // House type "3" opens ZZ_HouseDetailActivity; any other value, including
                    // null, opens HZ_HouseDetailActivity. The id, code and type are passed either
                    // way.
                    if ("3".equals(house.getHouse_type()))
                        detailIntent = new Intent(context,
                                ZZ_HouseDetailActivity.class);
                    else
                        detailIntent = new Intent(context,
                                HZ_HouseDetailActivity.class);
                    detailIntent.putExtra("house_id", house.getHouse_id());
                    detailIntent.putExtra("house_code", house.getHouse_code());
                    detailIntent.putExtra("house_type", house.getHouse_type());
                    startActivity(detailIntent);
                }
            }
            break;
            case R.id.ll_huodong_click:
                EventTracker.onEvent(context, "home_activity_more");
                startActivity(new Intent(context, New_ZaldevexClubActivity.class));
                break;
            case R.id.ll_home_huodong:
            case R.id.iv_new_game:
                EventTracker.onEvent(context, "home_activity");
                if (homeData.getHuodong() != null) {
                    // Types equal to "1", ignoring case, open HomeWebActivity. Any other
                    // value opens ZiRuWebViewActivity with the activity id.
                    String types = homeData.getHuodong().getTypes();
                    if (homeData.getHuodong() != null
                            && "1".equalsIgnoreCase(types)) {
                        Intent intent = new Intent(context,
                                HomeWebActivity.class);
                        intent.putExtra("url", homeData.getHuodong()
                                .getLink_url());
                        intent.putExtra("title", homeData.getHuodong()
                                .getTitle());
                        intent.putExtra("pic", homeData.getHuodong()
                                .getImage_url());
                        startActivity(intent);
                    } else {
                        // This branch also passes the activity id, which the HomeWebActivity
                        // branch does not.
                        Intent intent = new Intent(getActivity(),
                                ZiRuWebViewActivity.class);
                        intent.putExtra("activity_id", homeData.getHuodong()
                                .getId());
                        intent.putExtra("url", homeData.getHuodong()
                                .getLink_url());
                        intent.putExtra("pic", homeData.getHuodong()
                                .getImage_url());
                        intent.putExtra("title", homeData.getHuodong()
                                .getTitle());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_ke_click:
                // Opens the tenant list with the extra ziru set to "ziruke"; the event is logged
                // after the screen is started.
                navIntent = new Intent(context, ZaldevexGuestActivity.class);
                navIntent.putExtra("ziru", "ziruke");
                startActivity(navIntent);
                EventTracker.onEvent(context, "home_customer_more");
                break;
            case R.id.ll_home_ziruke:
            case R.id.iv_ziromer:
                EventTracker.onEvent(context, "home_customer");
                // The tenant card opens HomeWebActivity with the tenant url, title and pic, and
                // does nothing when the response had no tenant section.
                if (homeData.getZiker() != null) {
                    Intent intent = new Intent(context, HomeWebActivity.class);
                    intent.putExtra("url", homeData.getZiker().getUrl());
                    intent.putExtra("title", homeData.getZiker().getTitle());
                    intent.putExtra("pic", homeData.getZiker().getPic());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    ListView newAddList;

    ImageView recommendImage;
    TextView recommendMore, recommendAddr, recommendMoney, recommendUnit;

    // 最新活动
    TextView activityMore;
    ImageView activityImage;
    TextView activityTitle1, activityTitle2, activityTime, activityContent;
    LinearLayout activityLayout;

    // 租客
    TextView guestMore;
    ImageView guestImage;
    LinearLayout guestLayout;
    TextView guestName, guestContent;

    /**
     * Copied from ApplicationEx on each click and read as {minLat, minLng, maxLat, maxLng}.
     */
    public double[] latLngArray;

    /**
     * 弹出定位的popwindow
     */
    final void showHeadPopup() {
        // The popup is created once, anchored to realHead, and reused; the dismiss listener is set
        // again after each show.
        if (headPopup == null) {
            headPopup = new CityPopupWindow(context, realHead);
        }
        headPopup.showPopwindow();
        headPopup.getWindow().setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * 启动下个页面前的跳转逻辑，needContracts为true时仅签约用户可进入
     *
     * @param needContracts 是否要求签约用户
     * @param nextActClass  下个页面
     */
    public void startNextActivity(boolean needContracts, Class<?> nextActClass) {
        // With needContracts true, only a user whose type is 2 and whose contract list is non-null
        // reaches nextActClass; anyone else gets a toast and nothing starts. For example, userType
        // 1 with contracts present still gets the toast. With needContracts false, nextActClass is
        // ignored and EntryActivity opens.
        Intent intent = null;
        if (needContracts) {
            int userType = ((ApplicationEx) getActivity().getApplication())
                    .getUserType();
            contracts = ApplicationEx.instance.getContracts();
            if (contracts != null && userType == 2) {
                intent = new Intent(context, nextActClass);
            } else {
                showToast("你还不是签约用户，暂无法使用");
                return;
            }
        } else {
            intent = new Intent(context, EntryActivity.class);
        }

        startActivity(intent);
    }

    private String memberPicUrl = "http://pic.rental.example/ClubOnApp/member.jpg";
    private String clubPicUrl = "http://pic.rental.example/ClubOnApp/club.jpg";
    private String shMemberPicUrl = "http://sh.pic.rental.example/ClubOnApp/member.jpg";
    private String shClubPicUrl = "http://sh.pic.rental.example/ClubOnApp/club.jpg";

    public boolean loggedIn = false;

    /**
     * Index of the lit banner dot; it is kept across setupBanner calls and clamped there.
     */
    int currentPage = 0;
    // 当前页面的小圆点

    private ImageLoader imageLoader = null;
    private DisplayImageOptions displayOptions = null;

    /**
     * Starts as an empty instance rather than null, so the click handlers can call its getters
     * before any response; onSuccess replaces it.
     */
    private HomeData homeData = new HomeData();// 首页数据实体

    // 成员变量
    private Context context;
    private RelativeLayout searchLayout;

    private TextView locationText;
    private RelativeLayout headLayout;

    /**
     * -1 is the only value assigned in this class; onClick expands the header while it holds this
     * value.
     */
    int headMode = -1;
    /**
     * Message id that ScrollTouchListener sends 100 ms after a finger lifts.
     */
    int scrollMessageId = -9983761;

    /**
     * Scroll messages go to scrollHandler, while city messages such as -11 go to cityHandler.
     */
    Handler scrollHandler = new ScrollHandler(this);

    CityPopupWindow headPopup = null;

    ViewPager viewPager;
    LinearLayout pointGroup;
    List<ImageView> pageViews;

    private HomePagerAdapter pagerAdapter;

    private HomeZiroGridView gridView;
    private LinearLayout houseClick;

    private RelativeLayout activityClick;

    private RelativeLayout guestClick;
    private Intent navIntent;

    private List<Contract> contracts;
    private SearchCondition searchCondition;
    /**
     * Banner entries that setupBanner shows, filled from the offline cache in loadBanner or from
     * the response in saveRollImages.
     */
    List<RollImage> rollImages;

    private LinearLayout outlineLayout;// 整体parentLayout
    private LinearLayout hideLayout;// 需要刷新隐藏的layout
    private LinearLayout mainHead;
    private LinearLayout realHead;
    VerticalScrollView mainScrollView;

    private View vvLine;
    private View viewLine;

    private Handler cityHandler = new CityHandler(this);

    private BroadcastReceiver cityReceiver = new CityReceiver(this);

    /**
     * 判断是否保存过该城市的定位信息
     */
    private boolean hasCityLocation(String adCode) {
        // Any stored value other than the empty string, null included, counts as saved.
        String cityCode = GuideStateUtils.getCityLocaton(context, adCode);
        if ("".equals(cityCode)) {
            return false;
        }
        return true;
    }

    /**
     * 保存城市adCode
     */
    final void saveCityLocation(String adCode) {
        // The code is stored under "zdcity" only while that slot is empty, so the first code saved
        // stays; a later, different code does not overwrite it.
        String zdcityCode = GuideStateUtils.getCityLocaton(context, "zdcity");
        if ("".equals(zdcityCode)) {
            GuideStateUtils.putCityLocaton(context, "zdcity", adCode);
        } else if (!adCode.equals(zdcityCode)) {
            String recentCode = GuideStateUtils.getCityLocaton(context,
                    "RECENT_LOCATION_CITY");
            if (recentCode != null && !TextUtils.isEmpty(recentCode)
                    && !recentCode.equals(adCode)) {
            }
        }
    }

    private void startBackgroundTask() {
        // Each call starts a new thread running BackgroundTaskRunnable with this fragment; the
        // thread is not kept in a field.
        new Thread(new BackgroundTaskRunnable(this)).start();
    }

    /**
     * Reacts to the finger lifting: if the view is scrolled away from the top and the header tag
     * is not 1, the header expands. On every lift, a message with id scrollMessageId carrying the
     * touched view is sent 100 ms later. It is obtained from cityHandler, but sendMessageDelayed
     * retargets it to the handler it is called on, so scrollHandler receives it. Returning false
     * leaves the event to the scroll view, so scrolling still works.
     */
    private class ScrollTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int scrollY = v.getScrollY();
            int height = v.getHeight();
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (scrollY != 0) {// 滚动伸展headLayout
                        if ((Integer) mainHead.getTag() != 1) {
                            expandHeader();
                        }
                    }
                    scrollHandler.sendMessageDelayed(cityHandler.obtainMessage(
                            scrollMessageId, v), 100);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (scrollY + height == mainScrollView.getChildAt(0)
                            .getMeasuredHeight()) {
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }

}
