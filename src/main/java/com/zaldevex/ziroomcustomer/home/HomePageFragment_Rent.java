/*
 * Builds the rental home screen as a fragment whose sections are filled from lists handed to its
 * public bind methods: a featured-topics strip, community posts, an image banner, life services,
 * three house-recommendation lists and a tenant-story block. onCreate reads the screen width from
 * the arguments set by newInstance. onCreateView inflates the layout, registers a receiver for the
 * "select_city" broadcast, looks up the views and creates a presenter, giving it this fragment,
 * then asks it to load data. Each bind method shows its section and divider, or hides both when
 * the list is null, and installs click handlers that record an analytics event and open a
 * follow-up screen. A later "select_city" broadcast loads the data again, and onDestroy
 * unregisters the receiver and detaches the presenter.
 */
package com.zaldevex.ziroomcustomer.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.commonlibrary.login.LoginHelper;
import com.zaldevex.commonlibrary.widget.convenientbanner.ConvenientBanner;
import com.zaldevex.commonlibrary.widget.convenientbanner.holder.HolderCreator;
import com.zaldevex.commonlibrary.widget.convenientbanner.holder.Holder;
import com.zaldevex.commonlibrary.widget.convenientbanner.listener.OnItemClickListener;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.contract.New_ZaldevexClubActivity;
import com.zaldevex.ziroomcustomer.findhouse.NewHouseListActivity;
import com.zaldevex.ziroomcustomer.findhouse.SearchHouseActivity;
import com.zaldevex.ziroomcustomer.findhouse.view.RentHouseDetailActivity;
import com.zaldevex.ziroomcustomer.home.bean.ContentBean;
import com.zaldevex.ziroomcustomer.home.bean.HomePageRentNew;
import com.zaldevex.ziroomcustomer.home.view.HomeCListCtrlView;
import com.zaldevex.ziroomcustomer.home.view.HomeRecyclerView;
import com.zaldevex.ziroomcustomer.home.view.ZiroomerListActivity;
import com.zaldevex.ziroomcustomer.minsu.activity.MinsuWebActivity;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.newchat.chatcenter.ChatCenterActivity;
import com.zaldevex.ziroomcustomer.newchat.chatcenter.activity.SuggAndComActivity;
import com.zaldevex.ziroomcustomer.newclean.activity.CleanTypeActivity;
import com.zaldevex.ziroomcustomer.newmovehouse.activity.MoveTypeActivity;
import com.zaldevex.ziroomcustomer.newrepair.activity.RepairTypeActivity;
import com.zaldevex.ziroomcustomer.webview.HomeWebActivity;
import com.zaldevex.ziroomcustomer.webview.JsBridgeWebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 租房首页的fragment
 */
public class HomePageFragment_Rent extends BaseFragment {
    /**
     * Host activity, captured in onCreateView; every click handler and bind method uses it to
     * build intents and start screens, so the bind methods must not run before onCreateView.
     */
    private Context context;
    /**
     * Refreshed from ApplicationEx on each click of the service section's own action, so it
     * reflects the login state at that moment rather than when the view was built.
     */
    private boolean loginState = false;
    /**
     * Outer container of the tenant-story block; resetView hides it and bindZiroomerStory shows it
     * again only when there is at least one story.
     */
    private LinearLayout storyLayout;

    /**
     * Use this factory instead of the constructor, because onCreate reads "widthScreen" from the
     * arguments and a fragment created without arguments has none.
     */
    public static HomePageFragment_Rent newInstance(int screenWidth) {
        HomePageFragment_Rent homePageFragment = new HomePageFragment_Rent();
        Bundle bundle = new Bundle();
        bundle.putInt("widthScreen", screenWidth);
        homePageFragment.setArguments(bundle);
        return homePageFragment;
    }

