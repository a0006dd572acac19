/*
 * Hosts the home screen: a title bar, a full-width brand image and a two-page pager (rent and
 * entrust) under a custom tab strip. onCreateView builds the views and pager, then wires clicks,
 * scrolling and location. Scrolling past a threshold swaps the logo for a compact search box and
 * hides the floating big-search button, which comes back only on the first page near the top. The
 * pager's page changes and the scroll handler share two fields, scrollRatio and bigSearchShown, to
 * decide when that button animates in or out. A location fix for a city other than the current one
 * triggers a dialog offering to switch, and a "select_city" broadcast refreshes the city label.
 */
package com.zaldevex.ziroomcustomer.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.model.City;
import com.zaldevex.ziroomcustomer.dialog.SelectCityPop;
import com.zaldevex.ziroomcustomer.findhouse.NewHouseListActivity;
import com.zaldevex.ziroomcustomer.home.bean.HomePageRentNew;
import com.zaldevex.ziroomcustomer.home.view.CustomNestedScrollView;
import com.zaldevex.ziroomcustomer.home.view.CustomTabLayout;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.my.MyZaldeVexActivity;
import com.zaldevex.ziroomcustomer.signed.ContractSignDialog;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.LocationManager;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.util.ScreenUtils;
import com.zaldevex.ziroomcustomer.util.StringUtils;
import com.zaldevex.ziroomcustomer.webview.JsBridgeWebActivity;
import com.zaldevex.ziroomcustomer.widget.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 Fragment：顶部栏、品牌大图与租房/委托两个标签页
 */
public class HomePageFragmentOrigin extends BaseFragment implements OnClickListener, CustomNestedScrollView.OnScrollListener {

    /**
     * Latest vertical scroll offset divided by 500, written by onScroll and read by the
     * page-change listener so both use the same 0.85 threshold.
     */
    private float scrollRatio;
    /**
     * Refreshed from the application on every click; indices 0 to 3 are read as min lat, min lng,
     * max lat, max lng.
     */
    public double[] latlngArray;
    /**
     * Only written, on each click, from the application's login state.
     */
    public boolean loggedIn = false;
    private Context context;
    private Intent intent;

    private ImageView logoView;
    private ImageView bigSearchView;
    private ImageView userView;
    private TextView locationText;
    private TextView searchText;
    private View focusLine;
    private LinearLayout titleBarLayout;
    private CustomNestedScrollView scrollView;

    private ViewPager viewPager;
    private List<Fragment> pageFragments;
    private CustomTabLayout tabLayout;
    private HomePageFragment_Rent rentFragment;
    private HomePageFragment_Entrust entrustFragment;
    private String[] tabTitles = {"我要租房", "房屋委托"};
    private String[] topPicUrls = {"", ""};

    private BadgeView badgeView;
    private SimpleDraweeView brandImageView;
    /**
     * Last brand image data passed to onBrandImgDataReady, kept so that returning to page 0 can
     * redraw it.
     */
    private HomePageRentNew.DataBean.BrandImgBean.ContentBeanXXXXXXXXX brandImageBean;

    private SearchCondition searchCondition;
    private View rootView;

    /**
     * Gates the switch-city dialog; cleared in onStop and updated whenever the fragment's
     * user-visible hint changes.
     */
    private boolean userVisible = true;
    private int currentPage = 0;  // 当前选中的页面
    /**
     * True while the floating big-search button is shown or animating in; flipped before each
     * animation starts, so repeated calls in the same direction do nothing.
     */
    private boolean bigSearchShown = true;

