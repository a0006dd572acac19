/*
 * Shows the detail page for one whole-home listing and forwards the user's actions on it to
 * EntireDetailPresenter. onCreate reads the intent extras, binds the views, wires the listeners
 * and then creates the presenter, which loads the data. The presenter later calls back into the
 * public show, bind and set methods, which fill the page sections. Clicks are routed through
 * onClick to presenter calls, each paired with an analytics event. Some state lives on the
 * activity between those callbacks: the keeper info used by the contact button, the photo category
 * indexes used by the carousel indicators, and the countdown timer that gates the sign button.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.findhouse.HouseRecommendAdapter;
import com.zaldevex.ziroomcustomer.findhouse.SpaceConfigAdapter;
import com.zaldevex.ziroomcustomer.findhouse.model.EntireDetailRecommend;
import com.zaldevex.ziroomcustomer.findhouse.presenter.EntireDetailPresenter;
import com.zaldevex.ziroomcustomer.findhouse.presenter.model.EntireHouseDetail;
import com.zaldevex.ziroomcustomer.widget.ExpandableTextViewNewLine;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.ListUtil;
import com.zaldevex.ziroomcustomer.util.ScreenUtils;
import com.zaldevex.ziroomcustomer.util.TimeUtil;
import com.zaldevex.ziroomcustomer.home.ScanPhotoActivity;
import com.zaldevex.ziroomcustomer.home.ZiRuWebViewActivity;
import com.zaldevex.ziroomcustomer.model.GuanImInfo;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.widget.CycleViewPager;
import com.zaldevex.ziroomcustomer.widget.FourItemLayout;
import com.zaldevex.ziroomcustomer.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 整租详情
 */