    /**
     * Tags the page for the GrowingIO analytics SDK and restores the screen width before any view
     * is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Groups this fragment under a page name and label in GrowingIO so its events can be told
        // apart from other pages.
        GrowingIO growingIO = GrowingIO.getInstance();
        growingIO.setPageGroup(this, "YZHomePage");
        growingIO.setPS4(this, "首页");

        // Expects the bundle put there by newInstance; the width read here is used only later, in
        // fillStories, to size story images.
        Bundle args = getArguments();
        screenWidth = args.getInt("widthScreen");
    }

    /**
     * Inflates the layout, starts listening for city changes, then wires the views; initViews also
     * triggers the first data load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Inflated without a parent, so any layout parameters on the layout's root are not applied
        // here; the fragment container attaches the view afterwards.
        View view = View.inflate(getActivity(), R.layout.fragment_home_page_rent, null);

        // The receiver is registered on the activity, not on this fragment, which is why onDestroy
        // has to unregister it through getActivity().
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("select_city");
        getActivity().registerReceiver(cityReceiver, intentFilter);
        // Must come after context is set, because initViews creates the presenter and starts
        // loading right away.
        initViews(view);
        return view;
    }

    private int screenWidth;//屏幕宽度
    private HomeRecyclerView choicenessRecycler;//精选专题
    private View dividerChoiceness;
    private HomeCListCtrlView communityView;//社区
    private View dividerCommunity;
    private ConvenientBanner bannerView;//banner
    private View dividerBanner;
    private HomeRecyclerView serviceRecycler;//生活服务
    private View dividerService;
    private HomeRecyclerView jointRecommendRecycler;//合租推荐
    private View dividerJointRecommend;
    private HomeRecyclerView entireRecommendRecycler;//整租推荐
    private View dividerEntireRecommend;
    private HomeRecyclerView ownerRentRecycler;//业主直租
    private View dividerOwnerRent;

    private HomePageRentPresenter presenter;
    //搜索页条件的类
    private SearchCondition searchCondition;

    /**
     * Looks up each section and its divider, marks the sections clickable, gives them analytics
     * labels and finally creates the presenter and starts loading; the presenter is created last
     * so that every view field already exists when data comes back.
     */
    private void initViews(View view) {
        choicenessRecycler = (HomeRecyclerView) view.findViewById(R.id.choiceness);
        jointRecommendRecycler = (HomeRecyclerView) view.findViewById(R.id.joint_recommend);
        ownerRentRecycler = (HomeRecyclerView) view.findViewById(R.id.owner_rent);
        serviceRecycler = (HomeRecyclerView) view.findViewById(R.id.service);
        entireRecommendRecycler = (HomeRecyclerView) view.findViewById(R.id.entire_recommend);
        communityView = (HomeCListCtrlView) view.findViewById(R.id.community);
        bannerView = (ConvenientBanner) view.findViewById(R.id.zi_banner_rent);
        dividerChoiceness = view.findViewById(R.id.v_divider_choiceness);
        dividerJointRecommend = view.findViewById(R.id.v_divider_joint_recommend);
        dividerEntireRecommend = view.findViewById(R.id.v_divider_entire_recommend);
        dividerOwnerRent = view.findViewById(R.id.v_divider_owner_rent);
        dividerBanner = view.findViewById(R.id.v_divider_banner);
        dividerService = view.findViewById(R.id.v_divider_service);
        dividerCommunity = view.findViewById(R.id.v_divider_community);

        storyLayout = (LinearLayout) view.findViewById(R.id.ll_ziroomer_story);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
        storyContent = (LinearLayout) view.findViewById(R.id.ll_ziroomer_story_content);
        storyButton = (Button) view.findViewById(R.id.btn_ziroomer_story);

        // Sections are made clickable explicitly so their taps register as view clicks for the
        // analytics labels set just below.
        bannerView.setClickable(true);
        choicenessRecycler.setClickable(true);
        serviceRecycler.setClickable(true);
        jointRecommendRecycler.setClickable(true);
        entireRecommendRecycler.setClickable(true);
        ownerRentRecycler.setClickable(true);

        // Attaches a readable label to each section for GrowingIO; the community view and the
        // story block get no label.
        GrowingIO.setViewContent(bannerView, "安寓合租整租首页轮播图");
        GrowingIO.setViewContent(choicenessRecycler, "首页精选专题");
        GrowingIO.setViewContent(serviceRecycler, "首页生活服务");
        GrowingIO.setViewContent(jointRecommendRecycler, "首页安寓合租推荐");
        GrowingIO.setViewContent(entireRecommendRecycler, "首页安寓整租推荐");
        GrowingIO.setViewContent(ownerRentRecycler, "首页业主直租");

        // A single empty search condition is shared by all three recommendation sections and sent
        // unchanged with each of their "more" intents.
        searchCondition = new SearchCondition();

        // The presenter gets this fragment, so it can reach the public bind methods and resetView;
        // onDestroy later detaches it.
        presenter = new HomePageRentPresenter(this, getActivity());
        presenter.loadData();
    }

