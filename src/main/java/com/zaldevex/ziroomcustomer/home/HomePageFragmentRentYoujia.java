/*
 * Home page for the shared-rent section: a full-width brand banner sits above a two-tab pager that
 * holds a rent child page and an entrust child page. initViews builds the views, the pager and its
 * listeners, registers a city-change receiver, checks the device location and may show a
 * contract-sign dialog. The base class drives scrolling through onScrolled and onOffsetChanged,
 * which pin the tab strip and fade or move the search icon. HomeDataListener callbacks supply the
 * banner content and the extra search conditions that openSearch later puts into the house-list
 * Intent.
 */
package com.zaldevex.ziroomcustomer.home;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

import cn.testin.analysis.TestinApi;

import com.baidu.location.BDLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.growingio.android.sdk.collection.GrowingIO;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.model.City;
import com.zaldevex.ziroomcustomer.findhouse.NewHouseListActivity;
import com.zaldevex.ziroomcustomer.home.bean.ContentBean;
import com.zaldevex.ziroomcustomer.home.bean.MoreBean;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.signed.ContractSignDialog;
import com.zaldevex.ziroomcustomer.util.LocationManager;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.util.UrlUtil;
import com.zaldevex.ziroomcustomer.webview.JsBridgeWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房友家首页
 */
public class HomePageFragmentRentYoujia extends HomePageFragment implements HomeDataListener {
    /**
     * Banner sized to the full screen width with a 4:3 height; see initViews and onBrandImgReady.
     */
    private SimpleDraweeView brandImage;
    private ImageView searchIcon;
    /**
     * Tab strip whose background drawable marks the selected tab and whose Y position onScrolled
     * pins below the banner.
     */
    private LinearLayout tabLayout;
    private TextView tabAView;
    private TextView tabBView;
    private ViewPager viewPager;
    private HomePageFragmentChildRent rentFragment;
    private HomePageFragment_Entrust entrustFragment;
    /**
     * Pager pages in tab order: index 0 is the rent child, index 1 the entrust child;
     * HomePageAdapter reads this list directly.
     */
    private List<Fragment> fragments;

    /**
     * Text colors are parsed lazily on first use, with 0 meaning not yet set; switchTab gives the
     * selected label tabAColor and the other label tabBColor.
     */
    private int tabAColor;
    private int tabBColor;

    /**
     * Extra search data from onSearchConditionReady; stays null until that callback runs, and
     * openSearch then leaves out the "more" extra.
     */
    private MoreBean moreBean;
    /**
     * Set to 20% of the screen width, e.g. 216 px on a 1080 px screen.
     */
    private int sideMargin;

    /**
     * Mirrors setUserVisibleHint; handleLocation offers a city switch only while this is true.
     */
    private boolean userVisible = true;

