/*
 * Fragment for a service page that shows a CMS-driven banner and item grids alongside cards for
 * the user's assigned cleaner and keeper. initViews binds the views and arms pendingInit, and the
 * first setUserVisibleHint(true) after that runs initData once. initData registers a local
 * broadcast receiver, builds the pager, and starts four independent asynchronous loads: CMS
 * content, clean types, exclusive cleaner and steward. Each success callback writes into the bound
 * views, and the cleaner and steward loaders share the hasCleaner and hasKeeper flags that decide
 * the people card's visibility. The receiver repeats these loads when the city or the login state
 * changes, and onDestroy unregisters it and unbinds the views.
 */
package com.zaldevex.ziroomcustomer.newServiceList.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.network.HttpClient;
import com.jaltero.baselibrary.network.callback.HttpCallback;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.commonlibrary.login.LoginHelper;
import com.zaldevex.commonlibrary.widget.convenientbanner.ConvenientBanner;
import com.zaldevex.commonlibrary.widget.convenientbanner.holder.HolderCreator;
import com.zaldevex.commonlibrary.widget.convenientbanner.listener.OnItemClickListener;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.network.ApiUrls;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.SignUtil;
import com.zaldevex.ziroomcustomer.network.api.StewardApi;
import com.zaldevex.ziroomcustomer.network.parser.JsonArrayParser;
import com.zaldevex.ziroomcustomer.network.parser.JsonObjectParser;
import com.zaldevex.ziroomcustomer.network.parser.ListResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.network.parser.response.CmsDataParser;
import com.zaldevex.ziroomcustomer.home.HomePageFragment;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.my.model.MyStewardListEntity;
import com.zaldevex.ziroomcustomer.my.model.MySteweardInfoEntity;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.ChoiceServiceAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.HotRecommendAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.ServiceStoryAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.YoupinAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newServiceList.model.CmsPageEntity;
import com.zaldevex.ziroomcustomer.newServiceList.model.ExclusiveCleanerEntity;
import com.zaldevex.ziroomcustomer.newServiceList.model.ServiceItem;
import com.zaldevex.ziroomcustomer.newServiceList.view.BannerImageHolder;
import com.zaldevex.ziroomcustomer.newclean.cardpay.MyGridView;
import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;
import com.zaldevex.ziroomcustomer.util.CommonUtil;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.StatisticsUtil;
import com.zaldevex.ziroomcustomer.webview.JsBridgeWebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共服务页面
 */