    /**
     * 重置页面，隐藏所有
     */
    public void resetView() {
        // Hides every section, including each divider and the story block, so a later bind only
        // needs to reveal the sections whose data arrived.
        choicenessRecycler.setVisibility(View.GONE);
        dividerChoiceness.setVisibility(View.GONE);
        communityView.setVisibility(View.GONE);
        dividerCommunity.setVisibility(View.GONE);
        bannerView.setVisibility(View.GONE);
        dividerBanner.setVisibility(View.GONE);
        serviceRecycler.setVisibility(View.GONE);
        dividerService.setVisibility(View.GONE);
        jointRecommendRecycler.setVisibility(View.GONE);
        dividerJointRecommend.setVisibility(View.GONE);
        entireRecommendRecycler.setVisibility(View.GONE);
        dividerEntireRecommend.setVisibility(View.GONE);
        ownerRentRecycler.setVisibility(View.GONE);
        dividerOwnerRent.setVisibility(View.GONE);

        storyLayout.setVisibility(View.GONE);
    }

    /**
     * Only calls through to the superclass; refreshing on return is left to the city broadcast and
     * the first load.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 精选专题bind
     *
     * @param title    标题
     * @param subTitle 副标题
     */
    public void bindChoiceness(final List<ContentBean> contents, String title, String subTitle) {
        // A null list hides the section and its divider; an empty, non-null list still shows the
        // section with a title and no items.
        if (contents == null) {
            choicenessRecycler.setVisibility(View.GONE);
            dividerChoiceness.setVisibility(View.GONE);
        } else {
            choicenessRecycler.setVisibility(View.VISIBLE);
            dividerChoiceness.setVisibility(View.VISIBLE);
            choicenessRecycler.setTitle(title);
            choicenessRecycler.setSubTitle(subTitle);
            choicenessRecycler.setData(context, contents, 4);
            // Replaces any earlier listener, so re-binding after a city change does not stack
            // handlers.
            choicenessRecycler.setOnClickListener(new HomeCListCtrlView.OnListClickListener() {
                @Override
                public void onItemClick(int position) {
                    ContentBean conbean = contents.get(position);
                    // Only the first four positions record an event; a fifth or later item still
                    // navigates but is not tracked.
                    if (position == 0) {
                        trackEvent(context, "homepage_wellchosen_theme1");
                    } else if (position == 1) {
                        trackEvent(context, "homepage_wellchosen_theme2");
                    } else if (position == 2) {
                        trackEvent(context, "homepage_wellchosen_theme3");
                    } else if (position == 3) {
                        trackEvent(context, "homepage_wellchosen_theme4");
                    }
                    // An rgb value of "minsu" overrides the types field: the item opens
                    // MinsuWebActivity, where the item's subtitle becomes the screen title and its
                    // title becomes the share title.
                    if (!TextUtils.isEmpty(conbean.getRgb()) && "minsu".equals(conbean.getRgb())) {
                        Intent intent = new Intent(context, MinsuWebActivity.class);
                        intent.putExtra("url", conbean.getLink());
                        intent.putExtra("title", conbean.getSubtitle());
                        intent.putExtra("shareTitle", conbean.getTitle());
                        intent.putExtra("isShowShare", true);
                        context.startActivity(intent);
                    } else {
                        // Type "0" is an in-app jump, and only the "suggestion_poi" link is
                        // handled (it opens the house search with type 1); any other link of this
                        // type does nothing on tap.
                        if ("0".equals(conbean.getTypes())) {
                            if ("suggestion_poi".equals(conbean.getLink())) {
                                Intent intent = new Intent(context, SearchHouseActivity.class);
                                intent.putExtra("type", 1);
                                context.startActivity(intent);
                            }
                        } else if ("1".equals(conbean.getTypes())) {
                            // Type "1" opens the link in the JS-bridge web screen with the item's
                            // title, subtitle and picture; types other than "0" and "1" do
                            // nothing.
                            JsBridgeWebActivity.start(context, conbean.getTitle(), conbean.getLink(), true,
                                    conbean.getSubtitle(), conbean.getPic(), false,false);
                        }
                    }
                }

                // The list-level click is ignored for this section, so it has no "more" action.
                @Override
                public void onClick() {

                }
            });
        }
    }

