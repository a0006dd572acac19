/*
 * Shows one rental listing. onCreate reads the listing type and keys from the intent and requests
 * the detail through GuanJiaApi. HouseDetailCallback stores the parsed HouseDetail and hands it to
 * the bind methods, which fill photos, tags, price, signing state, facilities, map and
 * evaluations, then prefetch the steward's contact info and the recommended listings. Taps in
 * onClick lead to sharing, calling or chatting with the steward, viewing appointments, the
 * payment-plan dialog, saving to the local backup list and the signing flow, and several of these
 * need houseDetail to be non-null. Signing state is held in signLayout's tag, houseStatus and a
 * countdown timer, and a broadcast receiver keeps the unread-message badge current.
 */
package com.zaldevex.ziroomcustomer.findhouse.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.dao.ToSeeUserDao;
import com.zaldevex.ziroomcustomer.findhouse.HouseMapLocationActivity;
import com.zaldevex.ziroomcustomer.findhouse.HouseRows;
import com.zaldevex.ziroomcustomer.group.activity.ChooseHouseActivity;
import com.zaldevex.ziroomcustomer.group.model.GroupHouseItem;
import com.zaldevex.ziroomcustomer.home.ScanPhotoActivity;
import com.zaldevex.ziroomcustomer.home.adapter.BedRoomAdapter;
import com.zaldevex.ziroomcustomer.home.adapter.HomeFacilityAdapter;
import com.zaldevex.ziroomcustomer.home.adapter.RecommendHouseAdapter;
import com.zaldevex.ziroomcustomer.home.adapter.RoomInfoAdapter;
import com.zaldevex.ziroomcustomer.home.adapter.RoommateAdapter;
import com.zaldevex.ziroomcustomer.home.view.ZiScroListView;
import com.zaldevex.ziroomcustomer.model.AlternateListing;
import com.zaldevex.ziroomcustomer.model.BedRooms;
import com.zaldevex.ziroomcustomer.model.BookingOrderTextEntity;
import com.zaldevex.ziroomcustomer.model.GuanImInfo;
import com.zaldevex.ziroomcustomer.model.HouseDetail;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.HouseRoommate;
import com.zaldevex.ziroomcustomer.model.ToSeeUser;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.my.InitiateAppointActivity;
import com.zaldevex.ziroomcustomer.network.ApiPaths;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.network.UrlPaths;
import com.zaldevex.ziroomcustomer.newchat.ChatConnector;
import com.zaldevex.ziroomcustomer.newchat.ChatHouseMessage;
import com.zaldevex.ziroomcustomer.newchat.ChatNewActivity;
import com.zaldevex.ziroomcustomer.newchat.NetworkUtil;
import com.zaldevex.ziroomcustomer.resource.image.ImageDefaults;
import com.zaldevex.ziroomcustomer.signed.SignerDataActivity;
import com.zaldevex.ziroomcustomer.util.DensityUtil;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.StringUtils;
import com.zaldevex.ziroomcustomer.util.TimeUtil;
import com.zaldevex.ziroomcustomer.widget.FlowLayout;
import com.zaldevex.ziroomcustomer.widget.HomeZiroGridView;
import com.zaldevex.ziroomcustomer.widget.ImageCycleView;
import com.zaldevex.ziroomcustomer.widget.VerticalScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房源详情页面
 */
public class HZ_HouseDetailActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener, BaiduMap.OnMapClickListener {
    
    /**
     * Order matters here. Baidu's map SDK must be initialized before views that use it are
     * inflated. initSdkAndImages sets context before initViews inflates with it. resolveRequestId
     * must run before loadHouseDetail, because the non-HZ request is keyed by requestId. The
     * unread-message receiver is registered last with priority 4; because its onReceive aborts the
     * ordered broadcast, receivers of lower priority do not get new-message broadcasts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化百度地图SDK
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.fresh_detailhouse_house);
        readIntentExtras();
        initSdkAndImages();
        initViews();

        resolveRequestId();
        loadHouseDetail();

        unreadReceiver = new UnreadMessageReceiver();
        IntentFilter unreadFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        unreadFilter.setPriority(4);
        registerReceiver(unreadReceiver, unreadFilter);

    }

    // **********************地图**********************
    @Override
    public void onMapClick(LatLng point){
        // Opens the map screen for the loaded house. The location extra is longitude first, then
        // latitude, joined by a comma, the same format the map-image branch in onClick builds. It
        // reads houseDetail directly, so the detail must already be loaded.
        String searchLocation=houseDetail.getHouse_lng()+","+houseDetail.getHouse_lat();
        Intent intent=new Intent(HZ_HouseDetailActivity.this,HouseMapLocationActivity.class);
        intent.putExtra("search_location", searchLocation);
        intent.putExtra("resblock_name", houseDetail.getResblock_name());
        startActivity(intent);
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }

    /** 获取管家信息
     * @param guanJiaType 获取后的操作：1为IM，2为电话，-1为无
     * */
    private void loadGuanJia(int guanJiaType) {
        // Requests the steward (keeper) info for the listing's residential block. Logged-in users
        // send isLogin "1" plus uid, phone and name; otherwise all three stay empty strings and
        // isLogin is "0". guanJiaType goes to GuanJiaCallback, which after parsing starts a chat
        // for 1 and dials for 2. For -1, the value used for the prefetch right after the detail
        // loads, it only stores the keeper fields.
        String resblockId = houseDetail.getResblock_id();
        String uid="", userMobile="", userName="", isLogin="0";
        if(isLoggedIn() && userInfo != null) {
            isLogin="1";
            uid = userInfo.getUid();
            userMobile = userInfo.getPhone();
            userName = userInfo.getUser_name();
        }

        Map<String, Object> params = GuanJiaRequestParams.buildGuanJiaMap(resblockId, isLogin, uid, userMobile, userName);
        GuanJiaApi.getGuanJiaInfo(this, new GuanJiaCallback(guanJiaType), params, false);
    }

    private void loadHouseDetail() {
        // houseType 1 takes the HZ request, keyed by houseCode and houseId. Any other value,
        // including -1, takes the ZZ request, keyed by requestId. Both share HouseDetailCallback.
        if (houseType == 1) {
            loadHouseDetailHz();
        } else {
            loadHouseDetailZz();
        }
    }

    private void loadHouseDetailHz() {
        // cityCode is captured from CityManager at request time so HouseDetailCallback can stamp
        // it onto the parsed detail.
        cityCode=CityManager.cityCode;
        Map<String, Object> params = GuanJiaRequestParams.buildHouseDetailHZ(houseCode, houseId);
        GuanJiaApi.getHouseDetailsHZ(this, new HouseDetailCallback(), params, true);
        if (!TextUtils.isEmpty(houseCode)) {
        }
    }

    
    private void loadHouseDetailZz() {
        cityCode=CityManager.cityCode;
        // The only parameter is requestId, which resolveRequestId set to houseId for every type
        // other than 1.
        Map<String, Object> params = GuanJiaRequestParams.buildHouseDetailZZ(requestId);
        GuanJiaApi.getHouseDetailsZZ(this, new HouseDetailCallback(), params, true);
    }

    private void loadRecommendHouses() {
        // Results arrive through handler, a HouseHandler, not through a callback. The request uses
        // the loaded detail's block id, so it may only run once houseDetail is set; bindHouseData
        // calls it last.
        HotSearchWordService.getHouseDetailRecommend(handler, houseDetail.getResblock_id(), requestId, 0, 4);

    }

