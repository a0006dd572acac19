/*
 * Shows a home page with a brand image sized to 3:4 of the screen width, a two-tab header and a
 * ViewPager holding a rent child fragment and an entrust fragment. Tab clicks and page swipes both
 * go through updateTabs, which recolours the tabs, swaps the tab background and animates the
 * search icon. The onScroll and onScrollProgress overrides pin the tab bar under the image and
 * fade the search icon. initView registers a "select_city" receiver that onDestroy unregisters,
 * and compares the located city with the current one to offer a switch. Searching builds a
 * SearchCondition from stored bounds, a nearby location and the last MoreBean received, then opens
 * the house list.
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
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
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
 * 首页整租
 */
public class HomePageFragmentRentZz extends HomePageFragment implements HomeDataListener {
	/**
	 * Sized in initView to screen width by 3/4 of it, and loaded or cleared in onBrandImgReady.
	 */
	private SimpleDraweeView brandImage;
	private ImageView searchIcon;
	private LinearLayout tabLayout;
	private TextView tabRentView, tabEntrustView;
	private ViewPager viewPager;
	/**
	 * Backs RentPagerAdapter: index 0 is the rent child, index 1 the entrust fragment. It stays
	 * null until initView, so getCount reports 0 before then.
	 */
	private List<Fragment> fragments;
	private HomePageFragmentChildRent childRentFragment;
	private HomePageFragment_Entrust entrustFragment;
	/**
	 * Filled lazily by updateTabs, where 0 means not parsed yet. Despite the names, tabRentColor
	 * is always given to the selected tab and tabEntrustColor to the unselected one.
	 */
	private int tabRentColor, tabEntrustColor;
	/**
	 * Holds 20% of the screen width, truncated by the int cast before being stored, e.g. 1080 px
	 * gives 216.0.
	 */
	private float tabMargin;