    /**
     * 社区bind
     *
     * @param title    标题
     * @param subTitle 副标题
     */
    public void bindCommunity(final List<ContentBean> contents, String title, String subTitle) {
        // Same show or hide rule as the other sections; when shown, the list-level click opens the
        // club screen as its "more" action.
        if (contents == null) {
            dividerCommunity.setVisibility(View.GONE);
            communityView.setVisibility(View.GONE);
        } else {
            dividerCommunity.setVisibility(View.VISIBLE);
            communityView.setVisibility(View.VISIBLE);
            communityView.setTitle(title);
            // The host activity must be a MainActivity, because context is cast to it here to read
            // communityParam for the list.
            communityView.setData(context, contents, ((MainActivity) context).communityParam, 2);
            communityView.setSubTitle(subTitle);
            communityView.setOnClickListener(new HomeCListCtrlView.OnListClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions 0 to 3 are tracked separately; every tapped item then opens
                    // HomeWebActivity with its link, title, subtitle and picture, tagged
                    // "recommendedhouse".
                    if (position == 0) {
                        trackEvent(context, "homepage_community_1");
                    } else if (position == 1) {
                        trackEvent(context, "homepage_community_2");
                    } else if (position == 2) {
                        trackEvent(context, "homepage_community_3");
                    } else if (position == 3) {
                        trackEvent(context, "homepage_community_4");
                    }
                    ContentBean conbean = contents.get(position);
                    Intent intent = new Intent(context, HomeWebActivity.class);
                    intent.putExtra("url", conbean.getLink());
                    intent.putExtra("title", conbean.getTitle());
                    intent.putExtra("content", conbean.getSubtitle());
                    intent.putExtra("pic", conbean.getPic());
                    intent.putExtra("ziru", "recommendedhouse");
                    context.startActivity(intent);
                }

                // List-level click: records the "more" event and opens the club screen through the
                // fragment's own startActivity.
                @Override
                public void onClick() {
                    trackEvent(context, "homepage_community_more");
                    Intent intent = new Intent(context, New_ZaldevexClubActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    // 轮播图片地址
    private List<String> bannerPics = new ArrayList<>();

    /**
     * 首页banner bind
     */
    public void bindBanner(final List<ContentBean> contents) {
        // Null hides the banner; otherwise the picture URLs are copied in the same order as
        // contents, so a banner page position is also an index into contents.
        if (contents == null) {
            bannerView.setVisibility(View.GONE);
            dividerBanner.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.VISIBLE);
            dividerBanner.setVisibility(View.VISIBLE);
            // The picture list is a field reused across binds and is cleared first, so a second
            // bind after a city change replaces the pages instead of appending to them.
            bannerPics.clear();
            for (int i = 0; i < contents.size(); i++) {
                bannerPics.add(contents.get(i).getPic());
            }
            // Each banner page gets a new BannerHolder, which turns one picture URL into an image
            // view; the two drawables are the normal and selected indicator dots, centred
            // horizontally.
            bannerView.setPages(new HolderCreator<BannerHolder>() {
                @Override
                public BannerHolder createHolder() {
                    return new BannerHolder();
                }
            }, bannerPics).setPageIndicator(new int[]{R.drawable.point_normal_bg_banner_black, R.drawable.point_enable_bg_banner_black})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // As in the other sections, only the first four banner positions
                            // record an event.
                            if (position == 0) {
                                trackEvent(context, "homepage_carousel1");
                            } else if (position == 1) {
                                trackEvent(context, "homepage_carousel2");
                            } else if (position == 2) {
                                trackEvent(context, "homepage_carousel3");
                            } else if (position == 3) {
                                trackEvent(context, "homepage_carousel4");
                            }
                            ContentBean conbean = contents.get(position);
                            // A "minsu" item opens MinsuWebActivity with the same title and
                            // share-title swap as in the featured section; every other item goes
                            // straight to the JS-bridge web screen, with no types check.
                            if (!TextUtils.isEmpty(conbean.getRgb()) && "minsu".equals(conbean.getRgb())) {
                                Intent intent = new Intent(context, MinsuWebActivity.class);
                                intent.putExtra("url", conbean.getLink());
                                intent.putExtra("title", conbean.getSubtitle());
                                intent.putExtra("shareTitle", conbean.getTitle());
                                intent.putExtra("isShowShare", true);
                                context.startActivity(intent);
                            } else {
                                JsBridgeWebActivity.start(context, conbean.getTitle(), conbean.getLink(), true,
                                        conbean.getSubtitle(), conbean.getPic(), false,false);
                            }
                        }
                    }).setPointViewVisible(true);
            // Starts automatic page turning with an interval value of 5000, once the pages,
            // indicator and click listener are set.
            bannerView.startTurning(5000);
        }
    }

