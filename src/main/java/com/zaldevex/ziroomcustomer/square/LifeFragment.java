/*
 * Shows the life tab: a banner carousel with dot indicators, a recommendation list and shortcut
 * rows that open other screens. onCreateView inflates the layout, looks up views, wires clicks and
 * registers a receiver for the "select_city" broadcast, which onDestroy unregisters.
 * onActivityCreated shows a cover image in place of the carousel, then asks GuanJiaApi for banner
 * and activity data, passing it the fragment's handler. refreshBannerViews turns the banners list
 * into one ImageView and one dot per entry. The pager adapter and onPageSelected share homeData
 * and currentPosition to pick pages and keep the selected dot enabled.
 */
package com.zaldevex.ziroomcustomer.square;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.contract.New_ZaldevexClubActivity;
import com.zaldevex.ziroomcustomer.contract.ZaldevexGuestActivity;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.home.ZiRuWebViewActivity;
import com.zaldevex.ziroomcustomer.home.adapter.LifeRecommendAdapter;
import com.zaldevex.ziroomcustomer.model.LifeBanner;
import com.zaldevex.ziroomcustomer.model.LifeInfo;
import com.zaldevex.ziroomcustomer.util.AvatarLoader;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.widget.HorizontalInnerViewPager;

import java.util.ArrayList;
import java.util.List;

public class LifeFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, android.view.View.OnClickListener {
    private Context context;

    private BannerPagerAdapter bannerAdapter = new BannerPagerAdapter();
    /**
     * One ImageView per banner, appended by refreshBannerViews; its size is the page count and the
     * modulo base for every position lookup.
     */
    List<ImageView> homeData = new ArrayList<ImageView>();
    /**
     * Index of the dot currently enabled; onPageSelected disables it before replacing it.
     */
    int currentPosition = 0;
    HorizontalInnerViewPager homepageViewPager;// 广告栏
    LinearLayout pointcontainer;
    LinearLayout homePage_pointLayout;
    /**
     * Source for refreshBannerViews; each entry gives one page image and one dot.
     */
    List<LifeBanner> banners = new ArrayList<LifeBanner>();
    List<LifeInfo> lifeInfos = new ArrayList<LifeInfo>();
    ImageView coverImage;
    private Handler handler = new LifeFragmentHandler(this);
    private BroadcastReceiver cityReceiver = new CityChangeReceiver(this);
    ListView recommendList;
    private LinearLayout characters_ll;
    private LinearLayout communityActivity_ll;//社区活动
    private LinearLayout newsLl;//news
    TextView recommendMoreView;//更多
    LifeRecommendAdapter recommendAdapter;

    private Intent intent;