    /**
     * The type may come as an int extra or as a string extra. The string form is parsed only when
     * the int lookup gave -1, and Integer.parseInt throws on non-numeric text. When both are
     * missing the activity toasts and calls finish(). finish() does not return from onCreate, so
     * the rest of the setup and the detail request still run with houseType -1.
     */
    private void readIntentExtras() {
        userInfo = ApplicationEx.instance.getLoginUser();
        houseCode = getIntent().getStringExtra("house_code");
        houseId = getIntent().getStringExtra("house_id");
        houseType = getIntent().getIntExtra("house_type", -1);
        if(houseType==-1){
            String tem=getIntent().getStringExtra("house_type");
            if(!TextUtils.isEmpty(tem)){
                houseType=Integer.parseInt(tem);
            }
        }
        // getStringExtra yields null when the extra is absent, which replaces the field's "null"
        // default. goBack compares with ACTION_PAY.equals, so a null value is fine there.
        previousAction = getIntent().getStringExtra("PRE_ATY_ACTION");
        LogUtil.e("kaka", "mHouse_code = " + houseCode);
        LogUtil.e("kaka", "mHouse_id = " + houseId);
        LogUtil.e("kaka", "mHouse_type = " + houseType);
        if (houseType == -1) {
            // 错误
            Toast.makeText(this, "错误类型", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    
    private boolean isLoggedIn() {
        return ApplicationEx.instance.isLoginState();
    }
    
    /**
     * HZ listings (type 1) are requested by house code, all others by house id. requestId is also
     * reused for the recommendation and payment-plan requests. It is not refreshed when
     * HouseDetailCallback later replaces houseCode and houseId with the server's values.
     */
    private void resolveRequestId() {
        if (houseType == 1) {
            requestId = houseCode;
        } else {
            requestId = houseId;
        }
    }

    private void initSdkAndImages() {
        context = this;
        imageLoader = ImageLoader.getInstance();
        // These options show the ImageDefaults images while loading and for empty or failed URIs,
        // cache in memory and on disk, and scale exactly to the view.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(ImageDefaults.loadingImage).showImageForEmptyUri(ImageDefaults.defaultImage).showImageOnFail(ImageDefaults.defaultImage)
                .cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).build();
        // 初始化sharesdk
        ShareSDK.initSDK(this);
    }

    /**
     * All main-screen view lookups and click registrations happen here, so a new click target
     * handled in onClick needs its listener set here or where its dialog is built. The group-sign
     * dialog layout is inflated once up front so its text and button fields exist;
     * showGroupSignDialog and showGroupJoinDialog later re-inflate and rebind those same fields.
     */
    private void initViews() {
        detailScrollView = (VerticalScrollView) findViewById(R.id.sv_detail);
        emptyLayout = (LinearLayout) findViewById(R.id.in_empty);
        outlineLayout = (LinearLayout)findViewById(R.id.in_outline);
        shareImage = (ImageView)findViewById(R.id.iv_share);
        backImage = (ImageView)findViewById(R.id.iv_left_back);
        shareImage.setOnClickListener(this);
        backImage.setOnClickListener(this);

        imageCycleView = (ImageCycleView)findViewById(R.id.cyc_head);
        firstText = (TextView) findViewById(R.id.tv_frist);
        houseNameText = (TextView) findViewById(R.id.tv_housename);
        priceText = (TextView) findViewById(R.id.tv_money);
        priceUnitText = (TextView) findViewById(R.id.tv_danwei);

        houseTagsLayout = (FlowLayout) findViewById(R.id.flow_housetips);

        payText = (TextView) findViewById(R.id.tv_pay);
        backupText = (TextView) findViewById(R.id.tv_backup);
        signText = (TextView) findViewById(R.id.tv_sign);
        groupSignedText = (TextView) findViewById(R.id.tv_group_signed);
        signLayout = (RelativeLayout) findViewById(R.id.ll_sign);
        imageIndexText = (TextView)findViewById(R.id.tv_imgIndex);

        groupSignedView = View.inflate(context, R.layout.dialog_group_signed, null);
        dialogContent1Text = (TextView) groupSignedView.findViewById(R.id.dialog_content1);
        dialogContent2Text = (TextView) groupSignedView.findViewById(R.id.dialog_content2);
        dialogTitleText = (TextView) groupSignedView.findViewById(R.id.dialog_title);
        groupButton = ((Button) groupSignedView.findViewById(R.id.dialog_group));
        signedButton = ((Button) groupSignedView.findViewById(R.id.dialog_signed));
        groupButton.setOnClickListener(this);
        signedButton.setOnClickListener(this);

        backupText.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        payText.setOnClickListener(this);

        wifiGridView = (HomeZiroGridView)findViewById(R.id.gridView_wifi_hinfo);
        roomInfoGridView = (HomeZiroGridView)findViewById(R.id.gridView_room_hinfo);
        roommateListView = (ZiScroListView)findViewById(R.id.listView_classmate_hinfo);

        layoutPhotoText = (TextView)findViewById(R.id.tv_hd_huxingtu);
        layoutPhotoText.setOnClickListener(this);

        mapImage = (ImageView) findViewById(R.id.map_xiaoqu);
        distanceText = (TextView) findViewById(R.id.tv_juli);
        circumText = (TextView) findViewById(R.id.tv_more_chaoshi);
        trafficText = (TextView) findViewById(R.id.tv_more_jiaotong);
        mapImage.setOnClickListener(this);

        circumUnfoldText = (TextView) findViewById(R.id.circum_unfold);
        trafficUnfoldText = (TextView) findViewById(R.id.traffic_unfold);
        circumUnfoldText.setOnClickListener(this);
        trafficUnfoldText.setOnClickListener(this);

        recommendLayout = (LinearLayout) findViewById(R.id.in_recomand_list);
        recommendListView = (ZiScroListView) findViewById(R.id.listView_reconmand);

        contactLayout = (LinearLayout) findViewById(R.id.in_contact);
        imLayout = (FrameLayout)findViewById(R.id.ll_im);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        appointLayout = (LinearLayout) findViewById(R.id.ll_yue);
        imLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        appointLayout.setOnClickListener(this);
        // 初始化未读消息数的显示
        messageDotText = (TextView)findViewById(R.id.tv_message_dot);
        // The badge starts from the app-wide unread count; UnreadMessageReceiver and startChat
        // update it afterwards.
        unReadCount = ApplicationEx.instance.getUnReadNum();
        LogUtil.e("unReadCount", unReadCount + "");
        if (unReadCount > 0) {
            messageDotText.setVisibility(View.VISIBLE);
            messageDotText.setText(unReadCount + "");
        } else {
            messageDotText.setVisibility(View.INVISIBLE);
        }

        // Despite its name, this only builds the booking dialog and wires its buttons.
        // BookingOrderTextCallback is what shows it.
        showBookingOrderDialog();
    }
    
    private void showLoadError() {
        // Runs when the detail request fails or returns no detail. The contact bar is hidden and
        // share is made unclickable. BaseActivity's showEmpty then fills the outline layout with a
        // try-again-later message.
        contactLayout.setVisibility(View.GONE);
        shareImage.setClickable(false);
        showEmpty(outlineLayout, "可能网络不佳，请稍后再试");
    }

    @Override
    public void onClick(View v) {
        // The backup, floor-plan and map controls stay shown when the detail has not loaded, but
        // need it.
        if (houseDetail == null
                && (v.getId() == R.id.tv_backup || v.getId() == R.id.tv_hd_huxingtu || v.getId() == R.id.map_xiaoqu)) {
            Toast.makeText(context, "房源尚未加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
        case R.id.iv_share: // 分享
            showShareDialog();
            EventTracker.onEvent(this, "roomdetail_share");
            break;
        case R.id.iv_left_back: // 返回
            goBack();
            EventTracker.onEvent(this, "roomdetail_return");
            break;
        case R.id.tv_hd_huxingtu: // 户型图
            showLayoutPhotos();
            EventTracker.onEvent(this, "roomdetail_layoutphoto");
            break;
        case R.id.ll_phone:
            // 电话
            onPhoneClick();
            EventTracker.onEvent(this, "roomdetail_call");
            TCAgent.onEvent(this, "roomdetail_call");
            break;
        case R.id.ll_im:
            // im
            onImClick();
            EventTracker.onEvent(this, "roomdetail_IM");
            break;
        case R.id.ll_yue:
            // 看房
            if (appointClickable) {
                appointClickable = false;
                startAppointment();
                EventTracker.onEvent(this, "roomdetail_seeroom");
                TCAgent.onEvent(this, "roomdetail_seeroom");
                ViewingAppointThread vat = new ViewingAppointThread(
                		HZ_HouseDetailActivity.this );
                vat.start();
            }
            break;
        case R.id.tv_pay:
            // 付款
            LogUtil.e("detail", "detail_rl_rent");
            loadPayWay();
            EventTracker.onEvent(this, "roomdetail_payment");
            break;
        case R.id.tv_backup:
            // 加入备选
            addToBackup();
            EventTracker.onEvent(this, "roomdetail_alternative");
            break;
        case R.id.ll_sign:
            // 签约
            EventTracker.onEvent(this, "roomdetail_deal");
            // signLayout's tag holds the sign button's state. "1" means the release countdown is
            // running, and the tap only toasts a wait message. "2" or "0" means signing may go
            // ahead, and the tap defers to handleSignStatus when a status is known. Any other tag
            // value only records the event.
            if("1".equals(signLayout.getTag())){
                showToast("未到放房时间,请稍等!");
            }else if ("2".equals(signLayout.getTag()) || "0".equals(signLayout.getTag())) {
                if (houseStatus != null) {
                    handleSignStatus(houseStatus);
                }
            }
            break;
        case R.id.map_xiaoqu: {
            LogUtil.e("detail", "detail_walktime");
            // Same location extras as onMapClick: longitude, then latitude.
            String searchLocation=houseDetail.getHouse_lng()+","+houseDetail.getHouse_lat();
            Intent intent=new Intent(HZ_HouseDetailActivity.this,HouseMapLocationActivity.class);
            intent.putExtra("search_location", searchLocation);
            intent.putExtra("resblock_name", houseDetail.getResblock_name());
            startActivity(intent);
            EventTracker.onEvent(this, "roomdetail_communitymap");
            break;
        }
        case R.id.circum_unfold:
            // Replaces the truncated text set by bindEvaluations with the full evaluation and
            // hides the unfold link.
            circumUnfoldText.setVisibility(View.GONE);
            circumText.setText(houseDetail.getHouse_evaluation_circum());
            break;
        case R.id.traffic_unfold:
            trafficUnfoldText.setVisibility(View.GONE);
            trafficText.setText(houseDetail.getHouse_evaluation_traffic());
            break;
        case R.id.order_text_dialog_cancel:
            bookingOrderDialog.dismiss();
            break;
        case R.id.order_text_dialog_confirm:
            // Confirming the booking notice dismisses it and continues into the same sign path
            // used for dzz listings.
            bookingOrderDialog.dismiss();
            onSignClick();
            break;
        case R.id.dialog_signed:
            // The dialog buttons are told apart by their current label, which GroupSignCallback
            // rewrites on failure. The sign-this-room-alone label opens the signer screen
            // directly, and the relabelled cancel closes the join dialog. The House_status extra
            // is attached only for zxpzz listings, as in onSignClick.
            if ("单签此房".equals(signedButton.getText().toString())) {
                Intent signIntent = new Intent(this, SignerDataActivity.class);
                signIntent.putExtra("detail", houseDetail);
                if("zxpzz".equals(houseDetail.getHouse_status())){
                    signIntent.putExtra("House_status", houseDetail.getHouse_status());
                }
                startActivity(signIntent);
            } else if ("取消".equals(signedButton.getText().toString())) {
                groupJoinDialog.dismiss();
            }
            break;
        case R.id.dialog_group:
            // The group-sign label sends the sign-button check with the house id, code and type.
            // groupSignUrl is remembered so GroupSignCallback can recognise this reply by its URL.
            // After a failed check the label becomes the go-to-group text, which instead opens the
            // signer screen in group mode and closes the join dialog.
            if ("组团签约".equals(groupButton.getText().toString())) {
                if (!checkNet(getApplicationContext())) {
                    Toast.makeText(this, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
                    return;
                }
                groupSignUrl = UrlPaths.baseUrl + ApiPaths.Sign.checkSignButton;
                Map<String, Object> params = GuanJiaRequestParams.getCheckSignButton(houseDetail.getHouse_id(), houseDetail.getHouse_code(), houseDetail.getHouse_type());
                GuanJiaApi.getToBackRent(context, new GroupSignCallback(), params, true, groupSignUrl);
            } else if ("去组团".equals(groupButton.getText().toString())) {
                Intent groupIntent = new Intent(context, SignerDataActivity.class);
                groupIntent.putExtra("group", "group");
                startActivity(groupIntent);
                groupJoinDialog.dismiss();
            }
            break;
        default:
            break;
        }
    }

    private void goBack() {
        // When the page was opened with PRE_ATY_ACTION equal to ACTION_PAY, back starts
        // MainActivity and this activity is not finished. In every other case it simply finishes.
        if(ACTION_PAY.equals(previousAction)){
            startActivity(new Intent(context,MainActivity.class)); // 跳到首页
        }else{
            finish();
        }
    }

    // IM or PHONE
    private void onPhoneClick() {
        // Dials at once when the keeper phone is known or a keeper lookup has already failed.
        // Otherwise it fetches the keeper first with type 2, and GuanJiaCallback dials when the
        // reply arrives.
        if (TextUtils.isEmpty(keeperPhone) && !guanJiaFailed) {
            loadGuanJia(2);
        } else {
            callSteward();
        }
    }

    private void onImClick() {
        startChat();
    }

    private void callSteward() {
        // guanJiaFailed, set by GuanJiaCallback, picks the steward phone from the detail instead
        // of the keeper phone from the lookup.
        if (guanJiaFailed) {
            PhoneUtil.callPhone(context, houseDetail.getSteward_phone());
        } else {
            PhoneUtil.callPhone(context, keeperPhone);
        }
    }

    private void startChat() {
        // Builds the house card sent into chat from the name, price, detail web URL and a photo.
        // The photo is the first small photo, or else the first housePhotos entry; bindPhotos
        // keeps that list non-empty by adding a "pic" entry. Opening chat also clears the local
        // unread badge.
        final ChatHouseMessage message = new ChatHouseMessage();
        message.setStImage(houseDetail.getHouse_name());
        message.setStPrice(houseDetail.getHouse_price());
        if (houseDetail.getHouse_photos_small()!=null && !houseDetail.getHouse_photos_small().isEmpty()) {
            message.setHouseUrl(houseDetail.getHouse_photos_small().get(0));
        } else {
            message.setHouseUrl(housePhotos.get(0));
        }
        message.setDetailUrl(houseDetail.getWeb_url());
        unReadCount = 0;
        messageDotText.setVisibility(View.INVISIBLE);
        // Without an IM connection, the activity registers with ChatConnector and shows a
        // non-cancelable progress. The duration argument is 8000 ms when
        // NetworkUtil.getNetWorkType returns true and 18000 ms otherwise, and ChatPrepareThread
        // carries the message. When connected, the house card is attached under "Test" only on the
        // first chat opened from this page, guarded by yuekanSent.
        if (!ApplicationEx.instance.isImconnect()) {
            ChatConnector.register(this);
            if (NetworkUtil.getNetWorkType(context)) {
                showProgressNoCancel("", 8000L);
            } else {
                showProgressNoCancel("", 18000L);
            }
            ChatPrepareThread chatPrepareThread = new ChatPrepareThread(this, message);
            chatPrepareThread.start();
        } else {
            Intent intent = new Intent(context, ChatNewActivity.class);
            intent.putExtra("chatForm", "houseList");
            if (yuekanSent == 0) {
                yuekanSent = 1;
                intent.putExtra("from", "yuekan");
                chatBundle = new Bundle();
                chatBundle.putSerializable("Test", message);
                intent.putExtras(chatBundle);
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back goes through goBack so the ACTION_PAY rule applies, and the key event is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showLayoutPhotos() {
        // The floor plan is a single URL string. It is wrapped in a one-element list because
        // ScanPhotoActivity is given a serializable list under "photos".
        if (TextUtils.isEmpty(houseDetail.getHuxing_photos())) {
            Toast.makeText(context, "没有图片", Toast.LENGTH_SHORT).show();
        } else {
        	ArrayList<String> huxingPhotos=new ArrayList<String>();
        	Intent intent=new Intent(context, ScanPhotoActivity.class);
        	huxingPhotos.add(houseDetail.getHuxing_photos());
        	Bundle bundle=new Bundle();
        	bundle.putSerializable("photos", huxingPhotos);
        	intent.putExtras(bundle);
        	startActivity(intent);
        }
    }

    private void startAppointment() {
        // A logged-in user with a stored viewer record (the first one ToSeeUserDao returns for
        // this uid) books straight away through HotSearchWordService, and the reply comes through
        // handler. Everyone else is sent to InitiateAppointActivity with the house keys, type and
        // block id. The sex check calls equals on the stored value, so that value must be
        // non-null.
        if (isLoggedIn() && userInfo != null) {
            List<ToSeeUser> toseeUserList = ToSeeUserDao.query(context, userInfo.getUid());
            if (toseeUserList != null && toseeUserList.size() > 0) {
                String user_name, user_phone;
                user_name = toseeUserList.get(0).getUser_name();
                user_phone = toseeUserList.get(0).getUser_phone();
                boolean sex = toseeUserList.get(0).getUser_sex().equals("1") ? true : false;

                String villageId = houseDetail.getResblock_id();

                if (!TextUtils.isEmpty(villageId) && TextUtils.isEmpty(houseId)) {
                    villageId = houseDetail.getResblock_id();
                }

                HotSearchWordService.initiateAppoint(handler, userInfo.getUid(), user_name, user_phone, houseId, houseCode, houseType, villageId);
                showProgress("");
            } else {
                Intent intent = new Intent(HZ_HouseDetailActivity.this, InitiateAppointActivity.class);
                intent.putExtra("house_code", houseCode);
                intent.putExtra("mHouse_id", houseId);
                intent.putExtra("mHouse_type", houseType);
                intent.putExtra("villageId", houseDetail.getResblock_id());
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(HZ_HouseDetailActivity.this, InitiateAppointActivity.class);
            intent.putExtra("house_code", houseCode);
            intent.putExtra("mHouse_id", houseId);
            intent.putExtra("mHouse_type", houseType);
            intent.putExtra("villageId", houseDetail.getResblock_id());
            startActivity(intent);
        }
    }

    // ****************************签约相关************************************
    private void handleSignStatus(String houseStatus) {
        // Acts on the status stored by bindSignState, or dzz once a countdown has ended. dzz signs
        // directly. zxpzz first writes houseCode and houseId back onto the detail, then fetches
        // the booking notice, which BookingOrderTextCallback shows. The other listed statuses only
        // toast why signing is blocked, and any unlisted status does nothing.
        if (houseStatus.equals("dzz")) {
            onSignClick();
        } else if (houseStatus.equals("zxpzz")) {
            houseDetail.setHouse_code(houseCode);
            houseDetail.setHouse_id(houseId);
            Map<String, Object> params = GuanJiaRequestParams.buildGetBookingOrderText(houseDetail.getHouse_code(), houseDetail.getHouse_id(), houseDetail.getHouse_type());
            GuanJiaApi.getOrderDialogText(context, new BookingOrderTextCallback(), params, true);
        } else if (houseStatus.equals("dzpzz")) {
            showToast("该房源待租配置中，不能签约");
        } else if (houseStatus.equals("ycz")) {
            showToast("该房源已出租，不能签约");
        } else if (houseStatus.equals("bucz")) {
            showToast("该房源部分出租，不能签约");
        } else if (houseStatus.equals("yxd")) {
            showToast("该房源已预订，不能签约");
        }
    }

    private void onSignClick() {
        // Unlike isLoggedIn(), this reads the login state from the application object cast to
        // ApplicationEx. The code and id are copied onto the detail because the detail travels to
        // SignerDataActivity as an extra. When groupSignedText has tag "1", set by bindSignState
        // when another roommate room is free, group signing is offered instead. Logged-out users
        // are sent to EntryActivity.
        boolean isLoggedIn = ((ApplicationEx) getApplication()).isLoginState();
        houseDetail.setHouse_code(houseCode);
        houseDetail.setHouse_id(houseId);
        if (isLoggedIn) {
            if ("1".equals(((String) groupSignedText.getTag()))) {
                showGroupSignDialog();
            } else {
                Intent it = new Intent(this, SignerDataActivity.class);
                it.putExtra("detail", houseDetail);
                if("zxpzz".equals(houseDetail.getHouse_status())){
                    it.putExtra("House_status", houseDetail.getHouse_status());
                }
                startActivity(it);
            }
        } else {
            startActivity(new Intent(this, EntryActivity.class));
        }
    }

    private void showGroupSignDialog() {
        // Re-inflates the shared dialog layout and rebinds the title, content and button fields to
        // it, so later label changes in onClick and GroupSignCallback act on this dialog. Its
        // dismiss listener receives the activity.
        groupSignedView = View.inflate(context, R.layout.dialog_group_signed, null);
        dialogContent1Text = (TextView) groupSignedView.findViewById(R.id.dialog_content1);
        dialogContent2Text = (TextView) groupSignedView.findViewById(R.id.dialog_content2);
        dialogTitleText = (TextView) groupSignedView.findViewById(R.id.dialog_title);
        groupButton = ((Button) groupSignedView.findViewById(R.id.dialog_group));
        signedButton = ((Button) groupSignedView.findViewById(R.id.dialog_signed));
        groupButton.setOnClickListener(this);
        signedButton.setOnClickListener(this);
        groupSignDialog = new Dialog(this, R.style.alertdialog);
        groupSignDialog.setContentView(groupSignedView);
        groupSignDialog.show();
        groupSignDialog.setOnDismissListener(new GroupSignDismissListener(this));
    }

    private void showGroupJoinDialog() {
        // Uses the same layout and the same fields as the sign dialog. Because this rebinds the
        // fields, GroupSignCallback calls it before relabelling, so the new text lands on the join
        // dialog.
        groupJoinView = View.inflate(context, R.layout.dialog_group_signed, null);
        dialogContent1Text = (TextView) groupJoinView.findViewById(R.id.dialog_content1);
        dialogContent2Text = (TextView) groupJoinView.findViewById(R.id.dialog_content2);
        dialogTitleText = (TextView) groupJoinView.findViewById(R.id.dialog_title);
        groupButton = ((Button) groupJoinView.findViewById(R.id.dialog_group));
        signedButton = ((Button) groupJoinView.findViewById(R.id.dialog_signed));
        groupButton.setOnClickListener(this);
        signedButton.setOnClickListener(this);
        groupJoinDialog = new Dialog(this, R.style.alertdialog);
        groupJoinDialog.setContentView(groupJoinView);
        groupJoinDialog.show();
        groupJoinDialog.setOnDismissListener(new GroupJoinDismissListener(this));
    }

    // ******************************价格相关*********************************
    final void bindQuarterPrice() {
        // Each bind*Price method reads one payment-plan column from payWay's rent, deposit and
        // service-fee entries and shows them with per-month, one-off and per-year units. payWay
        // must be set, and the three text fields bound by showPayTypeDialog, before any of them
        // runs.
        rentText.setText(payWay.getRentFee().getQuarter() + "元/月");
        depositText.setText(payWay.getDeposit().getQuarter() + "元");
        serviceFeeText.setText(payWay.getServiceFee().getQuarter() + "元/年");
    }

    final void bindYearPrice() {
        rentText.setText(payWay.getRentFee().getYear() + "元/月");
        depositText.setText(payWay.getDeposit().getYear() + "元");
        serviceFeeText.setText(payWay.getServiceFee().getYear() + "元/年");
    }

    final void bindHalfYearPrice() {
        rentText.setText(payWay.getRentFee().getHalfYear() + "元/月");
        depositText.setText(payWay.getDeposit().getHalfYear() + "元");
        serviceFeeText.setText(payWay.getServiceFee().getHalfYear() + "元/年");
    }

    final void bindMonthPrice() {
        // The month column is the one shown first, because showPayTypeDialog checks the month
        // option and calls this before showing the dialog.
        rentText.setText(payWay.getRentFee().getMonth() + "元/月");
        depositText.setText(payWay.getDeposit().getMonth() + "元");
        serviceFeeText.setText(payWay.getServiceFee().getMonth() + "元/年");
    }

    private void addToBackup() {
        // House type must be present because it is parsed to an int below, and Integer.parseInt
        // throws on non-numeric text. The saved entry uses the activity's houseCode and houseId,
        // which HouseDetailCallback has already replaced with the server's values. The photo is an
        // empty string when there are no small photos.
        if (TextUtils.isEmpty(houseDetail.getHouse_type())) {
            return;
        }
        HouseListSearchResult resultModel = new HouseListSearchResult();
        resultModel.setHouse_code(houseCode);
        resultModel.setHouse_id(houseId);
        resultModel.setHouse_name(houseDetail.getHouse_name());
        if(houseDetail.getHouse_photos_small()!=null && !houseDetail.getHouse_photos_small().isEmpty()){
            resultModel.setHouse_photos(houseDetail.getHouse_photos_small().get(0));
        }else{
            resultModel.setHouse_photos("");
        }
        resultModel.setHouse_price(houseDetail.getHouse_price());
        resultModel.setHouse_type(Integer.parseInt(houseDetail.getHouse_type()));
        resultModel.setTo_see_state("");
        resultModel.setIs_duanzu(houseDetail.getIs_duanzu());
        resultModel.setBlock_id(houseDetail.getResblock_id());
        AlternateListing rs = AlternateListing.copyUploadData(resultModel);
        AlternateListingDao.save(context, rs);
        backupText.setText("已加入备选");
    }

    private void loadPayWay() {
        // The payment-plan request is sent only when a network is available, and its reply arrives
        // through handler.
        if (!checkNet(getApplicationContext())) {
            Toast.makeText(this, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
            return;
        }
        HotSearchWordService.getHouseDetailPayWay(handler, requestId, houseType + "");
        showProgress("");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false means no message is handled through this Handler.Callback method.
        return false;
    }

    /**
     * Handles the reply to the sign-button check sent from the group dialog. onParse marks success
     * only when status is "success" and the reply came from groupSignUrl. A non-success status
     * marks failure and keeps the server's error_message. A missing status makes the equals call
     * throw, since nothing here catches it.
     */
    class GroupSignCallback implements RequestHandler.Callback<String> {
        @Override
        public void onParse(String json, ResultInfo result) {
            Map<String, Object> jsonMap = JSON.parseObject(json);
            String status = (String) jsonMap.get("status");
            if (status.equals("success")) {
                if(result.getUrl().equals(groupSignUrl)){
                    result.setSuccess(true);
                }
            } else {
                result.setSuccess(false);
                result.setMessage((String) jsonMap.get("error_message"));
            }
        }

        @Override
        public void onSuccess(ResultInfo result) {
            if (result.getSuccess()) {
                if(result.getUrl().equals(groupSignUrl)){
                    Intent intent = new Intent(context, ChooseHouseActivity.class);
                    intent.putExtra("house_lt", (Serializable) groupHouseList);
                    intent.putExtra("detail", houseDetail);
                    startActivity(intent);
                }
            } else {
                // For a failed check from groupSignUrl, the sign dialog is dismissed and the join
                // dialog opened before any labels change, so the new title, text and grey cancel
                // button land on the join dialog. The second content line is hidden and the server
                // message is toasted. Failures from any other URL only toast.
                if(result.getUrl().equals(groupSignUrl)){
                    groupSignDialog.dismiss();
                    showGroupJoinDialog();
                    groupButton.setText("去组团");
                    signedButton.setText("取消");
                    signedButton.setBackgroundColor(getResources().getColor(R.color.A3A3A3));
                    dialogContent1Text.setText("如果您已有成功的组团请联系发起人进行签约操作，如果您还没有组团就快去发起一个组团吧！");
                    dialogContent2Text.setVisibility(View.GONE);
                    dialogTitleText.setText("组团签约失败");
                    String message = result.getMessage();
                    showToast(message);
                }else{
                    String message = result.getMessage();
                    showToast(message);
                }
            }
            dismissProgress();
        }
    }

    /**
     * Turns the booking-notice reply into a BookingOrderTextEntity. On success the dialog text is
     * content1 + date + content2, with a cancel button and a visible confirm button. On failure
     * the confirm button is hidden, the cancel button becomes an OK button, and the server message
     * appears both in the dialog and as a toast. The dialog is shown in both cases.
     */
    class BookingOrderTextCallback implements RequestHandler.Callback<String> {
        @Override
        public void onParse(String json, ResultInfo result) {
            Map<String, Object> jsonMap = JSON.parseObject(json);
            String status = (String) jsonMap.get("status");
            if (status.equals("success")) {
                BookingOrderTextEntity entity = JSON.parseObject(jsonMap.get("data").toString(), BookingOrderTextEntity.class);
                result.setSuccess(true);
                result.setObject(entity);
            } else {
                result.setSuccess(false);
                result.setMessage((String) jsonMap.get("error_message"));
            }
        }

        @Override
        public void onSuccess(ResultInfo result) {
            if (result.getSuccess()) {
                BookingOrderTextEntity entity = (BookingOrderTextEntity) result.getObject();
                bookingDialogText.setText(entity.getContent1() + entity.getDate() + entity.getContent2());
                bookingDialogCancel.setText("取消");
                bookingDialogConfirm.setVisibility(View.VISIBLE);
            } else {
                bookingDialogConfirm.setVisibility(View.GONE);
                bookingDialogCancel.setText("确定");
                bookingDialogText.setText(result.getMessage());
                String message = result.getMessage();
                showToast(message);
            }
            bookingOrderDialog.show();
        }
    }

    /**
     * The data field is a JSON array of HouseDetail. Newlines are removed before fastjson parses
     * it, and only the first element is used. Any exception, such as a missing status, an empty
     * array or malformed JSON, becomes a failure with a fixed server-error message, so nothing
     * thrown here reaches onSuccess.
     */
    class HouseDetailCallback implements RequestHandler.Callback<String> {
        @Override
        public void onParse(String json, ResultInfo result) {
            try {
                Map<String, Object> jsonMap = JSON.parseObject(json);
                String status = (String) jsonMap.get("status");
                String replyJson = JSON.parseObject(json).toString();
                LogUtil.e("kaka", "details str: " + replyJson);
                if (status.equals("success")) {
                    String dataJson = jsonMap.get("data").toString();
                    dataJson = dataJson.replaceAll("\n", "");
                    List<HouseDetail> dataList = JSON.parseArray(dataJson, HouseDetail.class);
                    result.setObject(dataList.get(0));
                    result.setSuccess(true);
                } else {
                    result.setSuccess(false);
                    result.setMessage((String) jsonMap.get("error_message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setSuccess(false);
                result.setMessage("服务器异常，正在努力抢修中，请稍后再试!");
            }

        }

        @Override
        public void onSuccess(ResultInfo result) {
            // The page-view events are recorded on every reply, successful or not. On success the
            // detail is bound and the keeper info is prefetched with type -1. Then houseCode and
            // houseId are replaced with the server's values, so later signing, backup and
            // appointment calls use them.
            EventTracker.onEvent(HZ_HouseDetailActivity.this, "roomdetail");
            TCAgent.onEvent(HZ_HouseDetailActivity.this, "roomdetail");
            if (result.getSuccess()) {
                houseDetail = (HouseDetail) result.getObject();
                if(StringUtils.notNull(cityCode)){
                    houseDetail.setCityCode(cityCode);
                }
                if (houseDetail != null) {
                    bindHouseData();
                    loadGuanJia(-1);
                    houseCode = houseDetail.getHouse_code();
                    houseId = houseDetail.getHouse_id();
                } else {
                    showLoadError();
                }
            } else {
                showLoadError();
            }
        }
    }
    
    class GuanJiaCallback implements RequestHandler.Callback<String>{
        /**
         * Fixed per request: 1 opens chat afterwards, 2 dials, and -1 only stores the keeper info.
         */
        int guanJiaType=-1;

        public GuanJiaCallback(int type) {
            guanJiaType=type;
        }

        @Override
        public void onParse(String json, ResultInfo result) {
            // The keeper id, name, phone and head icon are stored on the activity during parsing,
            // before onSuccess runs. A non-success status or any exception marks failure and
            // leaves them unchanged.
            try {
                Map<String, Object> jsonMap = JSON.parseObject(json);
                String status = (String) jsonMap.get("status");
                String str = JSON.parseObject(json).toString();
                LogUtil.e("kaka", "guanjia str: " + str);
                if (status.equals("success")) {
                    GuanImInfo keeperInfo = JSON.parseObject(jsonMap.get("data").toString(), GuanImInfo.class);
                    keeperId = keeperInfo.getKeeperId();
                    keeperName = keeperInfo.getKeeperName();
                    keeperPhone = keeperInfo.getKeeperPhone();
                    keeperHeadIcon=keeperInfo.getHeadCorn();
                    result.setObject(keeperInfo);
                    result.setSuccess(true);
                } else {
                    result.setSuccess(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.setSuccess(false);
            }
        }

        @Override
        public void onSuccess(ResultInfo result) {
            // A failed lookup still performs the requested action, but first sets guanJiaFailed so
            // callSteward dials the listing's steward phone. The flag is never cleared, so later
            // phone taps skip the lookup.
            if(result.getSuccess()){
                if(guanJiaType==1){
                    startChat();
                }else if(guanJiaType==2){
                    callSteward();
                }
            }else{
                guanJiaFailed=true;
                if(guanJiaType==1){
                    startChat();
                }else if(guanJiaType==2){
                    callSteward();
                }
            }
        }
    }

    private UnreadMessageReceiver unreadReceiver;

    private class UnreadMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // abortBroadcast runs before the sender is checked, so every new-message broadcast
            // this receiver gets stops here. Only messages from the one fixed conversation id
            // update the badge. The count is re-read from Easemob's conversation, stored app-wide
            // with setUnReadNum, and shown only when positive.
            abortBroadcast();
            // 消息来源
            String from = intent.getStringExtra("from");
            String msgid = intent.getStringExtra("msgid");
            if ("ziroomerPro".equals(from)) {
                chatConversation = EMChatManager.getInstance().getConversation("ziroomerPro");
                unReadCount = chatConversation.getUnreadMsgCount();
                ApplicationEx.instance.setUnReadNum(unReadCount);
                if (unReadCount > 0) {
                    messageDotText.setVisibility(View.VISIBLE);
                    messageDotText.setText(unReadCount + "");
                } else {
                    messageDotText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * All five share targets built in showShareDialog use this one listener, which receives the
     * activity.
     */
    View.OnClickListener shareItemClickListener = new ShareItemClickListener(this);

    final void bindRecommendList() {
        // recommendResults must be set before this runs. A row tap opens the detail of that row's
        // recommendation through HouseRows.openDetail, indexing the same list the adapter shows.
        recommendAdapter = new RecommendHouseAdapter(recommendResults, this);
        recommendListView.setAdapter(recommendAdapter);
        recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HouseRows.openDetail(HZ_HouseDetailActivity.this, recommendResults.get(position));
            }
        });
    }

    private void bindEvaluations() {
        // Long evaluations are cut and given an unfold link. For the surroundings text, anything
        // over 100 characters keeps its first 99 characters followed by "...", 102 in total:
        // inserting at 99 and taking substring(0, 102) gives exactly that, so 150 characters
        // become 99 + "...". The traffic text uses 85 as its threshold and keeps 84 characters, 87
        // in total.
        String evaluationCircum = houseDetail.getHouse_evaluation_circum();
        if (!TextUtils.isEmpty(evaluationCircum) && evaluationCircum.length() > 100) {
            StringBuffer sbf = new StringBuffer(evaluationCircum);
            sbf.insert(99, "...");
            evaluationCircum = sbf.substring(0, 102);
            circumUnfoldText.setVisibility(View.VISIBLE);
            circumUnfoldText.setOnClickListener(this);
        } else {
            // 周边评价为空或长度不超过100，无需展开
            circumUnfoldText.setVisibility(View.GONE);
        }
        if (circumText != null && evaluationCircum != null) {
            circumText.setText(evaluationCircum);
        }

        String evaluationTraffic = houseDetail.getHouse_evaluation_traffic();
        if (!TextUtils.isEmpty(evaluationTraffic) && evaluationTraffic.length() > 85) {
            StringBuffer sbf = new StringBuffer(evaluationTraffic);
            sbf.insert(84, "...");
            evaluationTraffic = sbf.substring(0, 87);
            trafficUnfoldText.setVisibility(View.VISIBLE);
            trafficUnfoldText.setOnClickListener(this);
        } else {
            // 交通评价为空或长度不超过85，无需展开
            trafficUnfoldText.setVisibility(View.GONE);
        }
        if (trafficText != null && evaluationTraffic != null) {
            trafficText.setText(evaluationTraffic);
        }
    }

    private void bindFacilities() {
        wifiGridView.setAdapter(new HomeFacilityAdapter(this, houseDetail));
        // The room-info grid gets exactly four strings in this order: area, layout, orientation
        // and floor.
        String[] strings = new String[] { "", "", "", "" };
        strings[0] = houseDetail.getHouse_area();
        strings[1] = houseDetail.getHuxing();
        strings[2] = houseDetail.getHouse_toward();
        strings[3] = houseDetail.getCengshu();
        roomInfoGridView.setAdapter(new RoomInfoAdapter(this, strings));

        // Type 1 listings list roommates. Other types list bedrooms, with the public-area photos
        // appended as one more entry whose room_type is -1. When there are no bedrooms but public
        // photos exist, a bedroom holding those photos is created first and the public entry is
        // still appended, giving two entries with the same photos. With neither, the list gets no
        // adapter.
        if (houseType == 1) {
            houseRoommates = houseDetail.getHouse_roommate();
            if (houseRoommates != null && houseRoommates.size() > 0) {
                roommateListView.setAdapter(new RoommateAdapter(this, houseRoommates));
            }
        } else {
            bedRooms = houseDetail.getBed_rooms();
            List<String> publicPhotos = houseDetail.getPuplic_photos_big();
            if (bedRooms == null && publicPhotos != null) {
                BedRooms bedroom = new BedRooms();
                bedroom.setRoom_photos_big(publicPhotos);
                bedRooms = new ArrayList<BedRooms>();
                bedRooms.add(bedroom);
            }
            if (bedRooms != null && bedRooms.size() > 0) {
                if (publicPhotos != null) {
                    BedRooms publicBed = new BedRooms();
                    publicBed.setRoom_type(-1);
                    publicBed.setRoom_photos_big(publicPhotos);
                    bedRooms.add(publicBed);
                }
                roommateListView.setAdapter(new BedRoomAdapter(this, bedRooms));
            }
        }
    }

    private void bindTagsAndPrice() {
        // bindPhotos runs first because bindSignState later reads housePhotos.get(0). showFirstTag
        // is read only after addTags, the one place it can become true.
        bindPhotos();
        // 设置房源标签
        List<String> houseTags = houseDetail.getHouse_tags();
        if (houseTags != null) {
            addTags(houseTags, houseTagsLayout);
        }
        if(showFirstTag){
            firstText.setVisibility(View.VISIBLE);
        }
        // 设置价格单位
        priceText.setText(houseDetail.getHouse_price());
        priceUnitText.setText(houseDetail.getHouse_company());

        // 按房源大类设置标题
        bindTitle();
    }

    private void bindPhotos() {
        // 初始化房源图片
        if (houseType == 1) {
            // Type 1 uses the big house photos plus public_photos; other types use house_photos
            // plus puplic_photos_big. When the first source is null, the second is appended to
            // whatever housePhotos already held, initially an empty list.
            if (houseDetail.getHouse_photos_big() != null) {
                housePhotos = (ArrayList<String>)houseDetail.getHouse_photos_big();
            }
            if (houseDetail.getPublic_photos() != null) {
                housePhotos.addAll(houseDetail.getPublic_photos());
            }
        } else {
            if (houseDetail.getHouse_photos() != null) {
                housePhotos = (ArrayList<String>)houseDetail.getHouse_photos();
            }
            if (houseDetail.getPuplic_photos_big() != null) {
                housePhotos.addAll(houseDetail.getPuplic_photos_big());
            }
        }

        // An empty list gets a single "pic" entry, so the cycle view and later get(0) calls have
        // an element. The room caption is shown only for types other than 1, and only when the
        // first entry is not that marker.
        if (housePhotos != null && housePhotos.size() == 0) {
            housePhotos.add("pic");
        }

        imageCycleView.setImageResources(housePhotos, imageCycleListener);

        if (houseType != 1 && housePhotos !=null && !housePhotos.get(0).equals("pic")) {
            // 展示图片标题
            imageIndexText.setVisibility(View.VISIBLE);
            imageIndexText.setText(parseRoomLabel(housePhotos.get(0)));
            // 设置顶层滚动图 索引变化监听者
            imageCycleView.setIndexChangeListener(imageIndexListener);
        }
    }

    /** 取图片地址中“/images/”前两位作为卧室编号；编号前不是“/”时显示为“公共区域”
     * */
    final String parseRoomLabel(String houseUrl) {
        // Example: if "/images/" starts at index 30 and index 27 holds "/" followed by "03", the
        // label is "03" plus the bedroom suffix. If index 27 holds any other character, the
        // public-area label is used instead. When "/images/" is missing (index -1) or starts at
        // index 10 or lower, the result is an empty string.
        String leftText = "";
        int endIndex = houseUrl.indexOf("/images/");
        if (endIndex > 10) {
            leftText = houseUrl.substring(endIndex - 2, endIndex) + "卧室";
            if (!"/".equals(houseUrl.charAt(endIndex - 3) + "")) {
                // 公共区域的图片
                leftText = "公共区域";
            }
        }
        return leftText;
    }

    private void bindTitle() {
        // Both titles start with the business-circle and block names separated by spaces. Type 1
        // then adds house_toward plus the bedroom suffix, and other types add huxing plus the
        // room-count suffix.
        if (houseType == 1) {
            // 把字符串连接在一起显示
            StringBuffer houseName = new StringBuffer();
            houseName.append(houseDetail.getBizcircle_name()).append(" ").append(houseDetail.getResblock_name()).append(" ")
                    .append(houseDetail.getHouse_toward()).append("卧");
            houseNameText.setText(houseName.toString());
        } else {
            StringBuffer houseName = new StringBuffer().append(houseDetail.getBizcircle_name()).append(" ").append(houseDetail.getResblock_name())
                    .append(" ").append(houseDetail.getHuxing()).append("居室");
            houseNameText.setText(houseName.toString());
        }
    }

    /**
     * Set by addTags when the fourth tag value is "1"; bindTagsAndPrice then makes firstText
     * visible. Nothing resets it to false.
     */
    private boolean showFirstTag=false;
    private void addTags(List<String> tags, FlowLayout flowLayout) {
        // Tags are read by position as numeric strings. Index 0 at most 10 adds the near-subway
        // tag; "1" at index 1 or 2 adds the private bathroom or private balcony tag; "1" at index
        // 3 sets showFirstTag; at least 2005 at index 4 adds the new-community tag; 1 at index 6
        // adds south-facing. Index 5 is not read. Each check needs the list longer than its index
        // plus one, except index 6, which needs more than six entries. Integer.valueOf throws on
        // non-numeric values.
        if (tags != null && tags.size() > 0) {
            List<String> houseTag = new ArrayList<String>();
            if(tags.size() >1 && Integer.valueOf(tags.get(0))<=10){
                houseTag.add("离地铁近");
            }
            if(tags.size() >2 && (tags.get(1).equals("1")) ){
                houseTag.add("独立卫生间");
            }
            if(tags.size() >3 && (tags.get(2).equals("1")) ){
                houseTag.add("独立阳台");
            }
            if(tags.size() >4 && "1".equals(tags.get(3))){
                showFirstTag=true;
            }
            if( tags.size() >5 && (Integer.valueOf(tags.get(4)) >=2005) ){
                houseTag.add("新小区");
            }
            if( tags.size() >6 && (Integer.valueOf(tags.get(6)) ==1) ){
                houseTag.add("朝南");
            }
            if(isCentralHeating()){
                houseTag.add("集中供暖");
            }
            for (int i = 0; i < houseTag.size(); i++) {
                String tag = houseTag.get(i);
                addTag(tag, flowLayout);
            }
        }
    }

    private boolean isCentralHeating() {
        // supply_heat must be exactly the string "1"; null or any other value means no heating
        // tag.
        if ("1".equals(houseDetail.getSupply_heat())) {
            return true;
        }
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from writing to the views of a destroyed activity.
        if (signCountDown != null) {
            signCountDown.cancel();
        }
    }

    
    private void addTag(String text, FlowLayout flowLayout) {
        // Text size is 12 sp. The padding of 11 is in raw pixels, since setPadding takes pixels.
        // Only the right margin is converted: 6 dp through getRawSize, e.g. 12 px at a density of
        // 2.0.
        TextView textView = new TextView(this);
        textView.setTextColor(Color.parseColor("#111111"));
        int textSize = 12;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.shape_rectangle_housetag);
        int padding = 11;
        textView.setPadding(padding, padding, padding, padding);

        // 右边距单位为dp
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        float marginRight = getRawSize(TypedValue.COMPLEX_UNIT_DIP, 6);
        lp.setMargins(0, 0, (int) marginRight, 0);
        textView.setLayoutParams(lp);
        flowLayout.addView(textView);
    }

    public float getRawSize(int unit, float size) {
        // Converts size from the given TypedValue unit to pixels using this screen's display
        // metrics; 6 dp at a density of 3.0 gives 18.0.
        return TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
    }

    /**
     * Compared with the PRE_ATY_ACTION extra in goBack.
     */
    private static final String ACTION_PAY="ACTION_PAY";
    
    public String previousAction="null";

    ImageLoader imageLoader = null;

    DisplayImageOptions imageOptions = null;

    String logTag = HZ_HouseDetailActivity.class.getSimpleName();

    private VerticalScrollView detailScrollView;

    private LinearLayout emptyLayout;

    private LinearLayout outlineLayout;

    /**
     * The keeper fields are filled by GuanJiaCallback.onParse. An empty keeperPhone makes
     * onPhoneClick fetch the keeper before dialing.
     */
    private String keeperId = "";

    private String keeperName = "";

    private String keeperPhone = "";
    
    private String keeperHeadIcon="";

    private ImageView shareImage;

    Context context;

    /**
     * Replaced in bindPhotos by the detail's photo list; startChat and bindSignState read its
     * first element.
     */
    ArrayList<String> housePhotos = new ArrayList<String>();

    private LinearLayout shareWeixinLayout;

    private LinearLayout shareWxCircleLayout;

    private LinearLayout shareSinaLayout;

    private LinearLayout shareQzoneLayout;

    private LinearLayout shareQqLayout;

    private ImageCycleView imageCycleView;
    
    private ImageView backImage;

    /**
     * Must be set before showPayTypeDialog runs, because bindMonthPrice reads it there.
     */
    HouseDetailPayWay payWay;

    private HomeZiroGridView wifiGridView;

    private HomeZiroGridView roomInfoGridView;

    private ZiScroListView roommateListView;

    private List<HouseRoommate> houseRoommates;

    private List<BedRooms> bedRooms;

    private TextView layoutPhotoText;

    private ImageView mapImage;

    private TextView distanceText;

    private FlowLayout houseTagsLayout;

    private TextView payText;

    private TextView backupText;

    private TextView signText;

    private TextView groupSignedText;

    private RelativeLayout signLayout;

    LinearLayout recommendLayout;

    private LinearLayout contactLayout;

    private FrameLayout imLayout;

    private TextView circumText;

    private TextView trafficText;

    private TextView circumUnfoldText;

    private TextView trafficUnfoldText;

    private TextView houseNameText;

    private TextView priceText;

    private TextView priceUnitText;

    TextView imageIndexText;

    private TextView firstText;

    /**
     * Built once in showBookingOrderDialog during initViews, and shown only by
     * BookingOrderTextCallback.
     */
    private Dialog bookingOrderDialog;

    private TextView bookingDialogText;

    private TextView bookingDialogConfirm;

    private TextView bookingDialogCancel;

    /**
     * Null until HouseDetailCallback succeeds; onClick and showShareDialog check it for taps that
     * can come before then.
     */
    HouseDetail houseDetail;

    private LinearLayout phoneLayout;

    private LinearLayout appointLayout;

    private String isNewSign;

    private String isReserve;

    private String cityCode;

    /**
     * Copied from the detail in bindSignState only for new-sign listings. It is set to dzz when
     * sign_date is not positive or a sign countdown ends, and handleSignStatus acts on it.
     */
    private String houseStatus;

    List<HouseListSearchResult> recommendResults;

    UserInfo userInfo;

    /**
     * Created only for sfz listings with a positive sign_date; onDestroy cancels it.
     */
    private SignCountDownTimer signCountDown;

    /**
     * Full URL of the sign-button check; GroupSignCallback compares the reply's URL with it to
     * tell the reply apart.
     */
    private String groupSignUrl;

    View groupSignedView;

    View groupJoinView;

    Dialog groupSignDialog;

    Dialog groupJoinDialog;

    private TextView dialogTitleText;

    private TextView dialogContent1Text;

    private TextView dialogContent2Text;

    private Button signedButton;

    private Button groupButton;

    /**
     * Built in bindSignState for dzz listings with roommate data: the current room first, then
     * each roommate room whose house_dzz is "1". It is passed to ChooseHouseActivity.
     */
    private List<GroupHouseItem> groupHouseList;

    private TextView messageDotText;

    private EMConversation chatConversation;

    RadioButton monthRadio;

    RadioButton seasonRadio;

    RadioButton halfYearRadio;

    RadioButton yearRadio;

    private TextView rentText;

    private TextView depositText;

    private TextView serviceFeeText;

    private RadioGroup payTypeGroup;

    Bundle chatBundle;

    private int unReadCount = 0;

    /**
     * 1 selects the HZ request, the roommate list and the type-1 photo fields; -1 means the intent
     * carried no type.
     */
    int houseType = -1;

    /**
     * Set by resolveRequestId: houseCode for type 1, houseId for every other type.
     */
    private String requestId = "";

    private String houseCode = "";

    private String houseId = "";

    private ZiScroListView recommendListView;

    private RecommendHouseAdapter recommendAdapter;

    String extraText = "";

    Handler handler = new HouseHandler(this);

    /**
     * Cleared on the first appointment tap, which blocks repeat requests.
     */
    boolean appointClickable = true;

    private ImageCycleView.ImageCycleListener imageCycleListener = new ImageClickListener(this);
    /**
     * Set once a keeper lookup fails and never cleared; it makes callSteward use the detail's
     * steward phone.
     */
    private boolean guanJiaFailed = false;
    IWXAPI wxApi;
    private ImageCycleView.IndexChangeListener imageIndexListener = new ImageIndexListener(this);
    /**
     * Stays 0 until the first chat is opened while connected; the house card is attached to the
     * chat intent only while it is 0.
     */
    int yuekanSent=0;

    @Override
    public void onCancel(Platform arg0, int arg1) {
    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {

    }

    /**
     * Counts down to the signing release time shown on the sign button. When it finishes, the
     * button reads as sign, signLayout's tag becomes "2" and houseStatus becomes dzz, so the next
     * tap goes through onSignClick.
     */
    class SignCountDownTimer extends CountDownTimer {
        TextView countdownLabel;

        public SignCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            countdownLabel = textView;
        }

        @Override
        public void onFinish() {
            countdownLabel.setText("签约");
            signLayout.setTag("2");
            houseStatus = "dzz";
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies to millisUntilFinished before the division, so 65,400 ms becomes 65
            // s, which TimeUtil.secToTime formats above the can-sign-after line.
            int time = (int) millisUntilFinished / 1000;
            countdownLabel.setText(TimeUtil.secToTime(time) + "\n后可签约");
        }
    }

    final void showPayTypeDialog() {
        // The month option is checked and its rates bound before the dialog is shown.
        // Checked-change handling is delegated to HZPayTypeCheckListener, which receives this
        // activity. The inflated layout is set on the dialog's window after show().
        AlertDialog dialog= new AlertDialog.Builder(HZ_HouseDetailActivity.this,R.style.MyDialogTheme).create();
        View view=getLayoutInflater().inflate(R.layout.detail_pay_type, null);
    	payTypeGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
    	monthRadio = (RadioButton)view.findViewById(R.id.pay_month);
        seasonRadio = (RadioButton)view.findViewById(R.id.pay_season);
        halfYearRadio = (RadioButton)view.findViewById(R.id.pay_half_year);
        yearRadio = (RadioButton)view.findViewById(R.id.pay_year);
        rentText = (TextView)view.findViewById(R.id.rent_num);
        depositText = (TextView)view.findViewById(R.id.deposit_num);
        serviceFeeText = (TextView)view.findViewById(R.id.service_num);

		monthRadio.setChecked(true);
        bindMonthPrice();
        payTypeGroup.setOnCheckedChangeListener(new HZPayTypeCheckListener(this));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window=dialog.getWindow();
        window.setContentView(view);

    }

    private void bindHouseData() {
        // Order matters: bindTagsAndPrice fills housePhotos, which bindSignState reads, and
        // loadRecommendHouses runs last, once the detail is bound.
        bindTagsAndPrice();
        bindSignState();
        bindFacilities();
        bindLocation();
        loadRecommendHouses();
    }

    private void bindSignState() {
        // 签约 预定 配置中 出租完毕 的显示
        isNewSign = houseDetail.getIs_newsign();
        isReserve = houseDetail.getIs_reserve();
        // City code "310000" forces the new-sign layout whatever is_newsign says. Without
        // new-sign, signLayout is hidden entirely.
        if("310000".equals(CityManager.cityCode)){
            isNewSign = "1";
        }
        if ("1".equals(isNewSign)) {
            houseStatus = houseDetail.getHouse_status();
            // A dzz listing gets an enabled sign button with tag "2". When roommate data exists,
            // groupHouseList starts with this room. Each roommate room with house_dzz "1" is
            // appended and makes the group-sign text visible with tag "1", which onSignClick turns
            // into the group dialog. Roommates without that flag are skipped.
            if ("dzz".equals(houseStatus)) {
                // 待租
                signLayout.setBackgroundColor(getResources().getColor(R.color.white));
                signLayout.setTag("2");
                groupSignedText.setTag("2");
                if (houseDetail.getHouse_roommate() != null) {
                    groupHouseList = new ArrayList<GroupHouseItem>();
                    if (houseDetail.getHouse_index()==null) {
                        houseDetail.setHouse_index("0");
                    }
                    // 编号不足两位时补0（如4变04）
                    String indexTemp=("0"+houseDetail.getHouse_index()).substring(houseDetail.getHouse_index().length()-1,houseDetail.getHouse_index().length()+1);
                    groupHouseList.add(new GroupHouseItem(housePhotos.get(0), houseDetail.getBizcircle_name() + houseDetail.getResblock_name() + "-"
                            + indexTemp + "卧",  houseDetail.getHouse_price(), "0", houseDetail.getHouse_company(),"", houseDetail.getHouse_code(), houseDetail
                            .getHouse_id(), houseDetail.getHouse_type(), cityCode));
                    for (int i = 0; i < houseDetail.getHouse_roommate().size(); i++) {
                        HouseRoommate tmpHouseRoommate = houseDetail.getHouse_roommate().get(i);
                        if ("1".equals(tmpHouseRoommate.getHouse_dzz())) {
                            groupSignedText.setVisibility(View.VISIBLE);
                            groupSignedText.setTag("1");
                        }else {
                            continue;
                        }
                        // Roommate entries apply the same two-character slice to their house code.
                        indexTemp=("0"+tmpHouseRoommate.getHouse_code()).substring(tmpHouseRoommate.getHouse_code().length()-1,tmpHouseRoommate.getHouse_code().length()+1);
                        groupHouseList.add(new GroupHouseItem(tmpHouseRoommate.getRoom_photos(), houseDetail.getBizcircle_name() + houseDetail.getResblock_name()
                                + "-" + indexTemp+ "卧", tmpHouseRoommate.getRoom_price(),"0", tmpHouseRoommate.getHouse_company(), "", tmpHouseRoommate
                                .getRoom_code(), houseDetail.getHouse_id(), tmpHouseRoommate.getHouse_type()));
                        
                    }
                    
                }
            } else if ("1".equals(isReserve)) {
                // 可预订
                signLayout.setBackgroundColor(getResources().getColor(R.color.white));
                signText.setText("预订");
                signLayout.setTag("2");
            } else if ("sfz".equals(houseStatus)) {
                // sign_date is taken as seconds. Zero or less makes the room signable at once as
                // dzz. Otherwise a countdown of sign_date × 1000 ms ticks every second, with the
                // tag set to "1". The product is int arithmetic, exact only up to 2,147,483
                // seconds.
                int signDate = houseDetail.getSign_date();
                if (signDate <= 0) {
                    signLayout.setTag("2");
                    houseStatus = "dzz";
                } else {
                    // 显示签约倒计时
                    final int second = 1000;
                    signCountDown = new SignCountDownTimer(signDate * second, second, signText);
                    signLayout.setTag("1");
                    signCountDown.start();
                }
            } else if ("zxpzz".equals(houseStatus)) {
                signText.setText("装修配置中");
                signText.setTextColor(getResources().getColor(R.color.gray));
            } else if ("tzpzz".equals(houseStatus)) {
                signText.setText("退租配置中");
                signText.setTextColor(getResources().getColor(R.color.gray));
            } else if ("yxd".equals(houseStatus)) {
                signText.setText("已预订");
                signText.setTextColor(getResources().getColor(R.color.gray));
            } else if ("ycz".equals(houseStatus)) {
                signText.setText("已出租");
                signText.setTextColor(getResources().getColor(R.color.gray));
            } else {
                signText.setText("配置中");
                signText.setTextColor(getResources().getColor(R.color.gray));
            }
        } else {
            signLayout.setVisibility(View.GONE);
        }
    }

    private void bindLocation() {
        // 小区位置与周边
        loadMapImage();
        distanceText.setText(houseDetail.getSubway_station_info());

        bindEvaluations();

    }

    private void loadMapImage() {
        // Missing latitude or longitude falls back to fixed coordinates; otherwise
        // Double.parseDouble reads them and throws on non-numeric text. The static map's width and
        // height are half the pixel values DensityUtil.dip2px gives for 336 and 204 dp. The center
        // is given longitude first, then latitude, at zoom 16.
        String latitude = houseDetail.getHouse_lat();
        String longitude = houseDetail.getHouse_lng();
        double bLatitude, bLongitude;
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            bLatitude = 39.963175;
            bLongitude = 116.400244;
        } else {
            bLatitude = Double.parseDouble(latitude);
            bLongitude = Double.parseDouble(longitude);
        }
        String mapUrl = "http://api.map.baidu.com/staticimage?width=" + DensityUtil.dip2px(context, 336.0F) / 2 + "&height="
                + DensityUtil.dip2px(context, 204.0F) / 2 + "&center=" + bLongitude
                + "," + bLatitude + "&zoom=16";
        imageLoader.displayImage(mapUrl, mapImage);

    }

    private void showShareDialog() {
        // A new WeChat API object is created and registered on each share tap. The dialog holds
        // the five share targets, all handled by shareItemClickListener.
        if(checkNet(getApplicationContext())){
            // The detail and its web_url are set only once the detail has loaded, so they serve as
            // the "ready to share" check.
            if (houseDetail != null && houseDetail.getWeb_url() != null) {
                wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                View dialogView = LayoutInflater.from(context).inflate(R.layout.shared_listview, null);
                shareQqLayout = (LinearLayout)dialogView.findViewById(R.id.qq);
                shareQzoneLayout = (LinearLayout)dialogView.findViewById(R.id.qzone);
                shareSinaLayout = (LinearLayout)dialogView.findViewById(R.id.sina);
                shareWeixinLayout = (LinearLayout)dialogView.findViewById(R.id.weixin);
                shareWxCircleLayout = (LinearLayout)dialogView.findViewById(R.id.wxcircle);
                shareQqLayout.setOnClickListener(shareItemClickListener);
                shareQzoneLayout.setOnClickListener(shareItemClickListener);
                shareSinaLayout.setOnClickListener(shareItemClickListener);
                shareWeixinLayout.setOnClickListener(shareItemClickListener);
                shareWxCircleLayout.setOnClickListener(shareItemClickListener);
                Dialog alertDialog = new Dialog(context, R.style.alertdialog);
                alertDialog.setContentView(dialogView);

                alertDialog.show();
            } else {
                Toast.makeText(context, "房源尚未加载完成", Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(context, "网络连接错误", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected String getPageName() {
        // This is the page name used for statistics. The house_type_stat extra values "duanzu" and
        // "zhuanzu" take precedence; only otherwise does houseType choose between the type-1 name
        // and the name for every other type.
        String typeStr = getIntent().getStringExtra("house_type_stat");
        if (!TextUtils.isEmpty(typeStr)) {
            if (typeStr.equals("duanzu")) {
                return "FreshHomeDetailsActivity3";
            } else if (typeStr.equals("zhuanzu")) {
                return "FreshHomeDetailsActivity4";
            }
        }
        return houseType == 1 ? "FreshHomeDetailsActivity1" : "FreshHomeDetailsActivity2";
    }

    public void showBookingOrderDialog() {
        // Builds the booking dialog and binds its text and buttons to fields. Both buttons go
        // through onClick, where cancel dismisses the dialog and confirm also continues into
        // onSignClick.
        View view = LayoutInflater.from(context).inflate(R.layout.booking_order_dialog_text, null);

        bookingDialogText = (TextView)view.findViewById(R.id.order_text_dialog_text);
        bookingDialogConfirm = (TextView)view.findViewById(R.id.order_text_dialog_confirm);
        bookingDialogCancel = (TextView)view.findViewById(R.id.order_text_dialog_cancel);

        bookingOrderDialog = new Dialog(this, R.style.alertdialog);
        bookingOrderDialog.setContentView(view);

        bookingDialogCancel.setOnClickListener(this);
        bookingDialogConfirm.setOnClickListener(this);
    }
}