public class EntireDetailActivity extends BaseActivity implements View
        .OnClickListener, ObservableScrollView.OnScrollChangedCallback {

    /**
     * Kept so initPresenter can hand the same launch intent to the presenter.
     */
    private Intent intent;
    /**
     * Read from the "house_id" extra and attached to every analytics event as "houseCODE"; it may
     * be null if the extra is missing.
     */
    private String houseId;//房源ID

    private ObservableScrollView scrollView;
    private LinearLayout headerLayout;        //标题栏
    private ImageView correctImage;           //修正图片
    private ImageView backImage;              //返回图片
    private ImageView shareImage;             //分享图片
    private RelativeLayout cycleLayout;       //轮播图层
    private CycleViewPager cycleViewPager;    //轮播图控件
    private LinearLayout imgIndexLayout;      //类目布局

    /**
     * Maps each photo category label to the carousel position where that category starts; it is
     * also handed to ScanPhotoActivity through a static field when a photo is tapped.
     */
    private Map<String, Integer> photoIndexMap;//类目map
    private TextView signText;                //签约按钮
    private LinearLayout signLayout;          //签约倒计时
    private TextView signTextBig;             //签约-大数字
    private TextView signTextSmall;           //签约-下部文字
    private EntireDetailPresenter presenter;
    private LinearLayout recommendLayout;     //猜您喜欢布局
    private RecyclerView recommendRecyclerView;//猜您喜欢控件
    private HouseRecommendAdapter recommendAdapter;//猜您喜欢适配器
    private RelativeLayout rootLayout;        //根布局
    private TextView titleText;               //房屋名称
    private TextView rentalText;              //租金
    private TextView unitText;                //租金单位
    private TextView quarterPayFlag;          //季付flag
    private int screenWidth;                  //屏幕宽度
    private int dividerPx;                    //1dp对应的像素
    private FourItemLayout tagLayout;         //标签
    private LinearLayout houseInfoLayout;     //房屋信息
    private LinearLayout spaceInfoLayout;     //空间信息
    private TextView floorTotalText;          //楼层
    private TextView bedroomParlorText;       //室厅
    private TextView areaText;                //面积
    private TextView faceText;                //朝向
    private TextView subwayPrimaryText;       //附近地铁站
    private TextView payTypeText;             //支付方式
    private TextView titleTextView;           //房屋名称
    private TextView spaceAreaText;           //房间面积
    private TextView spaceFaceText;           //房间朝向
    private TextView spaceConfigNameText;     //空间配置标题
    private GridView spaceConfigGrid;          //空间配置列表
    private ExpandableTextViewNewLine introducedText;//房屋描述
    private TextView spaceConfigAllText;      //空间配置
    private LinearLayout spaceConfigList;     //空间配置列表
    private TextView ensuresAllText;          //保障方案
    private LinearLayout serviceIntro1Layout;
    private LinearLayout serviceIntro2Layout;
    private LinearLayout serviceIntro3Layout;
    private LinearLayout serviceIntro4Layout;
    private TextView buildTimeText;          //建造年代
    private TextView buildTypeText;          //建筑类型
    private TextView warmTypeText;           //供暖类型
    private TextView greenRateText;          //绿化率
    private SimpleDraweeView mapImage;       //地图
    private ImageView mapCenterImage;        //中心点-动画
    private TextView aroundAllText;          //周边配套
    private LinearLayout subwayDistanceList;  //地铁列表
    private RelativeLayout keeperLayout;      //管家布局
    private GuanImInfo keeperInfo;            //管家信息
    private SimpleDraweeView keeperImage;     //管家头像
    private TextView keeperNameText;          //管家姓名
    private TextView keeperDescText;          //管家描述
    private TextView keeperContactText;       //联系管家
    private LinearLayout addAlternateLayout;  //收藏
    private TextView appointingText;          //预约
    /**
     * Holds the "SIGNBACK" extra; goBack opens MainActivity instead of finishing only when this
     * equals "SIGNBACK".
     */
    private String signBack = "";
    /**
     * Set once the error ViewStub has been inflated, because a ViewStub can only be inflated once.
     */
    private boolean errorInflated = false;
    private ViewStub errorStub;               //错误页面
    private ImageView emptyImage;             //错误页面图片
    private ImageView errorBackImage;         //返回键
    private TextView emptyText;               //错误页面文字
    /**
     * Start position of each category, added in the same order as indicatorViews so index i refers
     * to the same category in both lists.
     */
    private List<Integer> photoPositions = new ArrayList<>();//类目起始位置
    private List<String> photoNames = new ArrayList<>();     //图片列表
    private List<TextView> indicatorViews = new ArrayList<TextView>();
    /**
     * Index into indicatorViews of the highlighted category; it keeps its previous value when no
     * range matches the new position.
     */
    private int currentIndicator = 0;
    /**
     * Only one timer is kept: showTimeCount cancels the old one before replacing it, and onDestroy
     * cancels it.
     */
    private SignCountDownTimer countDownTimer;

    /**
     * Notes:准备数据
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a fixed order: initIntent must run first because initViews uses
        // screenWidth. initListeners needs the views found by initViews. initPresenter comes last
        // so that data callbacks find every view bound.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_entire_house_detail);
        //初始化数据
        initIntent();
        // Logged after initIntent so that houseId is already set for the event's "houseCODE"
        // value.
        onEvent("NC_entire_detail_visit");
        //初始化页面元素
        initViews();
        //初始化监听器
        initListeners();
        //初始化presenter
        initPresenter();
    }

    /**
     * Notes:初始化数据
     */
    private void initIntent() {
        intent = getIntent();
        houseId = intent.getStringExtra("house_id");
        signBack = intent.getStringExtra("SIGNBACK");
        // Screen width in pixels; it sizes the carousel and the recommendation list.
        screenWidth = ScreenUtils.getScreenWidth(EntireDetailActivity.this);
        // Pixel count for 1dp, e.g. 3 on a density-3 screen.
        dividerPx = DensityUtil.dip2px(this, 1);
    }

    /**
     * Notes:初始化元素
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.entire_detail_root);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
        headerLayout = (LinearLayout) findViewById(R.id.ll_header);
        correctImage = (ImageView) findViewById(R.id.iv_correct);
        backImage = (ImageView) findViewById(R.id.iv_back);
        shareImage = (ImageView) findViewById(R.id.iv_share);
        cycleLayout = (RelativeLayout) findViewById(R.id.rv_cycle);
        // The carousel is full width with a 4:3 aspect; on a 1080px-wide screen it becomes 1080 x
        // 810.
        android.widget.LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, screenWidth * 3 / 4);
        cycleLayout.setLayoutParams(lp);
        // The carousel is a fragment, so it is looked up through the fragment manager rather than
        // findViewById, and it can be null.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager().findFragmentById(R.id.cycleViewPager);
        if (cycleViewPager != null) {
            // Excludes the carousel fragment from GrowingIO's automatic tracking, and only when
            // the fragment was found.
            GrowingIO.getInstance().ignoreFragment(EntireDetailActivity.this, cycleViewPager);
        }
        imgIndexLayout = (LinearLayout) findViewById(R.id.lv_imgIndex);
        recommendLayout = (LinearLayout) findViewById(R.id.in_recomand_list);
        recommendRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_horizontal);
        // A horizontal manager makes the "guess you like" list scroll sideways.
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        llManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRecyclerView.setLayoutManager(llManager);
        tagLayout = (FourItemLayout) findViewById(R.id.housedetail_houseinfo_ll_tag);
        houseInfoLayout = (LinearLayout) findViewById(R.id.housedetail_houseinfo);
        spaceInfoLayout = (LinearLayout) findViewById(R.id.housedetail_houseinfo_space);
        titleText = (TextView) findViewById(R.id.housedetail_houseinfo_tv_title);
        rentalText = (TextView) findViewById(R.id.housedetail_houseinfo_tv_rental);
        unitText = (TextView) findViewById(R.id.tv_unit);
        quarterPayFlag = (TextView) findViewById(R.id.quarter_pay_flag);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        payTypeText = (TextView) findViewById(R.id.tv_pay_type);
        areaText = (TextView) findViewById(R.id.area);
        bedroomParlorText = (TextView) findViewById(R.id.bedroom_parlor);
        floorTotalText = (TextView) findViewById(R.id.floor_total);
        faceText = (TextView) findViewById(R.id.face);
        subwayPrimaryText = (TextView) findViewById(R.id.subway_primary);
        spaceAreaText = (TextView) findViewById(R.id.space_area);
        spaceFaceText = (TextView) findViewById(R.id.space_face);
        spaceConfigGrid = (GridView) findViewById(R.id.space_config);
        spaceConfigNameText = (TextView) findViewById(R.id.space_config_name);
        introducedText = (ExpandableTextViewNewLine) findViewById(R.id.housing_introduced);
        spaceConfigAllText = (TextView) findViewById(R.id.house_spaceconfig_all);
        spaceConfigList = (LinearLayout) findViewById(R.id.house_spaceconfig_list);
        subwayDistanceList = (LinearLayout) findViewById(R.id.subway_distance_list);
        keeperLayout = (RelativeLayout) findViewById(R.id.ll_keeper);
        keeperImage = (SimpleDraweeView) findViewById(R.id.housedetail_housekeeper_img);
        // Sets the keeper avatar's scale type and its placeholder drawable before any image URL
        // arrives.
        FrescoUtils.frescoHierarchyController(keeperImage,ScalingUtils.ScaleType.CENTER_INSIDE ,R.drawable.myinfo_avatar);
        keeperNameText = (TextView) findViewById(R.id.housedetail_housekeeper_name);
        keeperDescText = (TextView) findViewById(R.id.housedetail_housekeeper_desc);
        keeperContactText = (TextView) findViewById(R.id.housedetail_housekeeper_contact);
        ensuresAllText = (TextView) findViewById(R.id.house_ensures_all);
        serviceIntro1Layout = (LinearLayout) findViewById(R.id.ll_housedetail_new_serviceintro1);
        serviceIntro2Layout = (LinearLayout) findViewById(R.id.ll_housedetail_new_serviceintro2);
        serviceIntro3Layout = (LinearLayout) findViewById(R.id.ll_housedetail_new_serviceintro3);
        serviceIntro4Layout = (LinearLayout) findViewById(R.id.ll_housedetail_new_serviceintro4);
        buildTimeText = (TextView) findViewById(R.id.tv_findlife_buildTime);
        buildTypeText = (TextView) findViewById(R.id.tv_findlife_buildType);
        warmTypeText = (TextView) findViewById(R.id.tv_findlife_warmType);
        greenRateText = (TextView) findViewById(R.id.tv_findlife_greenRate);
        mapImage = (SimpleDraweeView) findViewById(R.id.iv_map);
        FrescoUtils.frescoHierarchyController(mapImage, R.drawable.appoint_see_order_default);
        mapCenterImage = (ImageView) findViewById(R.id.iv_mapecenter);
        aroundAllText = (TextView) findViewById(R.id.house_around_all);
        addAlternateLayout = (LinearLayout) findViewById(R.id.ll_addAlternate);
        appointingText = (TextView) findViewById(R.id.tv_appointing);
        signText = (TextView) findViewById(R.id.tv_sign);
        signLayout = (LinearLayout) findViewById(R.id.ll_sign);
        signTextBig = (TextView) findViewById(R.id.tv_signText_big);
        signTextSmall = (TextView) findViewById(R.id.tv_signText_small);
        // The error layout stays uninflated until showError first runs.
        errorStub = (ViewStub) findViewById(R.id.stub_error);
    }

    /**
     * Notes:初始化监听
     */
    private void initListeners() {
        // Scroll changes come back through onScroll, which fades the header.
        scrollView.setOnScrollChangedCallback(this);
        correctImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        payTypeText.setOnClickListener(this);
        spaceConfigAllText.setOnClickListener(this);
        ensuresAllText.setOnClickListener(this);
        mapImage.setOnClickListener(this);
        aroundAllText.setOnClickListener(this);
        addAlternateLayout.setOnClickListener(this);
        appointingText.setOnClickListener(this);
        signText.setOnClickListener(this);
        // Tapping the title opens the presenter's house-code dialog (see onClick).
        titleText.setOnClickListener(this);
        keeperContactText.setOnClickListener(this);
        serviceIntro1Layout.setOnClickListener(this);
        serviceIntro2Layout.setOnClickListener(this);
        serviceIntro3Layout.setOnClickListener(this);
        serviceIntro4Layout.setOnClickListener(this);
    }

    /**
     * Notes:初始化presenter
     */
    private void initPresenter() {
        // The presenter gets the launch intent and this activity; loadData starts the load whose
        // results come back through the public methods below.
        presenter = new EntireDetailPresenter(this, intent);
        presenter.loadData();
    }

    /**
     * Notes:设置房间信息
     */
    public void showHouseInfo(EntireHouseDetail.DataBean dataBean) {
        //设置房间名称、租金等
        houseInfoLayout.setVisibility(View.VISIBLE);
        // showHouseInfo and showSpaceInfo swap between the whole-house panel and the single-room
        // panel, so the last one called decides which panel is visible.
        spaceInfoLayout.setVisibility(View.GONE);
        titleText.setText(dataBean.getName());
        // Prefixes the price with the currency sign U+00A5, e.g. price 5800 shows as "¥5800".
        rentalText.setText(String.valueOf("\u00A5" + dataBean.getPrice()));
        unitText.setText(dataBean.getPrice_unit());
        // Builds "floor/total层", e.g. floor 6 of 18 gives "6/18层".
        floorTotalText.setText(dataBean.getFloor() + "/" + dataBean.getFloor_total() + "层");
        bedroomParlorText.setText(dataBean.getBedroom() + "室" + dataBean.getParlor() + "厅");
        areaText.setText(dataBean.getArea() + "㎡");
        faceText.setText(dataBean.getFace());
        subwayPrimaryText.setText(dataBean.getSubway_primary());
        titleTextView.setText(dataBean.getName());
        // The price note is shown in parentheses only when it is non-empty; otherwise its view is
        // hidden entirely.
        if (!TextUtils.isEmpty(dataBean.getPrice_desc())) {
            quarterPayFlag.setVisibility(View.VISIBLE);
            quarterPayFlag.setText("("+dataBean.getPrice_desc()+")");
        } else {
            quarterPayFlag.setVisibility(View.GONE);
        }
        //设置标签
        showTags(dataBean.getTags());
        //房屋介绍
        introducedText.setText(dataBean.getIntroduction());
    }

    /**
     * Notes:房间配置列表
     *
     * @param spaceConfigs
     */
    public void showSpaceConfig(List<EntireHouseDetail.DataBean.SpaceBean> spaceConfigs) {
        // Each room gets one inflated row that is appended to spaceConfigList; existing rows are
        // not removed first.
        if (!ListUtil.isEmpty(spaceConfigs)) {
            for (EntireHouseDetail.DataBean.SpaceBean spaceBean : spaceConfigs) {
                LinearLayout spaceLayout = (LinearLayout) LayoutInflater.from(EntireDetailActivity.this).inflate
                        (R.layout.layout_housedetail_space_config, null);
                TextView spaceName = (TextView) spaceLayout.findViewById(R.id.space_name);
                TextView spaceDesc = (TextView) spaceLayout.findViewById(R.id.config_desc);
                spaceName.setText(spaceBean.getName());
                // Joins area, facing and config text, skipping empty parts; area 12, face "南" and
                // empty config give "12㎡，  南".
                String desc = spaceBean.getArea() + "㎡";
                if (!TextUtils.isEmpty(spaceBean.getFace())) {
                    desc += "，  " + spaceBean.getFace();
                }
                if (!TextUtils.isEmpty(spaceBean.getConfig_desc())) {
                    desc += "，  " + spaceBean.getConfig_desc();
                }
                spaceDesc.setText(desc);
                spaceConfigList.addView(spaceLayout);
            }
        }
    }

    /**
     * Notes:整租房间详情
     */
    public void showSpaceInfo(EntireHouseDetail.DataBean.SpaceBean spaceBean) {
        // A null room leaves both panels as they were.
        if (spaceBean != null) {
            //显示布局
            houseInfoLayout.setVisibility(View.GONE);
            spaceInfoLayout.setVisibility(View.VISIBLE);
            List<EntireHouseDetail.DataBean.SpaceBean.ConfigBean> config = spaceBean.getConfig();
            //设置面积、朝向、标题
            spaceAreaText.setText("面积:  " + spaceBean.getArea() + "㎡");
            if (!TextUtils.isEmpty(spaceBean.getFace())) {
                spaceFaceText.setVisibility(View.VISIBLE);
                spaceFaceText.setText("朝向:  " + spaceBean.getFace());
            } else {
                spaceFaceText.setVisibility(View.GONE);
            }
            spaceConfigNameText.setText(spaceBean.getName() + "配置");
            //设置配置图标
            if (config != null && config.size() >= 1) {
                spaceConfigGrid.setVisibility(View.VISIBLE);
                spaceConfigNameText.setVisibility(View.VISIBLE);
                // A new adapter is built on every call, so the grid always shows the latest room's
                // config.
                SpaceConfigAdapter adapter = new SpaceConfigAdapter(EntireDetailActivity.this, config);
                spaceConfigGrid.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                spaceConfigGrid.setVisibility(View.GONE);
                spaceConfigNameText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Notes:查找生活
     */
    public void setFindLife(EntireHouseDetail.DataBean.ResblockBean resblockBean) {
        // A null block leaves the whole neighbourhood section untouched.
        if (resblockBean != null) {
            //设置信息
            buildTimeText.setText(resblockBean.getBuild_year() == null ? "" : resblockBean.getBuild_year());
            buildTypeText.setText(resblockBean.getBuild_type() == null ? "" : resblockBean.getBuild_type());
            warmTypeText.setText(resblockBean.getHeating_type() == null ? "" : resblockBean.getHeating_type());
            greenRateText.setText(resblockBean.getGreening_ratio() == null ? "" : resblockBean.getGreening_ratio());
            //设置地铁距离
            List<String> subways = resblockBean.getSubway();
            // One row is added per subway entry after any rows already present.
            if (!ListUtil.isEmpty(subways)) {
                for (int i = 0; i < subways.size(); i++) {
                    LinearLayout subwayLayout = (LinearLayout) LayoutInflater.from(EntireDetailActivity.this).inflate
                            (R.layout.layout_housedetail_subway_item, null);
                    TextView subwayText = (TextView) subwayLayout.findViewById(R.id.tv_subway_distance);
                    View subwayLine = subwayLayout.findViewById(R.id.tv_subway_distance_line);
                    subwayText.setText(subways.get(i));
                    // The last row's divider is made INVISIBLE rather than GONE, so the row keeps
                    // its height but shows no trailing line.
                    if (i == subways.size() - 1) {
                        subwayLine.setVisibility(View.INVISIBLE);
                    }
                    subwayDistanceList.addView(subwayLayout);
                }
            }
            //设置地图
            String location = resblockBean.getLng() + "," + resblockBean.getLat();
            int height = 0;
            // The static map request is capped at 900px wide and is always half as tall; a 1080px
            // screen gives 900 x 450, a 720px screen gives 720 x 360.
            int width = Math.min(getResources().getDisplayMetrics().widthPixels, 900);
            height = width / 2;
            String mapUr = "http://api.map.baidu.com/staticimage?width=" + width + "&height=" + height + "&center=" +
                    location + "&zoom=19";
            mapImage.setController(FrescoUtils.frescoController(mapUr));
            //显示中心点动画
            ScaleAnimation anim = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(1500);
            anim.setRepeatCount(99999);
            // The animation is attached to the view and then started explicitly.
            mapCenterImage.setAnimation(anim);
            anim.start();
        }
    }

    /**
     * Notes:房屋标签
     *
     * @param tags
     */
    private void showTags(List<EntireHouseDetail.DataBean.TagsBean> tags) {
        // Clearing first means each call replaces the tags instead of adding to them.
        tagLayout.removeAllViews();
        tagLayout.setChildTextLength(7);
        if (!ListUtil.isEmpty(tags)) {
            for (int i = 0; i < tags.size(); i++) {
                TextView tagTextView = (TextView) View.inflate(EntireDetailActivity.this, R.layout
                        .view_housedetail_entire_tag_item, null);
                tagTextView.setText(tags.get(i).getTitle());
                tagLayout.addView(tagTextView);
            }
        }
    }

    /**
     * Notes:轮播图
     *
     * @param nameList
     * @param indexMap
     */
    public void bindLunboTu(List<String> nameList, Map<String, Integer> indexMap) {
        // Kept for photoClickListener, which hands it to ScanPhotoActivity.
        photoIndexMap = indexMap;
        // One clickable label is created per category. Its start position is stored both as a view
        // tag and in photoPositions, and the view is added to indicatorViews in the same order.
        for(final Map.Entry entry:indexMap.entrySet()){
            TextView indexView = new TextView(ApplicationEx.instance);
            indexView.setText((CharSequence) entry.getKey());
            // Unselected labels use translucent white; posChangeListener resets every label to
            // this color before highlighting one.
            indexView.setTextColor(Color.parseColor("#B2FFFFFF"));
            indexView.setTextSize(12);
            indexView.setGravity(Gravity.CENTER_VERTICAL);
            indexView.setBackground(null);
            LinearLayout.LayoutParams laParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The "房源" label gets a 20dp left margin and all other labels get 40dp. On a density-3
            // screen that is (int)(60.5) = 60px versus 120px.
            if("房源".equals(entry.getKey())){
                laParams.setMargins((int)(20 * getResources().getDisplayMetrics().density + 0.5), 0, 0, 0);
            }else{
                laParams.setMargins((int)(40 * getResources().getDisplayMetrics().density + 0.5), 0, 0, 0);
            }
            laParams.gravity = Gravity.CENTER_VERTICAL;
            indexView.setLayoutParams(laParams);
            indexView.setTag(R.id.lv_imgIndex, entry.getValue());
            photoPositions.add((int) entry.getValue());

            indexView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Tapping a category label jumps the carousel to that category's first photo.
                    cycleViewPager.setCurrentItem((int) entry.getValue());
                }
            });
            indicatorViews.add(indexView);
            imgIndexLayout.addView(indexView);
        }
        // Cycle mode must be on because photoClickListener only opens the full-screen viewer when
        // isCycle() is true.
        cycleViewPager.setCycle(true);//设置图片循环显示
        photoNames = nameList;
        cycleViewPager.setIsPageNumVisible(false);
        cycleViewPager.setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // The position listener is set before setData so that page changes after the data loads
        // update the labels.
        cycleViewPager.setPosChangeListener(posChangeListener);
        cycleViewPager.setData(EntireDetailActivity.this, photoNames, photoClickListener);
        cycleViewPager.setWheel(false);
    }

    /**
     * Notes:图片点击事件
     */
    private CycleViewPager.OnImageClickListener photoClickListener = new CycleViewPager.OnImageClickListener() {
        @Override
        public void onImageClick(int position, View imageView) {
            // Taps are ignored unless the carousel is in cycle mode.
            if (cycleViewPager.isCycle()) {
                // The names are copied into a new ArrayList so the Bundle gets an ArrayList to
                // serialize, whatever list type photoNames is.
                List<String> list = new ArrayList<>();
                Intent intent = new Intent(EntireDetailActivity.this, ScanPhotoActivity.class);
                Bundle bundle = new Bundle();
                list.addAll(photoNames);
                bundle.putSerializable("photos", (ArrayList<String>) list);
                // The viewer receives the tapped position minus one.
                intent.putExtra("position", position - 1);
                intent.putExtras(bundle);
                intent.putExtra("mHouse_type", 0);
                // The category map is passed through a static field on ScanPhotoActivity, not
                // through the intent.
                ScanPhotoActivity.photoIndexMap = photoIndexMap;
                startActivity(intent);
                onEvent("NC_entire_detail_photo");
            }
        }
    };

    /**
     * Notes:图片位置变化
     */
    private CycleViewPager.OnPosChangeListener posChangeListener = new CycleViewPager.OnPosChangeListener() {
        // Finds the category whose range contains the page and highlights it. With photoPositions
        // [0, 5, 9], page 6 matches only i=1 (5..9). Page 5 matches both i=0 and i=1, and the
        // later one wins, so i=1. The last category has no upper bound, so page 12 selects i=2.
        // This relies on photoPositions rising in list order.
        @Override
        public void onPosChange(int position) {
            for (int i = 0; i < indicatorViews.size(); i++) {
                TextView indicator = indicatorViews.get(i);
                // The last category only needs its start to be at or below the position.
                if (i + 1 >= indicatorViews.size()) {
                    if (photoPositions.get(i) <= position) {
                        currentIndicator = i;
                    }
                }else if (photoPositions.get(i) <= position && position <= photoPositions.get(i + 1)){
                        currentIndicator = i;
                }
                // Every label is reset here; only the selected one is restyled after the loop.
                indicator.setBackground(null);
                indicator.setTextColor(Color.parseColor("#B2FFFFFF"));
            }
            indicatorViews.get(currentIndicator).setBackgroundResource(R.drawable.ic_indicator);
            indicatorViews.get(currentIndicator).setTextColor(ApplicationEx.instance.getResources().getColor(R.color.white));
            // The presenter is told the selected category's label text, so the room details follow
            // the carousel.
            presenter.showRoomDetailInfo(indicatorViews.get(currentIndicator).getText().toString());
        }
    };

    /**
     * Notes:猜您喜欢
     *
     * @param recommendList
     */
    public void bindRecomandList(final List<EntireDetailRecommend.DataBean> recommendList) {
        // A null or empty list hides the whole recommendation section.
        if (recommendList != null && recommendList.size() > 0) {
            float phoneScale = getResources().getDisplayMetrics().density;
            // Sizes the list for one card image plus an 80dp text area. With density 3 and a
            // 1080px screen: (1080 - 132) * 2 / 3 = 632, plus 240 (from 240.5 truncated) gives a
            // height of 872px.
            int imageHeight = (int) ((screenWidth - phoneScale * 44) * 2 / 3);
            int description = (int) (80 * getResources().getDisplayMetrics().density + 0.5f);
            android.widget.LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.MATCH_PARENT, imageHeight + description);
            // Side padding is 22dp on the left and 14dp on the right.
            recommendRecyclerView.setPadding((int) (22 * phoneScale), 0, (int) (14 * phoneScale), 0);
            recommendRecyclerView.setLayoutParams(linearParams);
            recommendAdapter = new HouseRecommendAdapter(EntireDetailActivity.this,recommendList, screenWidth);
            recommendRecyclerView.setAdapter(recommendAdapter);
            // The click handler uses the final list captured here, so positions index the same
            // list the adapter shows.
            recommendAdapter.setOnItemClickLitener(new HouseRecommendAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    jumpToRecommend(recommendList, position);
                }
            });
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Notes:猜您喜欢详情跳转
     *
     * @param recommendList
     * @param position
     */
    private void jumpToRecommend(List<EntireDetailRecommend.DataBean> recommendList, int position) {
        Intent intent;
        // Chooses the detail screen from the item's type: 3 opens ZZ_HouseDetailActivity, 5 opens
        // this activity again, and 1, 2 or any other value opens HZ_HouseDetailActivity.
        if (recommendList.get(position).getType() == 1) {
            intent = new Intent(EntireDetailActivity.this, HZ_HouseDetailActivity.class);
        } else if (recommendList.get(position).getType() == 2) {
            intent = new Intent(EntireDetailActivity.this, HZ_HouseDetailActivity.class);
        } else if (recommendList.get(position).getType() == 3) {
            intent = new Intent(EntireDetailActivity.this, ZZ_HouseDetailActivity.class);
        } else if (recommendList.get(position).getType() == 5) {
            intent = new Intent(EntireDetailActivity.this, EntireDetailActivity.class);
        } else {
            intent = new Intent(EntireDetailActivity.this, HZ_HouseDetailActivity.class);
        }
        // Each target receives the same three extras: id, code and type.
        intent.putExtra("house_id", recommendList.get(position).getHouse_id());
        intent.putExtra("house_code", recommendList.get(position).getHouse_code());
        intent.putExtra("house_type",recommendList.get(position).getType());
        startActivity(intent);
        onEvent("NC_entire_detail_house_recommend");
    }

    /**
     * Notes:房屋管家
     *
     * @param keeper
     */
    public void showKeeperInfos(GuanImInfo keeper) {
        // A null keeper leaves the layout and keeperInfo unchanged, so the contact button then
        // does nothing.
        if (keeper != null) {
            // Stored for the contact click, which reads its phone number.
            keeperInfo = keeper;
            keeperLayout.setVisibility(View.VISIBLE);
            keeperImage.setController(FrescoUtils.frescoController(keeper.getHeadCorn()));
            keeperNameText.setText("您的管家：" + keeper.getKeeperName());
            keeperDescText.setText(keeper.getKeeperPresent());
        }
    }

    /**
     * 点击事件监听控制
     *
     * @param v
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each case calls the presenter or navigates, then logs its analytics event. The
        // "iv_empty" and "error_back" ids belong to the error page and only receive clicks after
        // showError registers them.
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                onEvent("NC_entire_detail_return");
                break;
            case R.id.iv_map:
                presenter.toBaiduMap();
                onEvent("NC_entire_detail_communitymap");
                break;
            case R.id.iv_share:
                presenter.showShare();
                onEvent("NC_entire_detail_share");
                break;
            case R.id.iv_empty:
                // Tapping the error image retries the whole load.
                presenter.loadData();
                break;
            case R.id.tv_sign:
                presenter.toSign();
                onEvent("NC_entire_detail_signup");
                break;
            case R.id.house_spaceconfig_all:
                presenter.showSpaceconfigAll(rootLayout);
                onEvent("NC_entire_detail_facilities_all");
                break;
            case R.id.error_back:
                goBack();
                break;
            case R.id.iv_correct://信息修正
                // Opens the web view with "ziru" set to "houseinfo_correct"; this case logs no
                // event.
                Intent intents = new Intent(EntireDetailActivity.this, ZiRuWebViewActivity.class);
                intents.putExtra("ziru", "houseinfo_correct");
                startActivity(intents);
                break;
            case R.id.housedetail_housekeeper_contact:
                // The call is placed and logged only when keeper info has arrived and has a
                // non-empty phone.
                if (keeperInfo != null && !TextUtils.isEmpty(keeperInfo.getKeeperPhone())) {
                    onEvent("NC_entire_detail_contact_zo");
                    PhoneUtil.callPhone(this, keeperInfo.getKeeperPhone());
                }
                break;
            case R.id.house_around_all:
                presenter.showAroundAll(rootLayout);
                onEvent("NC_entire_detail_peripheralntraffic_introduction");
                break;
            case R.id.tv_appointing:
                presenter.sendAppointment();
                onEvent("NC_entire_detail_reserve");
                break;
            case R.id.ll_addAlternate:
                presenter.addAlternate();
                onEvent("NC_entire_detail_collect");
                break;
            case R.id.tv_pay_type:
                presenter.showPayWay(rootLayout);
                onEvent("NC_entire_detail_payment");
                break;
            case R.id.housedetail_houseinfo_tv_title:
                presenter.detailHousecodeDialog();
                break;
            case R.id.house_ensures_all:
                presenter.showEnsuresAll(rootLayout);
                onEvent("NC_entire_detail_ziroomsecurity");
                break;
            // All four service intro blocks open the same guarantee panel as "house_ensures_all",
            // and they log the same event.
            case R.id.ll_housedetail_new_serviceintro1:
                presenter.showEnsuresAll(rootLayout);
                onEvent("NC_entire_detail_ziroomsecurity");
                break;
            case R.id.ll_housedetail_new_serviceintro2:
                presenter.showEnsuresAll(rootLayout);
                onEvent("NC_entire_detail_ziroomsecurity");
                break;
            case R.id.ll_housedetail_new_serviceintro3:
                presenter.showEnsuresAll(rootLayout);
                onEvent("NC_entire_detail_ziroomsecurity");
                break;
            case R.id.ll_housedetail_new_serviceintro4:
                presenter.showEnsuresAll(rootLayout);
                onEvent("NC_entire_detail_ziroomsecurity");
                break;
            default:
                break;
        }
    }

    /**
     * Notes:签约倒计时
     */
    public void showTimeCount(long mElapsed) {
        // Swaps the sign button for the countdown panel until the timer finishes.
        signText.setVisibility(View.GONE);
        signLayout.setVisibility(View.VISIBLE);
        signTextSmall.setText("后可签约");
        // Any earlier timer is cancelled first so two timers never update the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // mElapsed is in seconds; 90 becomes a 90,000 ms timer that ticks every second.
        countDownTimer = new SignCountDownTimer(mElapsed * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * Notes:切换收藏按钮状态
     *
     * @param selectState
     */
    public void switchAddAlternateIcon(boolean selectState) {
        if (selectState) {
            // Assumes child 0 of the collect layout is the icon and child 1 is a TextView; any
            // other structure breaks the cast.
            addAlternateLayout.getChildAt(0).setBackgroundResource(R.drawable.icon_love_orange);
            ((TextView) addAlternateLayout.getChildAt(1)).setText("已收藏");
            ((TextView) addAlternateLayout.getChildAt(1)).setTextColor(getResources().getColor(R.color.zaldevex_orange));
        } else {
            addAlternateLayout.getChildAt(0).setBackgroundResource(R.drawable.icon_love_gray);
            ((TextView) addAlternateLayout.getChildAt(1)).setText("收藏");
            ((TextView) addAlternateLayout.getChildAt(1)).setTextColor(getResources().getColor(R.color.house_detail_text));
        }
        // The layout is redrawn once, after the icon, text and color are all set.
        addAlternateLayout.invalidate();
    }

    /**
     * Notes:设置预约/签约文字和颜色
     *
     * @param state
     * @param colorInt
     */
    public void setTvSignState(String state, int colorInt) {
        // The sign button's text and background follow the given state and color.
        signText.setText(state);
        signText.setBackgroundColor(colorInt);
        // Only for the two states "已预订" and "已出租" does the appointment text also take the button's
        // color; other states leave it as it was.
        if("已预订".equals(state)||"已出租".equals(state)){
            appointingText.setTextColor(colorInt);
        }
    }

    /**
     * Notes:按下返回键
     */
    private void goBack() {
        // A null or other SIGNBACK value makes equals return false, so the page just finishes.
        if ("SIGNBACK".equals(signBack)) {
            startActivity(new Intent(EntireDetailActivity.this, MainActivity.class));
        } else {
            finish();
        }
    }

    /**
     * Notes:签约倒计时
     */
    class SignCountDownTimer extends CountDownTimer {
        /**
         * millisInFuture is the total countdown and countDownInterval is the tick period, both in
         * milliseconds.
         */
        public SignCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies to millisUntilFinished before the division, giving whole seconds;
            // 65,400 ms shows as 65 seconds formatted by TimeUtil.
            signTextBig.setText(TimeUtil.secToTime((int) millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the plain sign button is restored with the "立即签约" label and
            // orange background.
            signText.setVisibility(View.VISIBLE);
            signLayout.setVisibility(View.GONE);
            setTvSignState("立即签约", getResources().getColor(R.color.zaldevex_orange));
            // The presenter is checked because the timer callback can run independently of the
            // presenter's setup; its sign state is set to "2".
            if (presenter != null) {
                presenter.setSignState("2");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Notes:错误页面展示
     */
    public void showError() {
        // The first call inflates the stub and later calls only make it visible; a second inflate
        // on the same ViewStub would throw.
        if (errorInflated) {
            errorStub.setVisibility(View.VISIBLE);
        } else {
            errorStub.inflate();
            errorInflated = true;
        }
        // The error views are looked up again on every call because they exist only after
        // inflation.
        emptyImage = (ImageView) findViewById(R.id.iv_empty);
        errorBackImage = (ImageView) findViewById(R.id.error_back);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        emptyText.setText("网络不佳，请点击图片进行刷新");
        // Both error views route to onClick: the back arrow leaves the page and the image retries
        // loading.
        errorBackImage.setOnClickListener(this);
        emptyImage.setOnClickListener(this);
    }

    /**
     * Notes:滑动变化
     *
     * @param scrollX
     * @param scrollY
     */
    @Override
    public void onScroll(int scrollX, int scrollY) {
        // The header fades in over the first 500px of scroll; at scrollY 250 the alpha is 0.5.
        float alpha = scrollY / 500.0f;
        headerLayout.setAlpha(alpha);
        // Above 0.75 alpha, which is past 375px of scroll, the icons switch to the variants shown
        // over the opaque header.
        if (alpha > 0.75) {
            correctImage.setImageResource(R.drawable.correction_entire_detail);
            shareImage.setImageResource(R.drawable.share_entire_detail);
            backImage.setImageResource(R.drawable.back_entire_detail);
        } else {
            correctImage.setImageResource(R.drawable.correction_entire_detail2);
            shareImage.setImageResource(R.drawable.share_entire_detail2);
            backImage.setImageResource(R.drawable.back_entire_detail2);
        }
    }

    /**
     * 页面统计点击事件
     *
     * @param eventLabel
     */
    public void onEvent(String eventLabel) {
        // A new map is built per event, so no values carry over between events.
        Map<String, String> keyValuesMap = new HashMap<>();
        UserInfo userInfo = ApplicationEx.instance.getUserInfo();
        // The user id is added only when user info exists; "houseCODE" is always added, even when
        // houseId is null.
        if (userInfo != null) {
            keyValuesMap.put("uid", userInfo.getUid());
        }
        keyValuesMap.put("houseCODE", houseId);
        // Hands the label and values to the base activity's tracking.
        this.trackEvent(eventLabel, keyValuesMap);
    }
}