    /**
     * Set from each banner in turn during refreshBannerViews, so after the loop they hold the
     * values of the last banner.
     */
    private String types;
    private String url;
    private String activityId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = View.inflate(getActivity(), R.layout.activity_main_lifefragment, null);
        findView(rootView);
        bindListener();
        IntentFilter cityChangeIntentFilter = new IntentFilter();
        cityChangeIntentFilter.addAction("select_city");
        // Registered on the host activity and paired with the unregister in onDestroy.
        getActivity().registerReceiver(cityReceiver, cityChangeIntentFilter);
        return rootView;
    }

    private void bindListener() {
        characters_ll.setOnClickListener(this);
        communityActivity_ll.setOnClickListener(this);
        newsLl.setOnClickListener(this);
        recommendMoreView.setOnClickListener(this);
    }


    private void findView(View inflate) {
        pointcontainer = (LinearLayout) inflate.findViewById(R.id.lldd);
        homePage_pointLayout = (LinearLayout) inflate
                .findViewById(R.id.ll_point_group1);
        homepageViewPager = (HorizontalInnerViewPager) inflate
                .findViewById(R.id.view_pager_homepage);
        homepageViewPager.setFocusable(true);
        homepageViewPager.setFocusableInTouchMode(true);
        homepageViewPager.requestFocus();
        coverImage = (ImageView) inflate
                .findViewById(R.id.iv_cover);
        recommendList = (ListView)inflate.findViewById(R.id.lv_life_recommend);
        characters_ll = (LinearLayout) inflate.findViewById(R.id.ll_characters);
        communityActivity_ll = (LinearLayout) inflate.findViewById(R.id.ll_community_activity);
        newsLl = (LinearLayout) inflate.findViewById(R.id.ll_ziru_news);
        recommendMoreView = (TextView) inflate.findViewById(R.id.tv_reconmand_more);
        recommendAdapter = new LifeRecommendAdapter(context,lifeInfos);
        recommendList.setAdapter(recommendAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before the requests so the cover image stands in for the carousel while data loads
        // or when offline.
        checkNetworkState();
        loadLifeData();
    }

    /**
     * Starts both requests back to back, passing the same handler to each.
     */
    final void loadLifeData(){
        GuanJiaApi.getLifeBanner(handler);
        GuanJiaApi.getLifeActivity(handler);
    }

    private void checkNetworkState() {
        // 判断网络的状态
        boolean net = checkNet(getActivity());
        // Either way the carousel is hidden and the cover shown; only the online branch puts the
        // loading picture on the cover, and only the offline branch warns the user.
        if (!net) {
            Toast.makeText(getActivity(), "网络请求失败，请检查您的网络设置",
                    Toast.LENGTH_LONG).show();
            coverImage.setVisibility(View.VISIBLE);
            homepageViewPager.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setBackgroundResource(R.drawable.pic_loading);
            homepageViewPager.setVisibility(View.GONE);
        }
    }


    final void refreshBannerViews() {
        // Old dots are cleared first so the dot row is rebuilt from the current banners.
        homePage_pointLayout.removeAllViews();
        AvatarLoader loader = new AvatarLoader();
        for (int i = 0; i < banners.size(); i++) {
            ImageView imageView = new ImageView(ApplicationEx.instance);
            homeData.add(imageView);
            loader.setBackground(banners.get(i).getPic(), imageView);
            View view = new View(ApplicationEx.instance);
            // Each dot is 8dp square with a 7dp left gap and starts disabled, so only the one
            // enabled below stands out.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(ApplicationEx.instance, 8),
                    DensityUtil.dip2px(getActivity(), 8));
            params.leftMargin = DensityUtil.dip2px(getActivity(), 7);
            view.setLayoutParams(params);
            view.setEnabled(false);
            view.setBackgroundResource(R.drawable.point_bg);
            homePage_pointLayout.addView(view);
            types = banners.get(i).getTypes();
            url = banners.get(i).getUrl();
            activityId = banners.get(i).getActivity_id();
        }
        homepageViewPager.setAdapter(bannerAdapter);
        homepageViewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        // Needs at least currentPosition + 1 banners, since getChildAt returns null for an index
        // past the last dot.
        homePage_pointLayout.getChildAt(currentPosition).setEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     *  当ViewPager的页签被切换的时候执行
     */
    @Override
    public void onPageSelected(int position) {
        // Example with 3 images, currentPosition 0 and position 4: 4 % 3 = 1, so dot 1 is enabled,
        // dot 0 disabled, and currentPosition becomes 1.
        homePage_pointLayout.getChildAt(position % homeData.size()).setEnabled(
                true);
        homePage_pointLayout.getChildAt(currentPosition).setEnabled(false);
        currentPosition = position % homeData.size();
    }

    // 广告轮播的适配器
    class BannerPagerAdapter extends PagerAdapter {

        /**
         * Returns the enclosing fragment for code that holds only the adapter.
         */
        LifeFragment fragment() {
            return LifeFragment.this;
        }

        @Override
        public int getCount() {
            // Both results of the condition are homeData.size(), so the pager has exactly one page
            // per image and positions run from 0 to size - 1.
            return homeData.size() == 1 ? homeData.size() : homeData.size();
        }

        /**
         * Pages are keyed by the view itself, because instantiateItem returns the ImageView as the
         * page object.
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // 当前的view和上一个object是否相等
            return arg0 == arg1;
        }

        // 当ViewPager中的page即将被移除的时候调用此方法，页面视图保留不移除
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        // 在 ViewPager中生成每个page的UI控件 (重要)
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // destroyItem leaves views attached, so a reused ImageView may still sit in the pager;
            // removing it first keeps addView from rejecting a view that already has a parent, and
            // removeView on a view that is not a child does nothing.
            if (((ViewPager) container).getChildCount() == homeData
                    .size()) {
                ((ViewPager) container).removeView(homeData
                        .get(position % homeData.size()));

            }
            LifeFragment.this.homepageViewPager.removeView(homeData.get(position
                    % homeData.size()));
            // 添加
            LifeFragment.this.homepageViewPager.addView(homeData.get(position
                    % homeData.size()));
            // 设置一个点击事件
            homeData.get(position % homeData.size()).setOnClickListener(new BannerItemClickListener(this, position));

            // The returned view becomes the page key checked by isViewFromObject.
            return homeData.get(position % homeData.size());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example if onCreateView never ran, and that case is ignored.
            getActivity().unregisterReceiver(cityReceiver);
        } catch (IllegalArgumentException e) {
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_characters:
                intent = new Intent(context, ZaldevexGuestActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_community_activity:
            // The community row and the more link fall through to the same club screen.
            case R.id.tv_reconmand_more:
                intent = new Intent(context, New_ZaldevexClubActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_ziru_news:
                intent = new Intent(context, ZiRuWebViewActivity.class);

                // Extras handed to the web view screen: the key ziru with value ziruNew, and the
                // title text shown for the news page.
                intent.putExtra("ziru", "ziruNew");
                intent.putExtra("title", "栖家NEWS");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