	public HomePageFragmentRentZz() {
		super(R.layout.fragment_home_rent);
	}
    /**
     * Last value from onSearchConditionReady; while null, openHouseList adds no "more" extra.
     */
    private MoreBean moreBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    // Tags this page for GrowingIO analytics with a page group and a page name.
	    GrowingIO growingIO = GrowingIO.getInstance();
	    growingIO.setPageGroup(this, "YZHomePage");
	    growingIO.setPS4(this, "整租首页");
    }

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		brandImage = (SimpleDraweeView) rootView.findViewById(R.id.sdv_rent);
		searchIcon = (ImageView) rootView.findViewById(R.id.iv_search);
		tabLayout = (LinearLayout) rootView.findViewById(R.id.ll_tab);
		tabRentView = (TextView) rootView.findViewById(R.id.tv_tab_a);
		tabEntrustView = (TextView) rootView.findViewById(R.id.tv_tab_b);
		viewPager = (ViewPager) rootView.findViewById(R.id.nsvp);
		ViewGroup.LayoutParams params = brandImage.getLayoutParams();
		//设置3:4的宽高比
		params.width = screenWidth;
		// Integer math multiplies before dividing, e.g. 1080 px wide gives 810 px high; the same
		// expression is the tab bar threshold in onScroll.
		params.height = screenWidth * 3 / 4;
		tabMargin = (int) (screenWidth * 0.2f);

		brandImage.setLayoutParams(params);
		searchIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
                TestinApi.track("bzzhomesearch");
				openHouseList();
			}
		});

		// The click listeners read viewPager only when clicked, so binding them before the adapter
		// is set is harmless; they also check the adapter count.
		bindTabClicks();

		// The list must be filled before setAdapter, because the adapter reads it for both its
		// count and its items.
		fragments = new ArrayList<>();
		childRentFragment = HomePageFragmentChildRent.newInstance(3);
		entrustFragment = HomePageFragment_Entrust.newInstance();
		fragments.add(childRentFragment);
		fragments.add(entrustFragment);
		viewPager.setFocusable(false);
		viewPager.setAdapter(new RentPagerAdapter(getChildFragmentManager()));
		// Keeps the tab look in step when the user swipes instead of tapping a tab.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				updateTabs(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		IntentFilter filter = new IntentFilter();
		filter.addAction("select_city");
		// Registered on the host context; onDestroy undoes this and tolerates a missing
		// registration.
		context.registerReceiver(cityChangeReceiver, filter);

		//处理定位
		if (LocationManager.isLocating()) {
			LogUtil.d("HomePageFragmentOrigin", "====isLocating:true");
			LocationManager.addListener(new LocationManager.LocationListener() {
				@Override
				public void onReceiveLocation(boolean isSuccess, BDLocation location) {
					if (isVisible()) {
						handleLocation(location);
					}
				}
			});
		} else {
			LogUtil.d("HomePageFragmentOrigin", "====isLocating:false");
			handleLocation(ApplicationEx.instance.getLocation());
		}
		checkSignedDialog();
	}

	/**
	 * Each tab updates its look first, then moves the pager only if that page exists. Any index
	 * other than 0 or 1 is never passed here.
	 */
	private void bindTabClicks() {
		tabRentView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				updateTabs(0);
				if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
					viewPager.setCurrentItem(0);
				}
			}
		});

		tabEntrustView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				updateTabs(1);
				if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
					viewPager.setCurrentItem(1);
				}
			}
		});
	}

	@Override
	protected void refresh() {
		super.refresh();
		// Assumes CityManager always has a current city, since getName is called on it directly.
		setCityName(CityManager.getCurrentCity().getName());
	}

	@Override
	protected void onSearch() {
		super.onSearch();
		openHouseList();
	}

	/**
	 * Index 0 selects rent: dark text on the rent tab, the tab_a background, and the search icon
	 * animated in. Index 1 animates the icon out first, then swaps the colours and uses the tab_b
	 * background. Any other index changes nothing.
	 */
	private void updateTabs(int index) {
		switch (index) {
			case 0:
				tabRentView.setTextColor(tabRentColor == 0 ? ((tabRentColor = Color.parseColor("#666666"))) : tabRentColor);
				tabEntrustView.setTextColor(tabEntrustColor == 0 ? ((tabEntrustColor = Color.parseColor("#999999"))) : tabEntrustColor);
				tabLayout.setBackgroundResource(R.drawable.bg_home_tab_a);
				animateSearchIn(false);
				break;
			case 1:
				animateSearchOut(false);
				tabRentView.setTextColor(tabEntrustColor == 0 ? ((tabEntrustColor = Color.parseColor("#999999"))) : tabEntrustColor);
				tabEntrustView.setTextColor(tabRentColor == 0 ? ((tabRentColor = Color.parseColor("#666666"))) : tabRentColor);
				tabLayout.setBackgroundResource(R.drawable.bg_home_tab_b);
				break;
		}
	}

	/**
	 * FragmentPagerAdapter asks getItem only for pages it has not yet created, and here it always
	 * returns the instances already built in initView.
	 */
	private class RentPagerAdapter extends FragmentPagerAdapter {

		public RentPagerAdapter(FragmentManager fm) {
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

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the title in case the city changed while another screen was on top.
		setCityName(CityManager.getCurrentCity().getName());
	}

	/**
	 * t is the vertical scroll offset. Below the image height the tab bar stays at that height and
	 * the search icon moves up with the content; past it the bar follows t, which pins it on
	 * screen. E.g. width 1080 gives threshold 810: t=500 puts the bar at 810 and shifts the icon
	 * by -500, while t=900 puts the bar at 900 and resets the icon.
	 */
	@Override
	public void onScroll(int l, int t) {
		super.onScroll(l, t);
		if (t >= screenWidth * 3 / 4) {
			tabLayout.setY(t);
			searchIcon.setTranslationY(0);
		} else {
			tabLayout.setY(screenWidth * 3 / 4);
			searchIcon.setTranslationY(-t);
		}
	}

	/**
	 * Acts only on the rent page. At progress 0 or below the icon is fully shown, at 1 or above it
	 * is gone, and between 0.85 and 1 it is also gone. Up to 0.85, value is progress/0.85 and
	 * alpha is 1 - value³, so the fade starts slowly: progress 0.425 gives value 0.5 and alpha
	 * 0.875, and progress 0.85 gives alpha 0.
	 */
	@Override
	protected void onScrollProgress(float progress) {
		super.onScrollProgress(progress);
		if (viewPager != null && viewPager.getCurrentItem() == 0) {
			if(progress<=0){
				searchIcon.setVisibility(View.VISIBLE);
				searchIcon.setAlpha(1.0f);
				searchIcon.setTranslationY(0);
			}else if(progress>=1){
				searchIcon.setVisibility(View.GONE);
			}else if(progress<=0.85){
				searchIcon.setVisibility(View.VISIBLE);
				//让动画开始时，icon显示变化较慢，之后加速显示
				float value = progress / 85f *100;
				searchIcon.setAlpha(1-value*value*value);
 			}else {
				searchIcon.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when the receiver was never
		// registered or is already gone, and that case is swallowed.
		try {
			context.unregisterReceiver(cityChangeReceiver);
		} catch (IllegalArgumentException e) {
			//attempt to unregister a receiver already unregistered 会出现的一个异常
		}
	}

	/**
	 * A non-null bean loads its picture resized to the 3:4 box, and a tap opens its link in the
	 * web activity only when the link is non-empty. A null bean loads an empty URL and removes the
	 * click listener. Before initView, brandImage is null and nothing happens.
	 */
	@Override
	public void onBrandImgReady(final ContentBean contentBean) {
		if (contentBean != null && brandImage != null) {
			String url = UrlUtil.makeUrl(contentBean.getPic());
			DraweeController controller = FrescoUtils.frescoResizeController(url, screenWidth, screenWidth * 3 / 4);
			brandImage.setController(controller);
			brandImage.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					if (!TextUtils.isEmpty(contentBean.getLink()))
						JsBridgeWebActivity.start(context, contentBean.getTitle(), contentBean.getLink(), false, "",
								"", false);
				}
			});
		} else if (brandImage != null) {
			DraweeController controller = FrescoUtils.frescoResizeController("", screenWidth, screenWidth * 3 / 4);
			brandImage.setController(controller);
			brandImage.setOnClickListener(null);
		}
	}

	@Override
	public void onSearchConditionReady(MoreBean moreBean) {
        this.moreBean = moreBean;
	}

    /**
     * Bounds are copied only when the array has at least four entries, read as min lat, min lng,
     * max lat, max lng. The user's position is added as the centre only if it lies within 2
     * degrees of the current city in both latitude and longitude. E.g. latitude 39.9 against a
     * city at 31.2 differs by 8.7, so no centre is set.
     */
    protected void openHouseList() {
        SearchCondition condition = new SearchCondition();
        double[] m = ApplicationEx.instance.getLatlng_array();
        if (m != null && m.length >= 4) {
            condition.setMin_lat(String.valueOf(m[0]));
            condition.setMin_lng(String.valueOf(m[1]));
            condition.setMax_lat(String.valueOf(m[2]));
            condition.setMax_lng(String.valueOf(m[3]));
        }
        if (ApplicationEx.instance.getLocation() != null && Math.abs(ApplicationEx.instance.getLocation().getLatitude() - CityManager.getCurrentCity().getLat()) < 2 && Math.abs(ApplicationEx.instance.getLocation().getLongitude() - CityManager.getCurrentCity().getLng()) < 2) {
            condition.setClat(ApplicationEx.instance.getLocation().getLatitude() + "");
            condition.setClng(ApplicationEx.instance.getLocation().getLongitude() + "");
        }
        Intent intent = new Intent(context, NewHouseListActivity.class);
        intent.putExtra("searchCondition", condition);
        if(moreBean!=null)intent.putExtra("more",moreBean);
        startActivity(intent);
    }
    /**
     * Null locations and empty city names are ignored. One trailing 市 is removed before the
     * lookup. The dialog appears only for a known city that is not the current city object (a
     * reference comparison) and only while the page is user-visible.
     */
    private void handleLocation(BDLocation location) {
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            String cityName = location.getCity();
            if (cityName.endsWith("市")) {
                cityName = cityName.substring(0, cityName.length() - 1);
            }
            LogUtil.d("HomePageFragmentOrigin", "====" + cityName);
            City city = CityManager.getCityByName(cityName);
            LogUtil.d("HomePageFragmentOrigin", "====city is null:" + (city == null));
            if (city != null && city != CityManager.getCurrentCity()) {
                if (isUserVisible) {
                    showCityChangeDialog(city);
                }
            }
        }
    }

	//针对ViewPager，只显示当前位置的Fragment会触发定位
	private boolean isUserVisible = true;

	/**
	 * Records the pager visibility hint for handleLocation to check before showing the city
	 * dialog.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isUserVisible = isVisibleToUser;
	}

	/**
	 * "否" only dismisses. "是" switches the city by code and then dismisses, so the switch happens
	 * before the dialog goes away.
	 */
	private void showCityChangeDialog(final City city) {
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		View view= LayoutInflater.from(context).inflate(R.layout.layout_dialog_common,null);
		TextView contentView= (TextView) view.findViewById(R.id.tv_content);
		TextView leftTextView = (TextView) view.findViewById(R.id.btn_left);
		contentView.setText("系统当前定位城市是" + city.getName() + "，是否切换到" + city.getName());
		leftTextView.setText("否");
		leftTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				dialog.dismiss();
			}
		});
		TextView rightTextView= (TextView) view.findViewById(R.id.btn_right);
		View divider= view.findViewById(R.id.v_divider);
		divider.setVisibility(View.VISIBLE);
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText("是");
		rightTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				CityManager.changeCity(city.getCode());
				dialog.dismiss();
			}
		});
		// dialog is declared as AlertDialog and is non-null, so this check always takes the
		// VdsAgent.showDialog branch.
		if (!(dialog instanceof AlertDialog)) {
			dialog.show();
		} else {
			VdsAgent.showDialog(dialog);
		}
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// 窗口的宽度
		float density = context.getResources().getDisplayMetrics().density;
		// Converts 245 dp to pixels with rounding, e.g. density 3.0 gives 735.5, stored as 735.
		lp.width = (int) (245*density+0.5f);
		// 将属性设置给窗体
		window.setAttributes(lp);
		// The custom layout replaces the window content after the dialog has been shown and sized.
		dialog.getWindow().setContentView(view);
	}

	/**
	 * Shows the contract dialog only when the user is logged in, has at least one contract, and
	 * the app-wide flag equals 1.
	 */
	private void checkSignedDialog() {
		if (ApplicationEx.instance.isLoginState() && ApplicationEx.instance.getContracts() != null && ApplicationEx.instance.getContracts().size() > 0 && ApplicationEx.contractDialogFlag == 1) {
			new ContractSignDialog(context).showDialog();
		}
	}
	/**
	 * 动画插入search按钮
	 */
	private void animateSearchIn(boolean rent){
		// With rent true the icon fades in while sliding down from half its own height above; with
		// false it fades in, grows from 80% and slides in from one width to the right. Only false
		// is passed in this class. Either way the set runs for 300 ms.
		if(searchIcon!=null){
			searchIcon.setVisibility(View.VISIBLE);
		}
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alphaAnimation=new AlphaAnimation(0, 1);
		set.addAnimation(alphaAnimation);
		if(rent){
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0.0f);
			set.addAnimation(translateAnimation);
		}else {
			ScaleAnimation scaleAnimation=new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f);

			set.addAnimation(scaleAnimation);
			set.addAnimation(translateAnimation);
		}
		set.setDuration(300);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if(searchIcon!=null){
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
		if(searchIcon!=null){
			searchIcon.startAnimation(set);
		}
	}
	/**
	 * 动画删除search按钮
	 */
	private void animateSearchOut(boolean rent){
		// Mirrors animateSearchIn: rent true slides up by half its height, while false shrinks to
		// 80% and slides one width to the right, fading out either way. The icon is set to GONE
		// when the animation starts, so it stays hidden once the animation finishes.
		if(searchIcon!=null){
			searchIcon.setVisibility(View.VISIBLE);
		}
		AnimationSet set = new AnimationSet(true);
		AlphaAnimation alphaAnimation=new AlphaAnimation(1, 0);
		set.addAnimation(alphaAnimation);
		if(rent){
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.5f);
			set.addAnimation(translateAnimation);
		}else {
			ScaleAnimation scaleAnimation=new ScaleAnimation(1f, 0.8f, 1f,0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f);

			set.addAnimation(scaleAnimation);
			set.addAnimation(translateAnimation);
		}
		set.setDuration(300);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if(searchIcon!=null){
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
		if(searchIcon!=null){
			searchIcon.startAnimation(set);
		}
	}
	/**
	 * Refreshes the displayed city name whenever a "select_city" broadcast arrives while
	 * registered.
	 */
	private BroadcastReceiver cityChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("select_city")) {
				setCityName(CityManager.getCurrentCity().getName());
			}
		}
	};

}