    /**
     * The layout id goes to the base fragment, which is expected to inflate it and pass the root
     * to initViews.
     */
    public HomePageFragmentRentYoujia() {
        super(R.layout.fragment_home_rent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrowingIO mGrowingIO = GrowingIO.getInstance();
        // Registers this fragment with GrowingIO analytics under a page group and a page name.
        mGrowingIO.setPageGroup(this, "YZHomePage");
        mGrowingIO.setPS4(this, "友家首页");
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        brandImage = (SimpleDraweeView) rootView.findViewById(R.id.sdv_rent);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.ll_tab);
        tabAView = (TextView) rootView.findViewById(R.id.tv_tab_a);
        tabBView = (TextView) rootView.findViewById(R.id.tv_tab_b);
        viewPager = (ViewPager) rootView.findViewById(R.id.nsvp);

        // Sizes the banner before any image loads, so layout does not jump: a 1080 px screen gives
        // 1080 x 810.
        ViewGroup.LayoutParams params = brandImage.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth * 3 / 4;
        sideMargin = (int) (screenWidth * 0.2f);
        brandImage.setLayoutParams(params);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a Testin analytics event before the house list opens.
                TestinApi.track("bhzhomesearch");
                openSearch();
            }
        });

        setTabClickListeners();

        // Both child fragments are created here, each time views are built, and the adapter hands
        // out these exact instances.
        fragments = new ArrayList<>();
        rentFragment = HomePageFragmentChildRent.newInstance(2);
        entrustFragment = HomePageFragment_Entrust.newInstance();
        fragments.add(rentFragment);
        fragments.add(entrustFragment);

        // Keeps the pager from taking focus.
        viewPager.setFocusable(false);

        viewPager.setAdapter(new HomePageAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and programmatic setCurrentItem calls both land here, so tab styling
                // follows the page in either case.
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("select_city");
        // The receiver refreshes the city name when a "select_city" broadcast arrives; onDestroy
        // unregisters it.
        context.registerReceiver(cityReceiver, filter);

        // If a location fix is still in progress, wait for it; otherwise use the last location the
        // application stored right away.
        if (LocationManager.isLocating()) {
            LogUtil.d("HomePageFragmentRentYoujia", "====isLocating:true");
            LocationManager.addListener(new LocationManager.LocationListener() {
                @Override
                public void onReceiveLocation(boolean success, BDLocation locations) {
                    // The callback can arrive after the user leaves, so it is ignored unless the
                    // fragment is visible at that moment.
                    if (HomePageFragmentRentYoujia.this.isVisible()) {
                        handleLocation(locations);
                    }
                }
            });
        } else {
            LogUtil.d("HomePageFragmentRentYoujia", "====isLocating:false");
            handleLocation(ApplicationEx.instance.getLocation());
        }

        // Runs once per view build, after the pager and location handling are set up.
        checkSignedContracts();
    }

    /**
     * Each tab restyles itself at once and then moves the pager. The adapter-count guard skips
     * setCurrentItem when the page does not exist, so tapping tab B with one page only restyles.
     */
    private void setTabClickListeners() {
        tabAView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
                if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        tabBView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
                if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    protected void onLoadCity() {
        super.onLoadCity();
        // Shows the current city's name once the base class has loaded city data.
        updateCityName(CityManager.getCurrentCity().getName());
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // A refresh from the base class opens the house-list search instead of reloading this
        // page.
        openSearch();
    }

    /**
     * Index 0 styles tab A as selected and animates the search icon in; index 1 swaps the two
     * colors and animates it out. Any other index changes nothing.
     */
    private void switchTab(int index) {
        switch (index) {
            case 0:
                // The conditional assignment caches the parsed color in the field, so later calls
                // skip parsing.
                tabAView.setTextColor(tabAColor == 0 ? (tabAColor = Color.parseColor("#666666")) : tabAColor);
                tabBView.setTextColor(tabBColor == 0 ? (tabBColor = Color.parseColor("#999999")) : tabBColor);
                tabLayout.setBackgroundResource(R.drawable.bg_home_tab_a);
                showSearchIcon(false);
                break;
            case 1:
                tabAView.setTextColor(tabBColor == 0 ? (tabBColor = Color.parseColor("#999999")) : tabBColor);
                tabBView.setTextColor(tabAColor == 0 ? (tabAColor = Color.parseColor("#666666")) : tabAColor);
                tabLayout.setBackgroundResource(R.drawable.bg_home_tab_b);
                hideSearchIcon(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the city name each time the fragment resumes, since the city may have changed
        // on another screen.
        updateCityName(CityManager.getCurrentCity().getName());
    }

    @Override
    protected void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dy is the scroll offset from the base class. With a 1080 px screen the banner is 810 px
        // tall: at dy = 300 the tab strip stays at Y 810 and the icon moves up 300 px with the
        // content; at dy = 900 the strip is placed at Y 900 and the icon goes back to its base
        // position.
        if (dy >= screenWidth * 3 / 4) {
            tabLayout.setY(dy);
            searchIcon.setTranslationY(0f);
        } else {
            tabLayout.setY(screenWidth * 3 / 4);
            searchIcon.setTranslationY(-dy);
        }
    }

    @Override
    protected void onOffsetChanged(float factor) {
        super.onOffsetChanged(factor);
        // Only applies on the rent tab, where the search icon belongs.
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            float f = factor;
            if (f <= 0) {
                searchIcon.setVisibility(View.VISIBLE);
                searchIcon.setAlpha(1f);
                searchIcon.setTranslationY(0);
            } else if (f >= 1f) {
                searchIcon.setVisibility(View.GONE);
            } else if (f <= 0.85) {
                searchIcon.setVisibility(View.VISIBLE);
                float scrollFactor = f / 85f * 100;
                searchIcon.setAlpha(1f - scrollFactor * scrollFactor * scrollFactor);
            } else {
                searchIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the fragment is destroyed before initViews registered the receiver,
        // unregisterReceiver throws IllegalArgumentException, which is caught here.
        try {
            context.unregisterReceiver(cityReceiver);
        } catch (IllegalArgumentException e) {
            // receiver was not registered
        }
    }

    @Override
    public void onBrandImgReady(final ContentBean content) {
        // With content, loads its picture resized to the banner's bounds and opens its link in the
        // web activity on tap; an empty link makes the tap do nothing.
        if (content != null && brandImage != null) {
            String uri = UrlUtil.makeUrl(content.getPic());
            brandImage.setController(FrescoUtils.frescoResizeController(uri, screenWidth, screenWidth * 3 / 4));
            brandImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(content.getLink())) {
                        JsBridgeWebActivity.start(context, content.getTitle(), content.getLink(), false, "", "", false);
                    }
                }
            });
        } else if (brandImage != null) {
            // Without content, loads an empty URI and removes the click listener, so a banner from
            // earlier content is not left clickable.
            brandImage.setController(FrescoUtils.frescoResizeController("", screenWidth, screenWidth * 3 / 4));
            brandImage.setOnClickListener(null);
        }
    }

    @Override
    public void onSearchConditionReady(MoreBean moreBean) {
        this.moreBean = moreBean;
    }

    /**
     * Builds a SearchCondition from the stored bounding box and, if it is close enough, the user's
     * position, then starts the house list along with any extra data from moreBean.
     */
    private void openSearch() {
        SearchCondition searchCondition = new SearchCondition();
        double[] latlng_array = ApplicationEx.instance.getLatlng_array();
        // The array is read as min lat, min lng, max lat, max lng and is used only when it has at
        // least four entries.
        if (latlng_array != null && latlng_array.length >= 4) {
            searchCondition.setMin_lat(latlng_array[0] + "");
            searchCondition.setMin_lng(latlng_array[1] + "");
            searchCondition.setMax_lat(latlng_array[2] + "");
            searchCondition.setMax_lng(latlng_array[3] + "");
        }
        // only pass the user's position when it lies near the current city
        if (ApplicationEx.instance.getLocation() != null
                && Math.abs(ApplicationEx.instance.getLocation().getLatitude() - CityManager.getCurrentCity().getLat()) < 2.0
                && Math.abs(ApplicationEx.instance.getLocation().getLongitude() - CityManager.getCurrentCity().getLng()) < 2.0) {
            // Reached only when latitude and longitude each differ from the city's center by less
            // than 2 degrees; otherwise the search carries no user position.
            searchCondition.setClat("" + ApplicationEx.instance.getLocation().getLatitude());
            searchCondition.setClng("" + ApplicationEx.instance.getLocation().getLongitude());
        }
        Intent intent = new Intent(context, NewHouseListActivity.class);
        intent.putExtra("searchCondition", searchCondition);
        if (moreBean != null) {
            intent.putExtra("more", moreBean);
        }
        startActivity(intent);
    }

    /**
     * Strips a trailing "市" from the located city name so it matches CityManager's names. The
     * dialog opens only if a city matches, it is not the same object as the current city, and the
     * user can see the fragment.
     */
    private void handleLocation(BDLocation location) {
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            String locationCity = location.getCity();
            if (locationCity.endsWith("市")) {
                locationCity = locationCity.substring(0, locationCity.length() - 1);
            }
            LogUtil.d("HomePageFragmentRentYoujia", "====" + locationCity);
            final City city = CityManager.getCityByName(locationCity);
            LogUtil.d("HomePageFragmentRentYoujia", "====city is null:" + (city == null));
            if (city != null && city != CityManager.getCurrentCity() && userVisible) {
                showCitySwitchDialog(city);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * Builds the dialog from a shared layout: the left button dismisses it, and the right button
     * is made visible and switches to the given city's code before dismissing.
     */
    private void showCitySwitchDialog(final City city) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_common, null);
        TextView content = (TextView) v.findViewById(R.id.tv_content);
        TextView left = (TextView) v.findViewById(R.id.btn_left);
        content.setText("系统当前定位城市是" + city.getName() + "，是否切换到" + city.getName());
        left.setText("否");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView right = (TextView) v.findViewById(R.id.btn_right);
        v.findViewById(R.id.v_divider).setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);
        right.setText("是");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityManager.changeCity(city.getCode());
                dialog.dismiss();
            }
        });
        // The dialog is shown before its window is resized and given its content view. The width
        // is 245 dp converted to pixels with rounding: density 3 gives 245 * 3 + 0.5 = 735.5,
        // which becomes 735.
        dialog.show();
        Window dm = dialog.getWindow();
        WindowManager.LayoutParams attributes = dm.getAttributes();
        float scale = context.getResources().getDisplayMetrics().density;
        attributes.width = (int) (245 * scale + 0.5f);
        dm.setAttributes(attributes);
        dialog.getWindow().setContentView(v);
    }

    private void checkSignedContracts() {
        // The dialog needs all of: a logged-in user, a non-empty contract list, and
        // ApplicationEx.signedDialogFlag equal to 1.
        if (ApplicationEx.instance.isLoginState() && ApplicationEx.instance.getContracts() != null && ApplicationEx.instance.getContracts().size() > 0 && ApplicationEx.signedDialogFlag == 1) {
            new ContractSignDialog(context).showDialog();
        }
    }

    /**
     * Fades the icon in over 300 ms. With fromTop it also slides down from half its own height
     * above; otherwise it grows from 80% and slides in from one width to the right.
     */
    private void showSearchIcon(boolean fromTop) {
        if (searchIcon != null) {
            searchIcon.setVisibility(View.VISIBLE);
        }

        AnimationSet set = new AnimationSet(true);

        AlphaAnimation a = new AlphaAnimation(0, 1);
        set.addAnimation(a);

        if (fromTop) {
            TranslateAnimation t = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(t);
        } else {
            ScaleAnimation s = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(s);
            TranslateAnimation t = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(t);
        }

        set.setDuration(300);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (searchIcon != null) {
                    searchIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (searchIcon != null) {
            searchIcon.startAnimation(set);
        }
    }

    /**
     * Mirror of showSearchIcon: fades out over 300 ms, either sliding up by half its height or
     * shrinking to 80% while sliding one width right. The icon is made visible first and set to
     * GONE once the animation starts.
     */
    private void hideSearchIcon(boolean toTop) {
        if (searchIcon != null) {
            searchIcon.setVisibility(View.VISIBLE);
        }
        AnimationSet set = new AnimationSet(true);

        AlphaAnimation a = new AlphaAnimation(1, 0);
        set.addAnimation(a);

        if (toTop) {
            TranslateAnimation t = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f);
            set.addAnimation(t);
        } else {
            ScaleAnimation s = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            set.addAnimation(s);
            TranslateAnimation t = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            set.addAnimation(t);
        }

        set.setDuration(300);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (searchIcon != null) {
                    searchIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (searchIcon != null) {
            searchIcon.startAnimation(set);
        }
    }

    /**
     * Serves the fragments list built in initViews; getCount returns 0 while that list is null.
     */
    private class HomePageAdapter extends FragmentPagerAdapter {
        public HomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * Reacts only to the "select_city" action and shows the name of whichever city CityManager now
     * reports as current.
     */
    private BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("select_city")) {
                updateCityName(CityManager.getCurrentCity().getName());
            }
        }
    };
}
