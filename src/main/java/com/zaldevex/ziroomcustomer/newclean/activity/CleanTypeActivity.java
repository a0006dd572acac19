/*
 * Builds a scrolling page of cleaning service types with a banner, a promo row, a tip list and an
 * invite icon, all filled by three network requests. loadCleanTypes starts the type list request,
 * loadCmsContent and loadHotInfo together; each callback writes only to its own views and fields.
 * Tapping a list row opens one of three screens, depending on a fixed service id and the item's
 * isZhengZu flag. A local login broadcast with the matching type re-runs all three requests, and
 * scrolling fades the header in over the first 100dp.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltero.baselibrary.network.callback.ParserCallback;
import com.jaltero.baselibrary.utils.FrescoUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.commonlibrary.login.LoginHelper;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.network.callback.HttpCallback;
import com.zaldevex.ziroomcustomer.network.parser.ListResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.network.parser.json.FastJsonParser;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.dialog.CommonDialog;
import com.zaldevex.ziroomcustomer.home.view.HomeCListCtrlView;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newServiceList.helper.ServiceChatHelper;
import com.zaldevex.ziroomcustomer.newServiceList.view.CustomScrollView;
import com.zaldevex.ziroomcustomer.newclean.adapter.CleanTypeAdapter;
import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;
import com.zaldevex.ziroomcustomer.newclean.model.CleanCmsConfig;
import com.zaldevex.ziroomcustomer.newclean.cardpay.activity.CleanStoredCardBuyActivity;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.CleanCardInfo;
import com.zaldevex.ziroomcustomer.newclean.view.ServiceRecyclerView;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.util.ScreenUtils;
import com.zaldevex.ziroomcustomer.util.ToastUtil;
import com.zaldevex.ziroomcustomer.webview.HomeWebActivity;
import com.zaldevex.ziroomcustomer.webview.JsBridgeWebActivity;
import com.zaldevex.ziroomcustomer.newrepair.utils.ListViewForScrollView;

import java.util.List;

/**
 * 生活服务类 分类首页
 */
public class CleanTypeActivity extends BaseActivity implements View.OnClickListener, CustomScrollView.ScrollListener {
    private CustomScrollView scrollView;
    private SimpleDraweeView topPic;
    private ListViewForScrollView listView;
    private ImageView inviteIcon;

    private Context context;
    /**
     * Holds the last non-empty type list. The adapter and the row click handler both read it, so a
     * row position always indexes the same list the adapter was built from.
     */
    private List<CleanItem> cleanTypes;


    private RelativeLayout headerLayout;
    private ImageView backButton;
    private TextView titleText;
    private View titleLine;
    private List<CleanCmsConfig.ServiceTip> tips;
    private ServiceRecyclerView recyclerView;
    private RelativeLayout hotLayout;
    private TextView hotTitle;


    /**
     * Promo text from the latest card-info response. It is null when that response has no
     * document, which hides the promo row.
     */
    private String hotText;
    private TextView hotGo;
    private ImageView hotArrow;
    /**
     * Set again on every loadCleanTypes call, to an empty string when no user is stored.
     * loadHotInfo declares its own local uid instead of reading this one.
     */
    private String uid;
    private TextView tipTitle;

    /**
     * Action string the login receiver listens for. Broadcasts sent under any other action never
     * reach loginReceiver.
     */
    private static final String BROADCAST_LOGIN_SUCCESS = "com.zaldevex.commonlibrary.login.broadcast";
    /**
     * Replaced on each successful card-info response and may become null; onInviteClick does
     * nothing while it is null.
     */
    private CleanCardInfo.InviteInfo inviteInfo;
    private CleanCardInfo cardInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up first, then listeners attached, then requests started, because the
        // request callbacks and listeners dereference the view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_clean);

        initViews();

        initListeners();