public class HomeServicePageFragment extends HomePageFragment {
    @BindView(R.id.zi_banner_service)
      ConvenientBanner banner_service;//轮播图
    @BindView(R.id.line_cleaner)
      View line_cleaner;//保洁-管家分割线
    @BindView(R.id.ii_my_service_people)
    View ii_my_service_people;//我的服务管家
    @BindView(R.id.rl_service_cleaner)
    RelativeLayout rl_service_cleaner;//保洁
    @BindView(R.id.rl_service_keeper)
    RelativeLayout rl_service_keeper;//管家
    @BindView(R.id.line_keeper)
    View line_keeper;//管家
    @BindView(R.id.tv_to_cleaner)
    TextView tv_to_cleaner;//保洁联系按钮
    @BindView(R.id.tv_to_keeper)
    TextView tv_to_keeper;//管家联系按钮
    @BindView(R.id.ci_cleaner)
    SimpleDraweeView ci_cleaner;//保洁头像
    @BindView(R.id.ci_keeper)
    SimpleDraweeView ci_keeper;//管家头像
    @BindView(R.id.tv_cleaner_name)
    TextView tv_cleaner_name;//保洁
    @BindView(R.id.tv_keeper_name)
    TextView tv_keeper_name;//管家
    @BindView(R.id.tv_cleaner_score)
    TextView tv_cleaner_score;//保洁
    @BindView(R.id.tv_keeper_score)
    TextView tv_keeper_score;//管家
    @BindView(R.id.tv_cleaner_count)
    TextView tv_cleaner_count;//保洁
    @BindView(R.id.tv_my_keeper_count)
    TextView tv_my_keeper_count;//管家
    @BindView(R.id.tv_cleaner_desc)
    TextView tv_cleaner_desc;//保洁
    @BindView(R.id.tv_keeper_desc)
    TextView tv_keeper_desc;//管家
    @BindView(R.id.iv_cleaner_star1)
    ImageView iv_cleaner_star1;//保洁
    @BindView(R.id.iv_cleaner_star2)
    ImageView iv_cleaner_star2;//保洁
    @BindView(R.id.iv_cleaner_star3)
    ImageView iv_cleaner_star3;//保洁
    @BindView(R.id.iv_cleaner_star4)
    ImageView iv_cleaner_star4;//保洁
    @BindView(R.id.iv_cleaner_star5)
    ImageView iv_cleaner_star5;//保洁
    @BindView(R.id.iv_keeper_star1)
    ImageView iv_keeper_star1;//管家
    @BindView(R.id.iv_keeper_star2)
    ImageView iv_keeper_star2;//管家
    @BindView(R.id.iv_keeper_star3)
    ImageView iv_keeper_star3;//管家
    @BindView(R.id.iv_keeper_star4)
    ImageView iv_keeper_star4;//管家
    @BindView(R.id.iv_keeper_star5)
    ImageView iv_keeper_star5;//管家
    @BindView(R.id.ll_choice_youpin)
    LinearLayout ll_choice_youpin;//优品严选
    @BindView(R.id.gv_choice_youpin)
    MyGridView gv_choice_youpin;//优品严选
    @BindView(R.id.ll_choice_service)
    LinearLayout ll_choice_service;//精选服务
    @BindView(R.id.gv_choice_service)
    MyGridView gv_choice_service;//精选服务
    @BindView(R.id.ll_hot_recommend)
    LinearLayout ll_hot_recommend;//热门推荐
    @BindView(R.id.gv_hot_recommend)
    MyGridView gv_hot_recommend;//热门推荐
    @BindView(R.id.ll_service_story)
    LinearLayout ll_service_story;//服务故事
    @BindView(R.id.rv_service_story)
    RecyclerView rv_service_story;//服务故事
    @BindView(R.id.vp_ziroomer)
    ViewPager vp_ziroomer;
    @BindView(R.id.dotLayout)
    LinearLayout dotLayout;
    @BindView(R.id.line_banner)
    View line_banner;

    /**
     * Captured in initViews and used as the Context for every request, adapter, dimension
     * conversion and local broadcast in this class.
     */
    private FragmentActivity activity;
    private Unbinder unbinder;
    /**
     * Defaults to false and is set true only in initViews, so a visibility hint that arrives
     * before the views exist does nothing. It is cleared on the first visible hint, so initData
     * runs once per view binding.
     */
    private boolean pendingInit;
    /**
     * Index of the dot that is currently enabled. onPageSelected disables this dot after enabling
     * the new one.
     */
    private int lastPosition;
    /**
     * Picture URLs handed to the banner, cleared and refilled in order on each bindBanner call.
     */
    private List<String> bannerPics = new ArrayList<>();
    /**
     * Replaced wholesale by each clean-type response and may become null then. It is attached to
     * the home broadcast when it is non-null.
     */
    private List<CleanItem> cleanTypes = new ArrayList<>();  //当前用户的清洁服务项目
    private boolean hasCleanService = false; //当前用户是否开通家庭保洁
    private boolean hasZhengZuService = false; //是否整租户
    /**
     * Both presence flags are reset to false by their own loader before its request goes out, so a
     * row stays hidden until a response sets its flag again.
     */
    private boolean hasCleaner = false;  //当前用户是否有专属保洁阿姨
    private boolean hasKeeper = false;   //当前用户是否有专属管家
    private YoupinAdapter youpinAdapter;
    private HotRecommendAdapter hotRecommendAdapter;
    private ServiceStoryAdapter serviceStoryAdapter;
    /**
     * Child pages for the ViewPager. The adapter's getItem reads straight from this list.
     */
    private List<Fragment> pages = new ArrayList<>();
    /**
     * Set to the selected page index in onPageSelected.
     */
    private int currentPosition = 0;
    /**
     * Index of the dot that is enabled when the dots are first built. At 0, the first dot is lit.
     */
    private int dotIndex = 0;
    /**
     * These three lists back the CMS adapters. The bind methods replace them, and clearServiceData
     * empties whichever list is current.
     */
    private List<ServiceItem> youpinList = new ArrayList<>();
    private List<ServiceItem> hotRecommendList = new ArrayList<>();
    private List<ServiceItem> serviceStoryList = new ArrayList<>();