    /**
     * Page holder for the banner: the banner calls createView to build the page view and UpdateUI
     * to load a picture URL into it, so createView must run first because it is what sets
     * imageView.
     */
    private class BannerHolder implements Holder<String> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            // Each holder owns exactly one image view, created here and kept for later UpdateUI
            // calls.
            imageView = new SimpleDraweeView(context);
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            // FIT_XY stretches the picture to fill the view in both directions, so pictures with a
            // different aspect ratio look distorted rather than cropped.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Loads the page's picture URL through a controller built by FrescoUtils.
            imageView.setController(FrescoUtils.frescoController(data));
        }
    }


    /**
     * 生活服务bind
     *
     * @param title    标题
     * @param subTitle 副标题
     */
    public void bindService(final List<ContentBean> contents, String title, String subTitle) {
        // Same null rule as the other sections; the items here mix in-app service screens and web
        // pages, chosen per item by its types field.
        if (contents == null) {
            serviceRecycler.setVisibility(View.GONE);
            dividerService.setVisibility(View.GONE);
        } else {
            serviceRecycler.setVisibility(View.VISIBLE);
            dividerService.setVisibility(View.VISIBLE);
            serviceRecycler.setTitle(title);
            serviceRecycler.setSubTitle(subTitle);
            serviceRecycler.setData(context, contents, 5);
            serviceRecycler.setOnClickListener(new HomeCListCtrlView.OnListClickListener() {
                @Override
                public void onItemClick(int position) {
                    ContentBean conbean = contents.get(position);
                    // Type "0" items are native services keyed by the link text; no analytics
                    // event is recorded for them.
                    if ("0".equals(conbean.getTypes())) {
                        Intent intent = null;
                        // Maps link keys to screens: "weixiu" to repair, "baojie" to cleaning,
                        // "banjia" to moving and "kefu" to the chat center.
                        switch (conbean.getLink()) {
                            case "weixiu":
                                intent = new Intent(context, RepairTypeActivity.class);
                                break;
                            case "baojie":
                                intent = new Intent(context, CleanTypeActivity.class);
                                break;
                            case "banjia":
                                intent = new Intent(context, MoveTypeActivity.class);
                                break;
                            case "kefu":
                                intent = new Intent(context, ChatCenterActivity.class);
                                break;
                        }
                        // An unknown link key leaves intent null, so the tap does nothing instead
                        // of starting an empty intent.
                        if (intent != null) {
                            startActivity(intent);
                        }
                    } else if ("1".equals(conbean.getTypes())) {
                        // Only web items (type "1") are tracked, at positions 0 to 4, before
                        // HomeWebActivity opens tagged "homeService".
                        if (position == 0) {
                            trackEvent(context, "homepage_service_1");
                        } else if (position == 1) {
                            trackEvent(context, "homepage_service_2");
                        } else if (position == 2) {
                            trackEvent(context, "homepage_service_3");
                        } else if (position == 3) {
                            trackEvent(context, "homepage_service_4");
                        } else if (position == 4) {
                            trackEvent(context, "homepage_service_5");
                        }
                        Intent intent = new Intent(context, HomeWebActivity.class);
                        intent.putExtra("ziru", "homeService");
                        intent.putExtra("url", conbean.getLink());
                        intent.putExtra("title", conbean.getTitle());
                        intent.putExtra("content", conbean.getSubtitle());
                        intent.putExtra("pic", conbean.getPic());
                        startActivity(intent);
                    }

                }

                // The list-level click here is the suggestions entry: a user who is not logged in
                // is sent to the login screen instead, and nothing reopens suggestions after
                // logging in.
                @Override
                public void onClick() {
                    trackEvent(context, "homepage_service_suggestions");
                    // Read fresh from the application state on every click rather than cached at
                    // bind time.
                    loginState = ApplicationEx.instance.isLoginState();
                    if (!loginState) {
                        LoginHelper.startLoginActivity(context);
                    } else {
                        Intent intent = new Intent(context, SuggAndComActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 合租推荐bind
     *
     * @param title    标题
     * @param subTitle 副标题
     */
    public void bindJointrecommend(final List<ContentBean> contents, final String title, final String subTitle, final HomePageRentNew.DataBean.RoomsFzBean.MoreBeanXXX more) {
        // Shared-rent recommendations: a tapped house opens its detail page and the list-level
        // "more" click opens the house list; the "more" bean and the shared search condition
        // travel with that intent.
        if (contents == null) {
            jointRecommendRecycler.setVisibility(View.GONE);
            dividerJointRecommend.setVisibility(View.GONE);
        } else {
            jointRecommendRecycler.setVisibility(View.VISIBLE);
            dividerJointRecommend.setVisibility(View.VISIBLE);
            jointRecommendRecycler.setTitle(title);
            jointRecommendRecycler.setSubTitle(subTitle);
            jointRecommendRecycler.setData(context, contents, 0);
            jointRecommendRecycler.setOnClickListener(new HomeCListCtrlView.OnListClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions 0 to 3 are tracked; all positions still open the detail page.
                    if (position == 0) {
                        trackEvent(context, "homepage_joint_house1");
                    } else if (position == 1) {
                        trackEvent(context, "homepage_joint_house2");
                    } else if (position == 2) {
                        trackEvent(context, "homepage_joint_house3");
                    } else if (position == 3) {
                        trackEvent(context, "homepage_joint_house4");
                    }
                    // The detail screen gets both the house_id and id of the tapped item; both
                    // come from the same entry of contents.
                    Intent intent = new Intent();
                    intent.putExtra("house_id", contents.get(position).getHouse_id());
                    intent.putExtra("id", contents.get(position).getId());
                    intent.setClass(context, RentHouseDetailActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onClick() {
                    // The house list receives the shared empty search condition plus the
                    // server-supplied "more" bean for this section.
                    Intent intent = new Intent(context, NewHouseListActivity.class);
                    trackEvent(context, "homepage_joint_more");
                    intent.putExtra("searchCondition", searchCondition);
                    intent.putExtra("more", more);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 整租推荐bind
     *
     * @param title    标题
     * @param subTitle 副标题
     */
    public void bindEntirerecommend(final List<ContentBean> contents, final String title, String subTitle, final HomePageRentNew.DataBean.RoomsZzBean.MoreBeanXXXX more) {
        // Whole-rent recommendations, handled exactly like the shared-rent section except for the
        // event names and the type of the "more" bean.
        if (contents == null) {
            entireRecommendRecycler.setVisibility(View.GONE);
            dividerEntireRecommend.setVisibility(View.GONE);
        } else {
            entireRecommendRecycler.setVisibility(View.VISIBLE);
            dividerEntireRecommend.setVisibility(View.VISIBLE);
            entireRecommendRecycler.setTitle(title);
            entireRecommendRecycler.setSubTitle(subTitle);
            entireRecommendRecycler.setData(context, contents, 0);
            entireRecommendRecycler.setOnClickListener(new HomeCListCtrlView.OnListClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions 0 to 3 are tracked; all positions still open the detail page.
                    if (position == 0) {
                        trackEvent(context, "homepage_entire_house1");
                    } else if (position == 1) {
                        trackEvent(context, "homepage_entire_house2");
                    } else if (position == 2) {
                        trackEvent(context, "homepage_entire_house3");
                    } else if (position == 3) {
                        trackEvent(context, "homepage_entire_house4");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("house_id", contents.get(position).getHouse_id());
                    intent.putExtra("id", contents.get(position).getId());
                    intent.setClass(context, RentHouseDetailActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onClick() {
                    // Opens the house list with the shared search condition and this section's own
                    // "more" bean.
                    Intent intent = new Intent(context, NewHouseListActivity.class);
                    trackEvent(context, "homepage_entire_more");
                    intent.putExtra("searchCondition", searchCondition);
                    intent.putExtra("more", more);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 业主直租bind
     *
     * @param title    标题
     * @param subTitle 副标题
     */
    public void bindOwnerRent(final List<ContentBean> contents, final String title, final String subTitle, final HomePageRentNew.DataBean.YezhuBean.MoreBeanXXXXX more) {
        // Owner direct-rent list, handled the same way as the two other recommendation sections
        // but with its own event names and "more" bean.
        if (contents == null) {
            ownerRentRecycler.setVisibility(View.GONE);
            dividerOwnerRent.setVisibility(View.GONE);
        } else {
            ownerRentRecycler.setVisibility(View.VISIBLE);
            dividerOwnerRent.setVisibility(View.VISIBLE);
            ownerRentRecycler.setTitle(title);
            ownerRentRecycler.setSubTitle(subTitle);
            ownerRentRecycler.setData(context, contents, 0);
            ownerRentRecycler.setOnClickListener(new HomeCListCtrlView.OnListClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Positions 0 to 3 are tracked; all positions still open the detail page.
                    if (position == 0) {
                        trackEvent(context, "homepage_directrent_house1");
                    } else if (position == 1) {
                        trackEvent(context, "homepage_directrent_house2");
                    } else if (position == 2) {
                        trackEvent(context, "homepage_directrent_house3");
                    } else if (position == 3) {
                        trackEvent(context, "homepage_directrent_house4");
                    }
                    Intent intent = new Intent();
                    intent.putExtra("house_id", contents.get(position).getHouse_id());
                    intent.putExtra("id", contents.get(position).getId());
                    intent.setClass(context, RentHouseDetailActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onClick() {
                    // Opens the house list with the shared search condition and this section's own
                    // "more" bean.
                    Intent intent = new Intent(context, NewHouseListActivity.class);
                    trackEvent(context, "homepage_directrent_more");
                    intent.putExtra("searchCondition", searchCondition);
                    intent.putExtra("more", more);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 租客故事
     */
    private LinearLayout storyContent;
    /**
     * Shown only when there are more stories than fit inline; opens the full story list.
     */
    private Button storyButton;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * Unlike the other sections, an empty list is treated like null and hides the block; the title
     * is always set, while an empty subtitle hides its own text view.
     */
    public void bindZiroomerStory(final String title, String subtitle, final List<ContentBean> ziroomers) {
        if (ziroomers == null || ziroomers.size() == 0) {
            storyLayout.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            if (TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subtitle);
            }

            storyLayout.setVisibility(View.VISIBLE);
            // At most three stories are shown inline; for example 5 stories show the first 3 plus
            // the button, while exactly 3 show all three and hide the button.
            if (ziroomers.size() > 3) {
                storyButton.setVisibility(View.VISIBLE);
                fillStories(ziroomers.subList(0, 3));
            } else {
                storyButton.setVisibility(View.GONE);
                fillStories(ziroomers);
            }

            // The listener is set even when the button is hidden, and it sends the full list, not
            // the three shown, to the list screen.
            storyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Intent intent = new Intent(context, ZiroomerListActivity.class);
                    // The cast needs the list object passed in to be Serializable at run time, as
                    // an ArrayList is; a list type that is not would throw here on click.
                    intent.putExtra("ziroomers", (Serializable) ziroomers);
                    intent.putExtra("title", title);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Rebuilds the inline story rows from scratch: old rows are removed, then one row is inflated
     * per story, with its image sized from the screen width and each row's height equal to that
     * image height.
     */
    private void fillStories(List<ContentBean> stories) {
        float scale = context.getResources().getDisplayMetrics().density;

        // Converts 18dp to pixels with the display density, truncating; at a density of 3.0 the
        // bottom gap is 54 px.
        final int margin_bottom = (int) (18 * scale);   //18dp 转换为 px
        // Cleared before the empty check, so an empty or null list leaves the container with no
        // rows.
        storyContent.removeAllViews();
        if (stories != null && stories.size() > 0) {
            // The image is 48% of the screen width with a 3:2 width-to-height ratio; for a width
            // of 1080 that gives 518 by 345 (518 * 2 / 3 = 345 after integer division).
            final int imgWidth = (int) (screenWidth * 0.48);
            final int imgHeight = imgWidth * 2 / 3;

            LayoutInflater inflater = LayoutInflater.from(context);
            for (final ContentBean story : stories) {
                // Inflated against the container for correct parameter types but not attached,
                // because the row is added by hand below after its own parameters are set.
                View view = inflater.inflate(R.layout.item_ziroomer_story, storyContent, false);
                SimpleDraweeView sdv = (SimpleDraweeView) view.findViewById(R.id.sdv);
                // RelativeLayout parameters are used, which assumes the image's parent in the row
                // layout is a RelativeLayout.
                sdv.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgHeight));
                TextView title = (TextView) view.findViewById(R.id.tv_title);
                TextView subtitle = (TextView) view.findViewById(R.id.tv_subtitle);

                sdv.setController(FrescoUtils.frescoController(story.getPic()));
                title.setText(story.getTitle());
                subtitle.setText(story.getSubtitle());

                // Each row opens its story in HomeWebActivity with the same extras and
                // "homeService" tag as the web life-service items.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(context, HomeWebActivity.class);
                        intent.putExtra("url", story.getLink());
                        intent.putExtra("title", story.getTitle());
                        intent.putExtra("content", story.getSubtitle());
                        intent.putExtra("pic", story.getPic());
                        intent.putExtra("ziru", "homeService");
                        context.startActivity(intent);
                    }
                });

                // The row fills the width and is exactly as tall as its image, with the 18dp gap
                // under it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);
                params.setMargins(0, 0, 0, margin_bottom);
                view.setLayoutParams(params);
                storyContent.addView(view);
            }
        }
    }

    /**
     * Reloads the whole page when another screen broadcasts a city change; the presenter is
     * expected to rebind the sections with the new data.
     */
    private BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "select_city" is registered in the filter, but the action is still checked
            // before reloading.
            if (intent.getAction().equals("select_city")) {
                // Guards against a broadcast arriving before initViews has created the presenter.
                if (HomePageFragment_Rent.this.presenter != null) {
                    HomePageFragment_Rent.this.presenter.loadData();
                }
            }
        }
    };

    /**
     * Undoes the work of onCreateView before the fragment is destroyed: the receiver is removed
     * from the activity and the presenter is detached from this fragment.
     */
    @Override
    public void onDestroy() {
        // Unregistering needs the activity that registered the receiver, so nothing is done when
        // the fragment is no longer attached.
        if (getActivity() != null && cityReceiver != null) {
            getActivity().unregisterReceiver(cityReceiver);
        }
        // Detaching releases the presenter's hold on this fragment before the superclass finishes
        // destruction.
        if (presenter != null)
            presenter.detach();
        super.onDestroy();
    }

    private boolean pendingLoad = true;
}