    /**
     * 设置“房屋委托”页面的顶部图片地址
     *
     * @param url
     */
    public void setSecondTopPic(String url) {
        // Only stored here; the image is applied the next time page 1 becomes the selected page,
        // not immediately.
        topPicUrls[1] = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity context is cached because the dialog, the popup and the click handlers all
        // use it later.
        context = getActivity();
        rootView = View.inflate(getActivity(), R.layout.activity_home_fragment_origin, null);
        titleBarLayout = (LinearLayout) rootView.findViewById(R.id.ll_real_head);
        scrollView = (CustomNestedScrollView) rootView.findViewById(R.id.sv_main);

        // 监听城市切换广播
        IntentFilter filter = new IntentFilter();
        // The receiver is registered each time the view is created and unregistered in onDestroy.
        filter.addAction("select_city");
        getActivity().registerReceiver(cityChangeReceiver, filter);

        // Order matters: initViews finds the tab layout and pager that initPager uses, and
        // bindListeners needs the text and image views that initViews assigns.
        initViews(rootView);
        initPager(rootView);
        bindListeners();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 界面显示时，刷新城市名称
     */
    @Override
    public void onResume() {
        super.onResume();
        if (locationText != null) {
            refreshCityText();
        }
    }

    @Override
    public void onStop() {
        // Marks the fragment hidden so a location result arriving after stop does not open the
        // switch-city dialog.
        userVisible = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, which is why the call is wrapped.
            getActivity().unregisterReceiver(cityChangeReceiver);
        } catch (IllegalArgumentException e) {
            // 未注册时忽略
        }
        super.onDestroy();
    }

    private void bindListeners() {
        searchText.setOnClickListener(this);
        locationText.setOnClickListener(this);
        userView.setOnClickListener(this);
        bigSearchView.setOnClickListener(this);
        scrollView.setOnScrollListener(this);
        // If a fix is still pending, a listener handles it later, but only while the fragment is
        // visible; otherwise the application's cached location is checked right away.
        if (LocationManager.isLocating()) {
            LogUtil.d("HomePageFragmentOrigin", "====isLocating:true");
            LocationManager.addListener(new LocationManager.LocationListener() {
                @Override
                public void onReceiveLocation(boolean success, BDLocation newlatlng) {
                    if (HomePageFragmentOrigin.this.isVisible()) {
                        handleLocation(newlatlng);
                    }
                }
            });
        } else {
            LogUtil.d("HomePageFragmentOrigin", "====isLocating:false");
            handleLocation(ApplicationEx.instance.getLocation());
        }
    }

    /**
     * 处理定位坐标
     */
    private void handleLocation(BDLocation location) {
        if (location != null) {
            // A location with no city name is ignored. A trailing 市 character is stripped before
            // the name is looked up, so a name ending in it and the same name without it resolve
            // the same way.
            if (!TextUtils.isEmpty(location.getCity())) {
                String name = location.getCity();
                if (name.endsWith("市")) {
                    name = name.substring(0, name.length() - 1);
                }
                LogUtil.d("HomePageFragmentOrigin", "====" + name);
                final City city = CityManager.getCityByName(name);
                LogUtil.d("HomePageFragmentOrigin", "====city is null:" + (city == null));
                // The dialog appears only when the located city is known, is not the current city
                // object, and the fragment is visible to the user.
                if (city != null && city != CityManager.getCurrentCity() && userVisible) {
                    showSwitchCityDialog(city);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps userVisible in step with the pager's visibility hint for this fragment.
        userVisible = isVisibleToUser;
    }

    /**
     * 显示切换城市的对话框
     *
     * @param city 城市配置信息
     */
    private void showSwitchCityDialog(final City city) {
        // The dialog is built from a shared two-button layout; "否" only dismisses it, while "是"
        // calls CityManager.changeCity with the city's code before dismissing.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null);
        //文字内容
        TextView textContent = (TextView) view.findViewById(R.id.tv_content);
        //按钮
        TextView btnNo = (TextView) view.findViewById(R.id.btn_left);
        //显示文字内容
        String str = "系统当前定位城市是" + city.getName() + "，是否切换到" + city.getName();
        textContent.setText(str);
        btnNo.setText("否");
        //点击 否
        btnNo.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        //对话框确定按钮
        TextView btnYes = (TextView) view.findViewById(R.id.btn_right);
        View btnLine = view.findViewById(R.id.v_divider);
        btnLine.setVisibility(View.VISIBLE);
        btnYes.setVisibility(View.VISIBLE);
        btnYes.setText("是");
        //点击 是
        btnYes.setOnClickListener(new OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                CityManager.changeCity(city.getCode());
                dialog.dismiss();
            }
        });
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
        // Width and content are set only after the dialog is shown, because an AlertDialog lays
        // out its own content when it is first shown and would replace a view set earlier.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // 245 dp converted to pixels and rounded; at density 2.0 this gives 245 * 2.0 + 0.5 =
        // 490.5, truncated to 490 px.
        params.width = (int) (((245.0f * d.density) + 0.5f));
        dialogWindow.setAttributes(params);
        dialog.getWindow().setContentView(view);
    }

    /**
     * 根据滑动位置改变顶部标题样式
     * 滑动超过阈值时隐藏logo、显示搜索框，并收起大搜索按钮；回到顶部附近时恢复
     *
     * @param arg0
     * @param arg1
     * @see com.zaldevex.ziroomcustomer.base.BaseFragment#onScroll(int, int)
     */
    @Override
    public void onScroll(int arg0, int arg1) {
        super.onScroll(arg0, arg1);
        // The threshold 0.85 corresponds to an offset of 425 px; for example arg1 = 450 gives 0.9,
        // so the logo hides and the compact search box shows.
        scrollRatio = (float) arg1 / 500;
        if (scrollRatio > 0.85) {
            logoView.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.GONE);
        }
        // Hides the big-search button once past the threshold, and shows it again below the
        // threshold only while the first tab is selected; at exactly 0.85 (offset 425) neither
        // branch fires, so the button keeps its state.
        if (scrollRatio > 0.85 && bigSearchShown) {
            animateBigSearch(false, false);
        } else if (scrollRatio < 0.85 && !bigSearchShown && tabLayout.getSelectedTabPosition() == 0) {
            animateBigSearch(true, false);
        }
    }