    public HomeServicePageFragment() {
        // Passes the page layout resource up to HomePageFragment.
        super(R.layout.fragment_common_service_page);
    }
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // initViews must run before initData, because the activity and the bound views are both
        // set here.
        activity = getActivity();
        pendingInit = true;
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void onTabChanged(int targetIndex, int currentIndex) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page becomes visible and initViews has armed the flag, which keeps
        // initData to one run.
        if(isVisibleToUser && pendingInit) {
            pendingInit = false;
            initData();
        }
    }

    private void initData() {
        // Starts from the current city before anything is registered or requested.
        setCity(CityManager.currentCity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("select_city");
        filter.addAction("com.zaldevex.commonlibrary.login.broadcast");
        // The receiver handles both actions. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(cityChangeReceiver, filter);
        initViewPager();

        // The first broadcast reports both services as not opened and carries the current
        // cleanTypes, which is the empty initial list at this point. The clean-types response
        // later sends the real flags.
        boolean nowisPmc=false;
        boolean nowisEmb=false;
        sendHomeBroadcast(nowisPmc,nowisEmb);
        // For these two city codes the choice-service section is hidden and its adapter is not
        // built. Other codes show it with helper-provided data.
        if ("330100".equals(CityManager.cityCode) || "320100".equals(CityManager.cityCode)) {
            ll_choice_service.setVisibility(View.GONE);
        } else {
            ll_choice_service.setVisibility(View.VISIBLE);
            initChoiceService();
        }
        // The four loads run concurrently, and their callbacks may arrive in any order.
        loadCmsData();
        loadCleanTypes();
        loadExclusiveCleaner();
        loadSteward();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Empties the list first, so a repeated call does not stack up duplicate pages.
        pages.removeAll(pages);
        pages.add(new ZiroomerItemOneFragment());
        pages.add(new ZiroomerItemTwoFragment());
        // The adapter reports a fixed count of 2, which matches the two pages added just above.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }
        };
        // Rebuilds the dots as one 6dp square per page with a 12dp left margin, each disabled at
        // first. The dot at dotIndex is then enabled, so with two pages dot 0 starts lit.
        dotLayout.removeAllViews();
        if (pages.size() > 0) {
            for (int i = 0; i < pages.size(); i++) {
                View view = new View(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(activity, 6), DensityUtil.dip2px(activity, 6));
                params.leftMargin = DensityUtil.dip2px(activity, 12);
                view.setEnabled(false);
                view.setBackgroundResource(R.drawable.point_service_page_bg);
                dotLayout.addView(view, params);
                // Runs in every loop pass, but it only needs dotIndex's child to exist, and at 0
                // that child exists after the first add.
                dotLayout.getChildAt(dotIndex).setEnabled(true);
            }
        }
        vp_ziroomer.setAdapter(pagerAdapter);
        vp_ziroomer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Enables the new dot before disabling the old one. For example, a swipe from page
                // 0 to page 1 lights dot 1, dims dot 0 and sets lastPosition to 1.
                dotLayout.getChildAt(position).setEnabled(true);
                dotLayout.getChildAt(lastPosition).setEnabled(false);
                lastPosition = position;
                currentPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 初始化精选服务
     */
    private void initChoiceService() {
        // The choice-service items come from ServiceChatHelper and not from CMS. A new adapter is
        // built on each call.
        List<ServiceItem> list = ServiceChatHelper.getChoiceServiceData();
        ChoiceServiceAdapter adapter = new ChoiceServiceAdapter(activity, list);
        gv_choice_service.setAdapter(adapter);
    }

    /**
     * The parameters shadow the fields of the same names. Their values are sent under the extras
     * isWeek and isZu, with page_type fixed to ziroomer.
     */
    private void sendHomeBroadcast(boolean hasCleanService, boolean hasZhengZuService) {
        Intent broadcastIntent = new Intent("com.zaldevex.ziroomcustomer.service.homepage.broadcast");
        broadcastIntent.putExtra("page_type", "ziroomer");
        broadcastIntent.putExtra("isWeek", hasCleanService);
        broadcastIntent.putExtra("isZu", hasZhengZuService);
        if (cleanTypes != null) {
            // The cast needs the list object to be Serializable at runtime. The initial ArrayList
            // is.
            broadcastIntent.putExtra("cleanList", (Serializable) cleanTypes);
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(broadcastIntent);
    }

    @Instrumented
    @OnClick({R.id.rl_service_cleaner, R.id.rl_service_keeper})
    public void onClick(View v) {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, v);
        if (v != null) {
            // Each card opens its own screen through ServiceChatHelper. A null view is ignored.
            switch (v.getId()) {
                case R.id.rl_service_cleaner:
                    ServiceChatHelper.toBiWeekActivity(activity);
                    break;
                case R.id.rl_service_keeper:
                    ServiceChatHelper.toMyKeeperActivity(activity);
                    break;
            }
        }
    }

    /**
     * Handles city changes by the action name. It also checks an integer type extra on every
     * intent, whatever its action.
     */
    private BroadcastReceiver cityChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("select_city")) {
                setCity(CityManager.currentCity);
                // With a network, CMS data and clean types are reloaded for the new city. Without
                // one, the CMS lists are emptied and the people card is hidden.
                if (CommonUtil.checkNet(activity)) {
                    loadCmsData();
                    loadCleanTypes();
                } else {
                    clearServiceData();
                }
                // Re-evaluated here because the city code may have changed. It uses the same two
                // codes as initData.
                if ("330100".equals(CityManager.cityCode) || "320100".equals(CityManager.cityCode)) {
                    ll_choice_service.setVisibility(View.GONE);
                } else {
                    ll_choice_service.setVisibility(View.VISIBLE);
                    initChoiceService();
                }
            }
            // A missing extra reads as 0, which matches neither 17 nor 7, so only intents that
            // carry one of those values reload the people data.
            int registerLogin = intent.getIntExtra("type", 0);
            if (registerLogin == 17) {
                // 1.获取当前的服务列表
                loadCleanTypes();
                // 2.获取当前的服务人员
                loadExclusiveCleaner();
                loadSteward();
            }
            int clearLoginInfo = intent.getIntExtra("type", 0);
            // Value 7 triggers the same three reloads as 17. Both loaders reset their flags first,
            // so the cards hide until new responses arrive.
            if (clearLoginInfo == 7) {
                // 清除之前的数据
                loadCleanTypes();
                loadExclusiveCleaner();
                loadSteward();
            }
        }
    };

    /**
     * 获取用户已开通的保洁服务
     */
    private void loadCleanTypes() {
        // A failure is ignored, so the previous cleanTypes, the flags and the last broadcast stay
        // in effect.
        String uid = ServiceChatHelper.getUid();
        OrderApi.getCleanTypeList(activity, uid, new HttpCallback<List<CleanItem>>(new ListResponseParser<CleanItem>
                (CleanItem.class, new CleanPayParser())) {
            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onSuccess(int code, List<CleanItem> list) {
                // Stored before the flags are computed, so the broadcast below carries this exact
                // list, or no list when it is null.
                cleanTypes = list; //记录当前用户的保洁类型
                hasCleanService = false; //每次进来首先置空
                hasZhengZuService = false;//每次进来首先置空
                // The broadcast is sent for every response, so a null or empty list reports both
                // services as not opened.
                if (cleanTypes != null && cleanTypes.size() > 0) {
                    for (CleanItem item : cleanTypes) {
                        // Matches exact serviceInfoId strings. The second flag also needs
                        // isZhengZu() to be true. For example, a list holding one item with the
                        // first id yields isWeek true and isZu false.
                        if ("ff8080813164497d01316483ef880023".equals(item.getServiceInfoId())) {
                            hasCleanService = true; //是否开通家庭保洁
                        }
                        if ("2c9084454b7835b0014b7841269101a9".equals(item.getServiceInfoId()) && item.isZhengZu()) {
                            hasZhengZuService = true; //是否开通整租
                        }
                    }
                }
                //发送对应的广播
                sendHomeBroadcast(hasCleanService, hasZhengZuService);
            }
        });
    }

    /**
     * 获取专属阿姨信息
     */
    private void loadExclusiveCleaner() {
        // Hides the cleaner row up front. If there is no user or no contract, no request is made
        // and the row stays hidden.
        hasCleaner = false;
        updateServicePeopleVisibility(hasCleaner, hasKeeper);
        UserInfo user = ApplicationEx.instance.getCurrentUser();
        List<Contract> contracts = ApplicationEx.instance.getContracts();
        if (user != null) {
            String uid = user.getUid();
            if (contracts != null && contracts.size() > 0) {
                // Only the first contract's hire and old codes are sent.
                String hire_contract_code = contracts.get(0).getHire_contract_code();
                String old_contract_code = contracts.get(0).getOld_contract_code();
                OrderApi.getExclusiveCleaner(activity, uid, hire_contract_code, old_contract_code, new HttpCallback<ExclusiveCleanerEntity>(new ObjectResponseParser<ExclusiveCleanerEntity>
                        (ExclusiveCleanerEntity.class, new CleanPayParser())) {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(int code, final ExclusiveCleanerEntity cleaner) {
                        // A reply that comes after the views are gone, or a null entity, leaves
                        // the cleaner row hidden.
                        if (cleaner != null && getView() != null) {
                            bindCleanerInfo(cleaner);
                        }
                    }
                });
            }
        }
    }

    /**
     * 绑定阿姨信息
     */
    private void bindCleanerInfo(final ExclusiveCleanerEntity cleaner) {
        // The row is shown only when a cleaner object exists. The appointment text below is
        // updated either way.
        if (cleaner.getCleaner() != null) {
            hasCleaner = true;
            updateServicePeopleVisibility(hasCleaner, hasKeeper);
            ci_cleaner.setController(FrescoUtils.frescoController(cleaner.getCleaner().getPortrait()));
            tv_cleaner_name.setText(cleaner.getCleaner().getName());
            // Rounds the score half up for the star count. 4.5 gives (int) 5.0, which is 5 stars,
            // and 4.4 gives 4. The score text then shows the unrounded value.
            ServiceChatHelper.getStar((int) (cleaner.getCleaner().getScore() + 0.5), iv_cleaner_star1, iv_cleaner_star2, iv_cleaner_star3, iv_cleaner_star4, iv_cleaner_star5);
            tv_cleaner_score.setText("" + cleaner.getCleaner().getScore());
            tv_cleaner_count.setText(cleaner.getCleaner().getServiceTimes() + "单");
            // The listener holds this response's entity, so a later binding replaces it with the
            // newer cleaner's number.
            tv_to_cleaner.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    CommonUtil.callPhone(activity, cleaner.getCleaner().getMobile());
                }
            });
        }
        if (cleaner.getAppointment() != null) {
            tv_cleaner_desc.setVisibility(View.VISIBLE);
            tv_cleaner_desc.setText("预约时间:" + cleaner.getAppointment().getDate() + "  " + (cleaner.getAppointment().getTimePeroid()));
        } else {
            // INVISIBLE rather than GONE, so the description keeps its space in the row.
            tv_cleaner_desc.setVisibility(View.INVISIBLE);
        }
    }

    private  void loadSteward(){
        // The steward data comes in two requests: the contract list first, then the info for its
        // first contract. The keeper row is hidden until the second one succeeds.
        hasKeeper=false;
        updateServicePeopleVisibility(hasCleaner,hasKeeper);
        UserInfo user = ApplicationEx.instance.getCurrentUser();
        List<Contract> contracts = ApplicationEx.instance.getContracts();
        if (user != null) {
            // This only requires a non-null contract list, whereas the cleaner load also needs at
            // least one contract. The contracts themselves are not sent here.
            if (contracts != null) {
                HttpClient.isLog(true);
                Map<String, String> param = new HashMap<String, String>();
                // The login token is the only parameter. SignUtil.getCommonHouseSign turns the map
                // into the signed parameters, and tag(this) tags the request with this fragment.
                param.put("token", LoginHelper.getToken(activity));
                HttpClient.get(ApiUrls.BASE_URL+StewardApi.CONTRACT_LIST).tag(this)
                        .params(SignUtil.getCommonHouseSign(param))
                        .enqueue(new HttpCallback<JSONArray>(new JsonArrayParser()) {
                            @Override
                            public void onFailure(Throwable e) {
                            }
                            @Override
                            public void onSuccess(int code, JSONArray json) {
                                // Parses the array through its JSON text into entities. Only the
                                // first entry's contract code is used.
                                List<MyStewardListEntity> list = JSON.parseArray(json.toString(),
                                        MyStewardListEntity.class);
                                if (list!=null && list.size()>0) {
                                    loadStewardInfo(list.get(0).getContractCode());

                                } else {
                                    // An empty or null list makes no second request, so the keeper
                                    // row stays hidden.
                                    showToast("");
                                }
                            }
                        });

            }
        }

    }

    private void loadStewardInfo(String contractCode){
        HttpClient.isLog(true);
        Map<String, String> param = new HashMap<String, String>();
        // Sends the token together with the contract code chosen in loadSteward, and signs them
        // the same way.
        param.put("token", LoginHelper.getToken(activity));
        param.put("contractCode", contractCode);
        HttpClient.get(ApiUrls.BASE_URL+StewardApi.STEWARD_INFO).tag(this)
                .params(SignUtil.getCommonHouseSign(param))
                .enqueue(new HttpCallback<JSONObject>(new JsonObjectParser()) {
                    @Override
                    public void onFailure(Throwable e) {
                    }
                    @Override
                    public void onSuccess(int code, JSONObject json) {
                        // A reply that comes after the page's views are gone is dropped.
                        if (getView() == null) {
                            return;
                        }
                        MySteweardInfoEntity myStewardInfoEntity = JSON.parseObject(json.toString(), MySteweardInfoEntity.class);
                        // The flag is set and the row is shown before the fields are filled. A
                        // null entity leaves the row hidden.
                        if (myStewardInfoEntity!=null) {
                            hasKeeper=true;
                            updateServicePeopleVisibility(hasCleaner,hasKeeper);
                            bindKeeperInfo(myStewardInfoEntity);

                        } else {
                            showToast("");
                        }
                    }
                });
    }

    /**
     * 绑定管家信息
     */
    private void bindKeeperInfo(final MySteweardInfoEntity keeper) {
        // The portrait loads through a Fresco controller, the same way as the cleaner's.
        ci_keeper.setController(FrescoUtils.frescoController(keeper.getPic()));
        // An empty or null name shows as blank text.
        if (TextUtils.isEmpty(keeper.getEmpName())){
            tv_keeper_name.setText("");
        }else {
            tv_keeper_name.setText(keeper.getEmpName());
        }
        // The star string is parsed as a float and rounded half up for the icons. "4.6" gives 5
        // stars with the text 4.6, and a missing value shows 5 stars with the text 5.
        if (!TextUtils.isEmpty(keeper.getStar())){
            float star=Float.parseFloat(keeper.getStar());
            ServiceChatHelper.getStar((int) (star + 0.5), iv_keeper_star1, iv_keeper_star2, iv_keeper_star3, iv_keeper_star4, iv_keeper_star5);
            tv_keeper_score.setText("" + star);
        }else{
            ServiceChatHelper.getStar(5, iv_keeper_star1, iv_keeper_star2, iv_keeper_star3, iv_keeper_star4, iv_keeper_star5);
            tv_keeper_score.setText("5");
        }


        // The praise value is appended as-is after the label.
        tv_my_keeper_count.setText("好评率"+keeper.getPraise());
        tv_keeper_desc.setText(keeper.getHouse_evaluation_introduction());
        // Like the cleaner button, this dials the number from the entity bound most recently.
        tv_to_keeper.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                CommonUtil.callPhone(activity, keeper.getPhoneMobile());
            }
        });
    }

    /**
     * 加载CMS后台数据
     */
    private void loadCmsData() {
        // The CMS URL comes from ServiceChatHelper. A failure leaves the sections as they were.
        final String cmsUrl = ServiceChatHelper.getCms_Url();
        OrderApi.getCommonJson(activity, cmsUrl, new HttpCallback<CmsPageEntity>(new ObjectResponseParser<CmsPageEntity>(CmsPageEntity.class, new CmsDataParser())) {
            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onSuccess(int code, CmsPageEntity cms) {
                // Binds only a non-null entity while the views still exist.
                if (cms != null && getView() != null) {
                    bindCmsData(cms);
                }
            }
        });
    }

    /**
     * 绑定数据
     */
    private void bindCmsData(CmsPageEntity cms) {
        //优品严选
        if (cms.getUpinEntrance() != null && cms.getUpinEntrance().size() > 0) {
            // Each of the four sections is shown only when its list is non-null and non-empty, and
            // is otherwise GONE. The sections do not depend on one another.
            ll_choice_youpin.setVisibility(View.VISIBLE);
            bindYoupinList(cms.getUpinEntrance());
        } else {
            ll_choice_youpin.setVisibility(View.GONE);
        }
        //banner
        if (cms.getLunboBanner() != null && cms.getLunboBanner().size() > 0) {
            banner_service.setVisibility(View.VISIBLE);
            bindBanner(cms.getLunboBanner());
        } else {
            banner_service.setVisibility(View.GONE);
        }

        //热门推荐
        if (cms.getHotRecommend() != null && cms.getHotRecommend().size() > 0) {
            ll_hot_recommend.setVisibility(View.VISIBLE);
            bindHotRecommend(cms.getHotRecommend());
        } else {
            ll_hot_recommend.setVisibility(View.GONE);
        }

        //服务故事
        if (cms.getSeverStory() != null && cms.getSeverStory().size() > 0) {
            ll_service_story.setVisibility(View.VISIBLE);
            bindServiceStory(cms.getSeverStory());
        } else {
            ll_service_story.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定优品严选数据
     */
    private void bindYoupinList(List<CmsPageEntity.UpinEntrance> youpinList) {
        // The parameter shadows the field. The field is pointed at the helper's converted list, so
        // clearServiceData later clears the list this adapter shows.
        this.youpinList = ServiceChatHelper.getYoupinData(youpinList);
        youpinAdapter = new YoupinAdapter(activity, this.youpinList);
        gv_choice_youpin.setAdapter(youpinAdapter);
    }

    /**
     * 绑定热门推荐数据
     */
    private void bindHotRecommend(List<CmsPageEntity.HotRecommend> hotList) {
        // This replaces the backing list and adapter on each CMS load, the same way as the youpin
        // grid.
        hotRecommendList = ServiceChatHelper.getHotRecommendData(hotList);
        hotRecommendAdapter = new HotRecommendAdapter(activity, hotRecommendList);
        // Sets a 6dp vertical gap between the grid rows before the adapter is attached.
        gv_hot_recommend.setVerticalSpacing(DensityUtil.dip2px(activity, 6));
        gv_hot_recommend.setAdapter(hotRecommendAdapter);
    }

    /**
     * 绑定服务故事数据
     */
    private void bindServiceStory(List<CmsPageEntity.ServiceStory> storyList) {
        // This replaces the backing list and adapter on each CMS load, the same way as the other
        // sections.
        serviceStoryList = ServiceChatHelper.getServiceStoryData(storyList);
        serviceStoryAdapter = new ServiceStoryAdapter(activity, serviceStoryList);
        // The stories scroll horizontally in a single row.
        rv_service_story.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_service_story.setAdapter(serviceStoryAdapter);
    }

    /**
     * 绑定顶部轮播图数据
     */
    private void bindBanner(final List<CmsPageEntity.Banner> banners) {
        // The pictures are collected in the same order as the banners, so a click position indexes
        // both lists.
        if (banners != null) {
            bannerPics.clear();
            for (int i = 0; i < banners.size(); i++) {
                bannerPics.add(banners.get(i).getPic());
            }
            // Sets the pages and the two indicator drawables, centred. The empty click listener
            // here is replaced a few lines below.
            banner_service.setPages(new HolderCreator<BannerImageHolder>() {
                @Override
                public BannerImageHolder createHolder() {
                    return new BannerImageHolder();
                }
            }, bannerPics).setPageIndicator(new int[]{R.drawable.point_normal_bg_banner, R.drawable.point_enable_bg_banner}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }
            });
            // Turns the pages automatically every 3000 ms.
            banner_service.startTurning(3000);
            banner_service.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Only positions 0 to 3 send an event, named life_banner1 to life_banner4.
                    // Later positions still open their page.
                    if (position < 4) {
                        StatisticsUtil.onEvent("life_banner" + (position + 1));
                    }
                    String bannerTitle = banners.get(position).getTitle();
                    String bannerUrl = banners.get(position).getUrl();
                    String bannerSubTitle = banners.get(position).getSubtitle();
                    String bannerPic = banners.get(position).getPic();
                    // Opens the banner's URL in the web screen, using that banner's title,
                    // subtitle and picture.
                    JsBridgeWebActivity.start(activity, bannerTitle, bannerUrl, true, bannerSubTitle,
                            bannerPic, false);
                }
            });
            if (null != bannerPics) {
                if (bannerPics.size() > 0) {
                    // With exactly one picture, the indicator and looping are switched off. With
                    // two or more, both are on.
                    if (bannerPics.size() == 1) {
                        banner_service.setPointViewVisible(false);
                        banner_service.setCanLoop(false);
                    } else {
                        banner_service.setPointViewVisible(true);
                        banner_service.setCanLoop(true);
                    }

                }
            }
        }
    }

    /**
     * 清除所有数据
     */
    private void clearServiceData() {
        // Empties each current list and notifies its adapter if one exists. Only the banner and
        // the people card are hidden here, and the hasCleaner and hasKeeper flags keep their
        // values.
        youpinList.clear();
        if (youpinAdapter != null) {
            youpinAdapter.notifyDataSetChanged();
        }
        banner_service.setVisibility(View.GONE);
        hotRecommendList.clear();
        if (hotRecommendAdapter != null) {
            hotRecommendAdapter.notifyDataSetChanged();
        }
        serviceStoryList.clear();
        if (serviceStoryAdapter != null) {
            serviceStoryAdapter.notifyDataSetChanged();
        }
        ii_my_service_people.setVisibility(View.GONE);

    }

    /**
     * 根据用户是否有保洁和管家更新保洁和管家布局的显示隐藏
     */
    private void updateServicePeopleVisibility(boolean hasCleaner, boolean hasKeeper) {
        // The parameters shadow the fields. The outer card shows when either person exists, and
        // each row follows its own flag. line_cleaner follows hasCleaner, while line_keeper is set
        // GONE in both branches.
        if (hasCleaner || hasKeeper) {
            ii_my_service_people.setVisibility(View.VISIBLE);
            if (hasCleaner) {
                rl_service_cleaner.setVisibility(View.VISIBLE);
                line_cleaner.setVisibility(View.VISIBLE);
            } else {
                rl_service_cleaner.setVisibility(View.GONE);
                line_cleaner.setVisibility(View.GONE);
            }
            if (hasKeeper) {
                rl_service_keeper.setVisibility(View.VISIBLE);
                line_keeper.setVisibility(View.GONE);
            } else {
                rl_service_keeper.setVisibility(View.GONE);
                line_keeper.setVisibility(View.GONE);
            }
        } else {
            ii_my_service_people.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销内存广播
        try {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(cityChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbinder.unbind();
    }

}