        initData();
    }


    private void initViews() {
        context = this;

        headerLayout = (RelativeLayout) findViewById(R.id.rl_service_header);

        backButton = (ImageView) findViewById(R.id.service_back);
        backButton.setFocusable(true);
        backButton.setFocusableInTouchMode(true);
        // Makes the back button the focused view when the page opens.
        backButton.requestFocus();
        titleText = (TextView) findViewById(R.id.service_title);
        titleLine = findViewById(R.id.service_title_line);

        scrollView = (CustomScrollView) findViewById(R.id.sc_service);
        topPic = (SimpleDraweeView) findViewById(R.id.sdv_service_pic);
        listView = (ListViewForScrollView) findViewById(R.id.lv_service);
        inviteIcon = (ImageView) findViewById(R.id.iv_invite_friend);// 邀请好友
        recyclerView = (ServiceRecyclerView) findViewById(R.id.rcv_service);

        recyclerView.setClickable(true);

        ViewGroup.LayoutParams para = topPic.getLayoutParams();
        para.width = ScreenUtils.getScreenWidth(context);
        // Keeps the banner at a 50:27 width-to-height ratio using integer math; a 1080px-wide
        // screen gives 1080 * 27 / 50 = 583px.
        para.height = ScreenUtils.getScreenWidth(context) * 27 / 50;
        topPic.setLayoutParams(para);

        hotLayout = (RelativeLayout) findViewById(R.id.rl_service_hot);

        hotTitle = (TextView) findViewById(R.id.tv_service_hot_title);
        hotGo = (TextView) findViewById(R.id.tv_hot_go);
        hotArrow = (ImageView) findViewById(R.id.iv_hot_arrow);

        // 生活服务 -> 保洁 -> 提示标语
        tipTitle = (TextView) findViewById(R.id.tv_service_tip_title);

    }


    /**
     * Every click goes to onClick(View), which dispatches by view id. Scroll events go to
     * onScroll, scrollStart and scrollEnd.
     */
    private void initListeners() {
        backButton.setOnClickListener(this);
        scrollView.setOnScrollChangedCallback(this);
        topPic.setOnClickListener(this);

        hotLayout.setOnClickListener(this);
        hotGo.setOnClickListener(this);
        hotArrow.setOnClickListener(this);

        inviteIcon.setOnClickListener(this);
    }


    private void initData() {
        IntentFilter loginIntentFilter = new IntentFilter();
        loginIntentFilter.addAction(BROADCAST_LOGIN_SUCCESS);
        // This registration is paired with unregisterReceiver in onDestroy, so the receiver only
        // runs while the activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, loginIntentFilter);

        loadCleanTypes();
    }

    // 注册 登录成功广播
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing "type" extra reads as 0, so only broadcasts that carry type 17 trigger a
            // reload.
            int type = intent.getIntExtra("type", 0);
            if (type == 17) {
                loadCleanTypes();
            }
        }
    };

    /**
     * 每次都刷新服务列表
     */
    private void loadCleanTypes() {
        // A logged-out user sends an empty uid instead of null.
        UserInfo user = ApplicationEx.instance.getUserInfo();
        if (user != null) {
            uid = user.getUid();
        } else {
            uid = "";
        }
        // 获取保洁类型列表
        OrderApi.getCleanTypeList(context, uid, new HttpCallback<List<CleanItem>>(this, new ListResponseParser<CleanItem>(CleanItem.class, new CleanPayParser())) {
            @Override
            public void onSuccess(int statusCode, List<CleanItem> responseBody) {
                super.onSuccess(statusCode, responseBody);

                // A null or empty response keeps the previous list. The adapter is still rebuilt,
                // and on the first load cleanTypes may still be null.
                if (responseBody != null && responseBody.size() > 0) {
                    cleanTypes = responseBody;// 列表数据
                }

                CleanTypeAdapter adapter = new CleanTypeAdapter(context, cleanTypes);
                listView.setAdapter(adapter);
                // Binding the click listener after setting the adapter keeps the listener working
                // on the same cleanTypes the adapter shows.
                bindItemClick();

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });

        // cms服务项目 保洁内容
        loadCmsContent();
        // cms服务 活动内容（保洁卡推荐/邀请好友提示）
        loadHotInfo();
    }

    // 保洁卡推荐/邀请好友提示
    private void loadHotInfo() {
        // The uid comes from ServiceChatHelper, not from the uid field set in loadCleanTypes.
        String uid = ServiceChatHelper.getUid();
        OrderApi.requestIsUserInfo(context, uid, new ParserCallback<CleanCardInfo>(new ObjectResponseParser<CleanCardInfo>(CleanCardInfo.class, new CleanPayParser())) {
            @Override
            public void onSuccess(int statusCode, CleanCardInfo responseBody) {
                if (responseBody != null) {
                    // 数据
                    cardInfo = responseBody;
                    // 配置头部保洁卡推荐
                    hotText = cardInfo.getDocument() != null ? cardInfo.getDocument().getText() : null;
                    // The promo row is shown only when the text is non-empty and the current city
                    // code differs from the fixed one checked below; in every other case it is
                    // hidden.
                    if (!TextUtils.isEmpty(hotText)) {
                        // 该城市不展示保洁卡推荐
                        if ("330100".equals(CityManager.cityCode)) {
                            hotLayout.setVisibility(View.GONE);
                        } else {
                            hotLayout.setVisibility(View.VISIBLE);
                            hotTitle.setText(hotText);
                            hotGo.setText("立即购买");
                        }
                    } else {
                        hotLayout.setVisibility(View.GONE);
                    }
                    // 邀请好友提示
                    inviteInfo = cardInfo.getInvite();
                    // The invite icon is shown only when invite data exists and its URL is
                    // non-empty; a missing invite object hides it as well.
                    if (cardInfo.getInvite() != null) {
                        if (TextUtils.isEmpty(cardInfo.getInvite().getInviteUrl())) {
                            inviteIcon.setVisibility(View.GONE);
                        } else {
                            inviteIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        inviteIcon.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Only a failure message is shown; the promo row and invite icon keep whatever
                // state they had before.
                ServiceChatHelper.showFailureMessage(context, error);
            }
        });
    }


    /**
     * The listener reads cleanTypes when the click happens, not when it is bound, so a later
     * reload that replaces the list is picked up.
     */
    private void bindItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                String serviceInfoId = cleanTypes.get(position).getServiceInfoId();
                String serviceInfoName = cleanTypes.get(position).getServiceInfoName();
                String picUrl = cleanTypes.get(position).getPicUrl();
                String remark = cleanTypes.get(position).getRemark();

                Intent intent;

                // This exact service id sends the user to the biweekly screen, but only after two
                // checks: the user is logged in, then the user has contracts.
                if ("ff8080813164497d01316483ef880023".equals(serviceInfoId)) {// 两周一次保洁

                    // When logged out, the login screen opens and a toast appears, and nothing
                    // else starts.
                    if (!ApplicationEx.instance.isLoginState()) {
                        LoginHelper.startLoginActivity(context);
                        ToastUtil.showToast(context, "请先登录");
                        return;
                    }

                    // A null contract list and an empty one are both rejected with the same
                    // dialog, and no screen opens.
                    if ((ApplicationEx.instance.getContracts() == null) || (ApplicationEx.instance.getContracts() != null &&
                            ApplicationEx.instance.getContracts().size() == 0)) {
                        CommonDialog.newBuilder(context)
                                .setButtonText("确定").setContent("已签约的栖家客才能使用哦~").build().show();
                        return;
                    }
                    intent = new Intent(context, BiweeklyCleanActivity.class);
                    intent.putExtra("ServiceInfoId", serviceInfoId);
                    intent.putExtra("ServiceInfoName", serviceInfoName);
                } else {// 普通保洁

                    // 整租保洁
                    if (cleanTypes.get(position).isZhengZu()) {
                        intent = new Intent(context, CommonCleanActivity.class);
                        intent.putExtra("isZhengZu", "isZhengZu");// 区分整租普通保洁与合租普通保洁

                        intent.putExtra("ServiceInfoId", serviceInfoId);
                        intent.putExtra("ServiceInfoName", serviceInfoName);

                    } else {// 合租保洁
                        intent = new Intent(context, CleanIndexActivity.class);
                        intent.putExtra("ServiceInfoId", serviceInfoId);
                        intent.putExtra("ServiceInfoName", serviceInfoName);
                        intent.putExtra("shareImage", picUrl);// 分享图片
                        intent.putExtra("serviceContent", remark);// 分享内容
                    }

                }
                // Every branch that reaches this line has assigned intent; the rejected cases
                // return earlier.
                startActivity(intent);
            }
        });
    }

    /**
     * 加载cms服务项目 保洁内容
     */
    private void loadCmsContent() {
        // With no CMS URL, no request is made and the banner and tips keep their layout defaults.
        String url = ServiceChatHelper.getCms_Url_Clean();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 获取cms中保洁內容
        OrderApi.getCommonJson(context, url, new
                ParserCallback<CleanCmsConfig>(new ObjectResponseParser<CleanCmsConfig>(CleanCmsConfig.class, new FastJsonParser())) {
                    @Override
                    public void onSuccess(int statusCode, CleanCmsConfig responseBody) {
                        // Logs the whole parsed config as JSON text.
                        LogUtil.e("CleanTypeActivity", JSON.toJSONString(responseBody));
                        if (responseBody != null) {
                            // 头部图片
                            CleanCmsConfig.TopBanner topBanner = responseBody.getTopBanner();
                            if (topBanner != null) {
                                String pic = topBanner.getPic();
                                topPic.setController(FrescoUtils.frescoController(pic));
                            }

                            // 服务提示列表
                            tips = responseBody.getTips();
                            // The tip title is only ever made visible here, never hidden, so a
                            // later empty response leaves it visible.
                            if (tips != null && !tips.isEmpty()) {
                                tipTitle.setVisibility(View.VISIBLE);
                            }
                            // Called even when tips is null, so that bindServiceTips can hide the
                            // list. A non-null empty list leaves the list visible with no rows.
                            bindServiceTips(tips);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Null hides the tip list. Any other list is shown, and its items open HomeWebActivity with
     * each tip's title and URL.
     */
    public void bindServiceTips(final List<CleanCmsConfig.ServiceTip> serviceTips) {
        if (serviceTips == null) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setData(context, serviceTips);
            // The click handler captures serviceTips, so each rebind replaces the listener with
            // one that reads the new list.
            recyclerView.setOnClickListener(new HomeCListCtrlView.OnListClickListener() {
                @Override
                public void onItemClick(int position) {
                    String url = serviceTips.get(position).getUrl();
                    String title = serviceTips.get(position).getTitle();

                    Intent intent = new Intent(context, HomeWebActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }

                @Override
                public void onClick() {
                }
            });
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is passed to the VdsAgent hook before the switch, so it is recorded even for
        // view ids the switch does not handle.
        VdsAgent.onClick(this, v);
        // All three promo-row views open the same stored-card purchase screen.
        switch (v.getId()) {
            case R.id.rl_service_hot:
            case R.id.tv_hot_go:
            case R.id.iv_hot_arrow:
                startActivity(new Intent(context, CleanStoredCardBuyActivity.class));
                break;
            case R.id.service_back:
                finish();
                break;
            case R.id.iv_invite_friend:
                onInviteClick();
                break;
        }
    }


    /**
     * 跳转到邀请好友 活动页面
     */
    private void onInviteClick() {
        // A logged-out user goes to login. A logged-in user with no invite data gets no action.
        UserInfo userInfo = ApplicationEx.instance.getUserInfo();
        if (userInfo == null) {
            LoginHelper.startLoginActivity(this);
        } else {
            if (inviteInfo != null) {
                // The user's uid is added as a query parameter: invite URL "<inviteUrl>" and uid
                // "u1" give "<inviteUrl>?uid=u1".
                String inviteUrl = inviteInfo.getInviteUrl()+"?uid="+userInfo.getUid();

                String title = inviteInfo.getTitle();
                String content = inviteInfo.getContent();
                String image = inviteInfo.getImage();
                JsBridgeWebActivity.start(context, title, inviteUrl,
                        false, content, image, false);
            }
        }
    }


    @Override
    public void onScroll(int l, int t) {
        // Alpha rises linearly with scroll offset and is capped at 1. At density 3, 100dp is
        // 300px, so t = 150 gives 0.5 and t = 450 is capped to 1.
        float alpha = t / (float) DensityUtil.dip2px(this, 100);// 滑动100dp内逐渐改变透明度
        if (alpha > 1f) {
            alpha = 1f;
        }
        headerLayout.setAlpha(alpha);
        titleText.setAlpha(alpha);
        titleLine.setAlpha(alpha);

        if (alpha > 0.6) {
            backButton.setImageResource(R.drawable.ic_minsu_arrow_back);
        } else {
            backButton.setImageResource(R.drawable.ic_minsu_arrow_back);
        }
    }

    @Override
    public void scrollStart() {
        // Dims the invite icon while scrolling; scrollEnd restores full opacity.
        inviteIcon.setAlpha(0.3f);
    }

    @Override
    public void scrollEnd() {
        inviteIcon.setAlpha(1f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initData, so a later login broadcast cannot call
        // loadCleanTypes on a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
    }

}