    /**
     * Both directions fade over 300 ms; when delay is true the button also scales from or to half
     * size around its centre and slides from or to one of its own widths to the right, which is
     * the variant used on page changes.
     */
    private void animateBigSearch(boolean show, boolean delay) {
        if (show) {
            if (!bigSearchShown) {
                bigSearchShown = true;
                AnimationSet animation = new AnimationSet(true);
                animation.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                if (delay) {
                    animation.addAnimation(new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                    animation.addAnimation(
                        new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
                }
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The view becomes visible 100 ms after the fade-in starts, posted on the
                        // main looper.
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bigSearchView.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                bigSearchView.startAnimation(animation);
            }
        } else {
            if (bigSearchShown) {
                bigSearchShown = false;
                AnimationSet animation = new AnimationSet(true);
                animation.addAnimation(new AlphaAnimation(1.0f, 0.0f));
                if (delay) {
                    animation.addAnimation(new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                    animation.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f));
                }
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The hidden state is set only when the fade-out finishes, so the button
                        // stays visible during the animation.
                        bigSearchView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                bigSearchView.startAnimation(animation);
            }
        }
    }

    private void initViews(View rootView) {
        focusLine = rootView.findViewById(R.id.vv_line);
        // focusLine must already be assigned on the previous line because resetTabFocus uses it.
        resetTabFocus();
        locationText = (TextView) rootView.findViewById(R.id.tv_location);
        searchText = (TextView) rootView.findViewById(R.id.tv_Search);
        logoView = (ImageView) rootView.findViewById(R.id.zaldevex_logo);
        userView = (ImageView) rootView.findViewById(R.id.iv_my_user);
        bigSearchView = (ImageView) rootView.findViewById(R.id.home_bigSearch);
        locationText.setText(CityManager.currentCityName);

        // The badge is attached to the user icon and registered under two keys, then
        // updateBadgeState may mark them.
        badgeView = new BadgeView(getActivity(), userView, DensityUtil.dip2px(getActivity(), 2.0f), 1);
        badgeView.setBadgeMargin(0, 0);
        badgeView.setBadgeBackgroundColor(Color.parseColor("#FF2914"));
        ApplicationEx.setBadgeView(badgeView, "MA_badge");
        ApplicationEx.setBadgeView(badgeView, "MAC_badge");
        updateBadgeState();

        tabLayout = (CustomTabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_content);
        brandImageView = (SimpleDraweeView) rootView.findViewById(R.id.ll_home_bigLOG);
        ViewGroup.LayoutParams layoutParams = brandImageView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        // The brand image is sized to a 4:3 box spanning the screen width; a 1080 px wide screen
        // gives 1080 * 3 / 4 = 810 px of height.
        layoutParams.height = (ScreenUtils.getScreenWidth(context) * 3) / 4;
        brandImageView.setLayoutParams(layoutParams);
    }

    private void initPager(View rootView) {
        pageFragments = new ArrayList<>();
        // The rent page receives the screen width; both page fragments are created once here and
        // handed out by the adapter.
        rentFragment = HomePageFragment_Rent.newInstance(ScreenUtils.getScreenWidth(context));
        entrustFragment = HomePageFragment_Entrust.newInstance();
        pageFragments.add(rentFragment);
        pageFragments.add(entrustFragment);
        // Child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new HomePageFragmentAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new CustomTabLayout.TabPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll frame of the pager, so each frame posts another delayed
                // focus clear.
                resetTabFocus();
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                //切换tab时，加载对应的广告
                if (position == 0) {
                    // Returning to page 0 redraws the cached brand image; since currentPage is
                    // already 0 here, onBrandImgDataReady draws instead of skipping.
                    onBrandImgDataReady(brandImageBean);
                } else if (1 == position) {
                    // Page 1 swaps in its own top picture only when an address was set, and drops
                    // the brand image's click handler so it does not open the rent link.
                    if (!StringUtils.isNull(topPicUrls[position])) {
                        brandImageView.setController(FrescoUtils.frescoController(topPicUrls[position]));
                        brandImageView.setOnClickListener(null);
                        if (!StringUtils.isNull(tabTitles[position])) {
                            tabLayout.getTabAt(position).setText(tabTitles[position]);
                        }
                    }
                }
                // Leaving for page 1 hides the big-search button; coming back to page 0 shows it
                // only if the scroll position is still under the threshold.
                if (position == 1 && bigSearchShown) {
                    animateBigSearch(false, true);
                } else if (position == 0 && !bigSearchShown && scrollRatio < 0.85) {
                    animateBigSearch(true, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                resetTabFocus();
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {
            }
        });
        // Binding the tabs to the pager makes the tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#444444"));
    }

    /**
     * 更新并显示Badge
     */
    private void updateBadgeState() {
        // Runs only for a logged-in user with a non-null contract list; a non-empty list with
        // contractState 1 also shows the contract sign dialog.
        if (ApplicationEx.instance.isLoginState()) {
            if (ApplicationEx.instance.getContracts() != null) {
                if (ApplicationEx.instance.getContracts().size() > 0) {
                    if (ApplicationEx.contractState == 1) {
                        new ContractSignDialog(getActivity()).showDialog();
                    }
                }
                // With contractState 1 or 2 and badges enabled, both badge keys are set to state
                // 1.
                if (ApplicationEx.contractState == 1 || ApplicationEx.contractState == 2) {
                    if (ApplicationEx.contractBadgeEnabled) {
                        ApplicationEx.setPackState(1, "MAC_badge");
                        ApplicationEx.setPackState(1, "MZFC_badge");
                    }
                }
            }
        }
    }

    /**
     * 品牌图数据就绪时设置顶部大图及其点击跳转
     *
     * @param newBrandImgBean
     */
    public void onBrandImgDataReady(final HomePageRentNew.DataBean.BrandImgBean.ContentBeanXXXXXXXXX newBrandImgBean) {
        // The data is cached before the checks so it survives while page 1 is showing; it is drawn
        // only when page 0 is current.
        brandImageBean = newBrandImgBean;
        SimpleDraweeView brandImageView = (SimpleDraweeView) rootView.findViewById(R.id.ll_home_bigLOG);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (newBrandImgBean != null && rootView != null && currentPage == 0) {
            if (brandImageView != null) {
                // The picture is requested resized to the screen's pixel dimensions.
                brandImageView.setController(FrescoUtils.frescoResizeController(newBrandImgBean.getPic(), dm.widthPixels, dm.heightPixels));
                brandImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // A click does nothing when the link is empty; otherwise it logs the click
                        // to both analytics trackers and opens the link in the web activity with
                        // the item's title.
                        if (!TextUtils.isEmpty(newBrandImgBean.getLink())) {
                            EventTracker.onClickEvent("homepage_brandpic");
                            MobclickAgent.onEvent(context, "homepage_brandpic");
                            JsBridgeWebActivity.start(context, newBrandImgBean.getTitle(), newBrandImgBean.getLink(),
                                false, "", "", false, false);
                        }
                    }
                });
            }
        } else if (newBrandImgBean == null && rootView != null) {
            // With null data the image is given an empty address and loses its click handler.
            brandImageView.setController(FrescoUtils.frescoResizeController("", dm.widthPixels, dm.heightPixels));
            brandImageView.setOnClickListener(null);
        }
    }

    //地址显示变化
    private void refreshCityText() {
        // Reads the city name from CityManager; called from onResume and from the "select_city"
        // broadcast.
        locationText.setText(CityManager.currentCityName);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every click rebuilds the search condition and refreshes the map bounds first, so
        // openSearch always starts from fresh values.
        loggedIn = ApplicationEx.instance.isLoginState();
        searchCondition = new SearchCondition();
        latlngArray = ApplicationEx.instance.getLatlng_array();

        // Bounds are copied only when the array has at least four entries; a shorter or null array
        // leaves them unset.
        if (latlngArray != null && latlngArray.length >= 4) {
            searchCondition.setMin_lat(String.valueOf(latlngArray[0]));
            searchCondition.setMin_lng(String.valueOf(latlngArray[1]));
            searchCondition.setMax_lat(String.valueOf(latlngArray[2]));
            searchCondition.setMax_lng(String.valueOf(latlngArray[3]));
        }

        switch (v.getId()) {
            //城市选择
            case R.id.tv_location:
                EventTracker.onEvent(context, "homepage_city");
                showCityPicker();
                break;
            //搜索框
            case R.id.tv_Search:
                EventTracker.onEvent(context, "homepage_searchbox");
                openSearch();
                break;
            //“我的”
            case R.id.iv_my_user:
                EventTracker.onEvent(context, "homepage_personalcenter");
                intent = new Intent(context, MyZaldeVexActivity.class);
                startActivity(intent);
                break;

            // 大搜索框
            case R.id.home_bigSearch:
                EventTracker.onEvent(context, "homepage_search");
                openSearch();
                break;

            default:
                break;
        }
    }

    /**
     * 打开搜索界面
     */
    private void openSearch() {
        // The user's position is added only when it lies within 2 degrees of the current city in
        // both latitude and longitude; for example, a city at 39.9 and a fix at 40.5 differ by 0.6
        // and pass.
        if (ApplicationEx.instance.getLocation() != null
            && Math.abs(ApplicationEx.instance.getLocation().getLatitude() - CityManager.getCurrentCity().getLat()) < 2
            && Math.abs(ApplicationEx.instance.getLocation().getLongitude() - CityManager.getCurrentCity().getLng()) < 2) {
            searchCondition.setClat(ApplicationEx.instance.getLocation().getLatitude() + "");
            searchCondition.setClng(ApplicationEx.instance.getLocation().getLongitude() + "");
        }
        intent = new Intent(context, NewHouseListActivity.class);
        intent.putExtra("searchCondition", searchCondition);
        startActivity(intent);
    }

    SelectCityPop cityPop = null;

    /**
     * 选择城市弹窗
     */
    private void showCityPicker() {
        // The city popup is created on first use and reused afterwards, anchored under the title
        // bar.
        if (cityPop == null) {
            cityPop = new SelectCityPop(context);
        }
        cityPop.show(titleBarLayout);
    }

    /**
     * Serves the two prebuilt page fragments; positions map to indexes of pageFragments and
     * tabTitles.
     */
    private class HomePageFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public HomePageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages until initPager has created the list.
            return pageFragments == null ? 0 : pageFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // tabTitles has two entries, matching the two fragments added in initPager.
            return tabTitles[position];
        }
    }

    // 重置Tab焦点
    private void resetTabFocus() {
        // Pulls focus onto the thin line view, including in touch mode, then releases it one
        // second later on the main looper.
        focusLine.setFocusable(true);
        focusLine.setFocusableInTouchMode(true);
        focusLine.requestFocus();
        focusLine.requestFocusFromTouch();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                focusLine.clearFocus();
            }
        }, 1000);
    }

    /**
     * Any broadcast with the "select_city" action refreshes the city label; other actions are
     * ignored.
     */
    private BroadcastReceiver cityChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("select_city")) {
                refreshCityText();
            }
        }
    };
}
