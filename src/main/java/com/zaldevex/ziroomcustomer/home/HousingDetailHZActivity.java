/*
 * Shows the details of one rental house and drives the actions a visitor can take from it.
 * onCreate sets the context, finds the views, binds clicks and asks HotSearchWordService for the
 * detail. The reply reaches dataHandler, which fills the screen through fillHouseInfo and then
 * requests nearby recommendations on the same handler. onClick dispatches every bound view by id:
 * booking a viewing, chatting with the steward, pay-plan prices, signing, shortlisting and photo
 * viewers. houseDetail is shared state that starts empty and is replaced on load. The sign
 * button's tag carries the countdown state between fillHouseInfo, SignCountDownTimer and onClick.
 */
package com.zaldevex.ziroomcustomer.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zaldevex.ziroomcustomer.MainActivity;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.EntryActivity;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.dao.ToSeeUserDao;
import com.zaldevex.ziroomcustomer.chat.ChatActivity;
import com.zaldevex.ziroomcustomer.home.adapter.RoommateAdapter;
import com.zaldevex.ziroomcustomer.resource.image.ImageDefaults;
import com.zaldevex.ziroomcustomer.findhouse.HouseMapLocationActivity;
import com.zaldevex.ziroomcustomer.findhouse.HouseRows;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.life.IntroduceActivity;
import com.zaldevex.ziroomcustomer.model.AlternateListing;
import com.zaldevex.ziroomcustomer.model.BookingOrderTextEntity;
import com.zaldevex.ziroomcustomer.model.ChatMessage;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.HouseDetail;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.HouseRoommate;
import com.zaldevex.ziroomcustomer.model.ToSeeUser;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.activity.PersonDataActivity;
import com.zaldevex.ziroomcustomer.signed.SignerDataActivity;
import com.zaldevex.ziroomcustomer.util.GuideStateUtils;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.StringUtils;
import com.zaldevex.ziroomcustomer.util.TimeUtil;
import com.zaldevex.ziroomcustomer.widget.FlowLayout;
import com.zaldevex.ziroomcustomer.widget.HorizontalListView;
import com.zaldevex.ziroomcustomer.widget.ImageCycleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every view wired in bindClickListeners and for the booking dialog
 * buttons. As the ShareSDK listener it only reports share results. Its own Handler.Callback passes
 * every message on unhandled.
 */
public class HousingDetailHZActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {
    static final String TAG = HousingDetailHZActivity.class.getSimpleName();
    /**
     * Stays null until fillHouseInfo runs. It then holds the big photos followed by the public
     * photos, or a single empty-string placeholder. Its indexes match the page positions that
     * cycleListener receives.
     */
    ArrayList<String> housePhotos = null;
    /**
     * One list reused for the floor-plan viewer: each tap clears it and puts back the single
     * floor-plan photo string, so it never grows past one entry.
     */
    ArrayList<String> huxingPhotos = new ArrayList<String>();

    /**
     * 来自接口获取(由接口获取的注册密码)
     */
    protected String verifyCodeSent;

    /**
     * Visitor name, phone and gender. They are copied from the form by sendRegisterCode,
     * submitRegisterOrLogin or checkToSeeInput, or from the first saved ToSeeUser. They are then
     * sent with addToSee, with gender encoded as "1" for male and "2" otherwise.
     */
    protected String visitorName;
    protected String visitorPhone;
    protected boolean visitorMale;
    private String inputCode;

    /**
     * Picks registerByCode when true and loginByCode when false once a not-logged-in visitor
     * submits a matching code. It starts false.
     */
    protected boolean isRegister = false;

    /**
     * Cached from ApplicationEx in onCreate and refreshed in onResume, so a login made on another
     * screen is seen on return. startSigning reads its own fresh value from the application
     * instead.
     */
    protected boolean loginState;
    /**
     * Taken from the "house_code" extra. It keys the detail, pay-way, recommendation and to-see
     * requests, and is written into houseDetail before signing.
     */
    String houseCode;

    /**
     * Begins as "" but is overwritten in onCreate by the "house_id" extra, which Android returns
     * as null when the extra is absent.
     */
    String houseId = "";
    private boolean flag1 = false;
    private boolean flag2 = false;

    protected List<Contract> contracts;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions imageOptions;

    private ImageView menuButton;
    private ImageCycleView imageCycleView;
    private HorizontalListView roommateGrid;
    private ListView roommateList;
    private HorizontalRoommateAdapter roommateGridAdapter;
    private RoommateAdapter roommateAdapter;
    NearHouseAdapter nearAdapter;
    private ListView nearList;

    private TextView depositText;
    private TextView rentText;
    private TextView serviceFeeText;
    private RadioGroup payTypeGroup;
    RadioButton payMonthRadio;
    RadioButton paySeasonRadio;
    RadioButton payHalfYearRadio;
    RadioButton payYearRadio;

    private RelativeLayout rentRow;
    /**
     * Set only by a pay-way success message with a non-null value. showPayTypeDialog is called
     * only in that branch, so the four show*PayInfo methods always find it set.
     */
    HouseDetailPayWay payWay;
    private RelativeLayout communityRow;
    private Button signButton;
    private TextView callButton;
    private TextView sendButton;
    private TextView toSeeButton;
    private TextView walkTimeText;
    private TextView houseTypeText;
    private TextView alternateButton;
    private Bundle extras;

    RelativeLayout toSeeLayout;
    private TextView verifyButton;
    private RadioButton msRadio;
    private RadioButton sirRadio;
    private EditText toSeeNameInput;
    private EditText toSeePhoneInput;
    private EditText toSeeVerifyInput;
    private TextView toSeeConfirmButton;
    private ImageView toSeeCancelButton;
    private ImageView toSeeDividerLine;
    private ImageView shareButton;

    /**
     * Created once in initViews as a 120-second countdown with one-second ticks. It is started by
     * sendRegisterCode and cancelled in onDestroy.
     */
    VerifyCountDownTimer verifyTimer;
    /**
     * Created only for the "sfz" status with a positive sign_date. It stays null otherwise, which
     * is why onDestroy checks it before cancelling.
     */
    private SignCountDownTimer signTimer;

    private TextView evaluationPriceText;
    private ImageView dividingLine;
    private ImageView roommateDivider;
    private ImageView roommateLine;

    private TextView circumView;
    private TextView circumUnfoldButton;
    private TextView trafficView;
    private TextView trafficUnfoldButton;
    /**
     * Holds the possibly shortened surroundings text shown before unfolding. The unfold click
     * reads the full text from houseDetail again rather than from this field.
     */
    private String circumContent;
    private String trafficContent;

    private RelativeLayout shadeLayout;
    /**
     * An empty HouseDetail from initViews until a detail success replaces it. Click handlers can
     * therefore call its getters before loading finishes. An empty house type gates the to-see,
     * chat-card and shortlist actions until real data arrives.
     */
    HouseDetail houseDetail;
    List<HouseListSearchResult> nearHouses;
    TextView nearText;
    ImageView nearLine;
    private TextView communityText;
    private TextView priceText;
    private TextView houseNameText;
    private TextView infoText;
    private TextView roommateText;
    private TextView stewardNameText;
    private TextView stewardPhoneText;
    private TextView roomConfigText;
    private TextView publicConfigText;
    LinearLayout stewardLayout;
    LinearLayout sectionLayout1;
    LinearLayout sectionLayout2;
    LinearLayout sectionLayout3;
    LinearLayout sectionLayout4;
    LinearLayout sectionLayout5;
    /**
     * Value of the "pay" extra. When it equals "pay", leaving through back or the menu button also
     * opens MainActivity with a "home" extra.
     */
    private String payFrom;

    /**
     * After fillHouseInfo this holds only roommates whose gender and xingzuo are both set; they
     * feed the horizontal grid.
     */
    private List<HouseRoommate> roommates;

    /**
     * 信息不完整的室友（性别或星座为空）
     */
    private List<HouseRoommate> incompleteRoommates;

    private FlowLayout tagLayout;

    private List<String> houseTags;

    private RelativeLayout promptLayout;
    private TextView userInfoLink;
    /**
     * House status string copied from houseDetail in fillHouseInfo. onClick requires it non-null
     * before handleSignStatus decides what signing does.
     */
    private String houseStatus;

    private Handler messageHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * Built once by showBookingOrderDialog during initViews. It stays hidden until
     * BookingOrderCallback.onSuccess fills its text and shows it.
     */
    private Dialog orderDialog;
    private TextView orderDialogText;
    private TextView orderConfirmButton;
    private TextView orderCancelButton;
    String extraText1;

    IWXAPI wxApi;
    Context context;
    Intent navIntent;
    private LinearLayout notNetLayout;

    @Override
    public void onBackPressed() {
        // The normal back handling runs first. When the screen came from payment, MainActivity is
        // then opened with a "home" extra so the user lands on the main screen instead.
        super.onBackPressed();
        if ("pay".equals(payFrom)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("home", "home");
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.housing_detail_hz);

        // User info and login state are read before any view is built, because initViews uses the
        // user's uid to check whether this house is already shortlisted.
        userInfo = ApplicationEx.instance.getUserInfo();
        loginState = ApplicationEx.instance.isLoginState();

        houseCode = getIntent().getStringExtra("house_code");
        houseId = getIntent().getStringExtra("house_id");
        houseType = getIntent().getIntExtra("house_type", 0);

        payFrom = getIntent().getStringExtra("pay");
        // Must be assigned before initViews, because the three adapters built there store this
        // context for inflating rows and starting activities.
        context = HousingDetailHZActivity.this;

        ShareSDK.initSDK(context);
        // initViews must run before bindClickListeners, which sets listeners on the views it
        // finds. The detail request goes last, once every view it fills exists.
        initViews();
        bindClickListeners();

        loadHouseDetail();
    }

    /**
     * May be null. The to-see branch and the shortlist check in initViews test for null before
     * reading the uid.
     */
    UserInfo userInfo;
    /**
     * Taken from the "house_type" extra with default 0. loadPayWay sends it as a string, so a
     * missing extra yields "0".
     */
    private int houseType;

    /**
     * 加载房源详情
     */
    final void loadHouseDetail() {
        // Without a network the no-network layout is shown, and tapping it calls this method
        // again. Otherwise the layout is hidden and the request is sent. The progress shown here
        // is dismissed by dataHandler when any reply message arrives.
        if (!checkNet(getApplicationContext())) {
            if (null != notNetLayout) {
                notNetLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != notNetLayout) {
                notNetLayout.setVisibility(View.GONE);
            }
            HotSearchWordService.getHouseDetailHZ(dataHandler, houseCode);
            showProgress("");
        }
    }

    /**
     * Every listener set to this activity lands in onClick, which tells the views apart by id. The
     * three anonymous listeners below are handled separately.
     */
    private void bindClickListeners() {
        menuButton.setOnClickListener(this);
        rentRow.setOnClickListener(this);
        communityRow.setOnClickListener(this);
        callButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        toSeeButton.setOnClickListener(this);
        toSeeConfirmButton.setOnClickListener(this);
        toSeeCancelButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        walkTimeText.setOnClickListener(this);
        houseTypeText.setOnClickListener(this);
        alternateButton.setOnClickListener(this);
        shadeLayout.setOnClickListener(this);
        userInfoLink.setOnClickListener(this);
        // An empty listener still makes the overlay clickable, so taps on its background are
        // consumed instead of reaching the detail views underneath.
        toSeeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Retry path: tapping the no-network layout reruns loadHouseDetail, which checks
        // connectivity again before requesting.
        notNetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHouseDetail();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void onCancel(Platform platform, int arg1) {
        showToast("分享取消");
    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        showToast("分享成功");
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        showToast("分享失败");

        arg2.printStackTrace();
        // After a failed Weibo share, the Weibo account held by ShareSDK is removed and cookies
        // are cleared on authorization, so the next attempt has to authorize again.
        if ("SinaWeibo".equals(arg0.getName())) {
            ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount();
            ShareSDK.removeCookieOnAuthorize(true);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgress();
            // A ToSeeLoginReply for this activity sees every message first. When its handle
            // returns true the message is consumed and none of the cases below run.
            if (new ToSeeLoginReply(HousingDetailHZActivity.this).handle(msg)) {
                return;
            }
            switch (msg.arg1) {
                case HotSearchWordService.GET_HOUSEDETAIL_HZ_SUCCESS:
                    flag1 = true;
                    // A null detail leaves the previous houseDetail, the empty placeholder on
                    // first load, in place. fillHouseInfo is then skipped, and so is the
                    // recommendation request it sends.
                    houseDetail = (HouseDetail) msg.getData().getSerializable("houseDetail");
                    if (houseDetail != null) {
                        fillHouseInfo();
                    }

                    break;
                case HotSearchWordService.GET_HOUSEDETAIL_HZ_FAIL: {
                    // Failure messages carry their text under the key "errrMsg", spelled as here.
                    // A null or empty text produces no toast.
                    String errorMsg = msg.getData().getString("errrMsg");

                    if (!StringUtils.isNull(errorMsg)) {
                        Toast.makeText(HousingDetailHZActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    flag1 = false;

                    break;
                }
                case HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_SUCCESS:
                    // At most four recommendations are shown. For example, six results keep
                    // positions 0 to 3, while three results are passed through unchanged. An empty
                    // or missing list shows the nearText and nearLine views instead. setData must
                    // never receive null, because getCount calls size on the list.
                    List<HouseListSearchResult> recommendHouse = (List<HouseListSearchResult>) msg.getData().getSerializable("recommendHouse");
                    if (recommendHouse != null && recommendHouse.size() > 0) {
                        List<HouseListSearchResult> recommends = new ArrayList<HouseListSearchResult>();
                        if (recommendHouse.size() > 4) {
                            for (int i = 0; i < 4; i++) {
                                recommends.add(recommendHouse.get(i));
                            }
                            nearAdapter.setData(recommends);
                            nearAdapter.notifyDataSetChanged();
                        } else {
                            nearAdapter.setData(recommendHouse);
                            nearAdapter.notifyDataSetChanged();
                        }
                    } else {
                        nearText.setVisibility(View.VISIBLE);
                        nearLine.setVisibility(View.VISIBLE);
                    }
                    break;
                case HotSearchWordService.GET_HOUSEDETAIL_HZ_RECOMMOND_FAIL: {

                    String errorMsg = msg.getData().getString("errrMsg");
                    nearText.setVisibility(View.VISIBLE);
                    nearLine.setVisibility(View.VISIBLE);

                    if (!StringUtils.isNull(errorMsg)) {
                        Toast.makeText(HousingDetailHZActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case HotSearchWordService.ADD_TOSEE_SUCCESS:
                    // A successful viewing request closes the form and tells the visitor that a
                    // text message and a call will follow.
                    Toast.makeText(getApplicationContext(), "约看已申请，稍后会以短信的形式通知您，请注意接听来电", Toast.LENGTH_SHORT)
                            .show();
                    toSeeLayout.setVisibility(View.GONE);
                    break;

                case HotSearchWordService.ADD_TOSEE_FAIL: {
                    String errorMsg = msg.getData().getString("errrMsg");
                    if (!StringUtils.isNull(errorMsg)) {
                        Toast.makeText(HousingDetailHZActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_SUCCESS:
                    // A success message without a HouseDetailPayWay object is reported as a load
                    // failure rather than opening the pay dialog with nothing to show.
                    payWay = (HouseDetailPayWay) msg.getData().getSerializable("payWay");
                    if (payWay != null) {
                        showPayTypeDialog();
                    } else {
                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case HotSearchWordService.GET_HOUSEDETAIL_PAYWAY_FAIL: {
                    String errorMsg = msg.getData().getString("errrMsg");
                    if (!StringUtils.isNull(errorMsg)) {
                        Toast.makeText(HousingDetailHZActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Fills every section from houseDetail and runs only after a successful load. Its last step
     * requests recommendations for the same community, so nearby houses never load before the
     * detail.
     */
    final void fillHouseInfo() {
        if (houseDetail.getHouse_tags() != null) {
            houseTags = houseDetail.getHouse_tags();
            addTags(houseTags, tagLayout);
        }
        if (houseDetail.getHouse_photos_big() != null) {
            // Public-area photos are appended after the room photos, so cycle positions past the
            // room photos show public areas. If the detail has no big-photo list, a single ""
            // entry gives the cycle view one page, which cycleListener ignores when tapped.
            housePhotos = (ArrayList<String>) houseDetail.getHouse_photos_big();
            if (houseDetail.getPublic_photos() != null) {
                housePhotos.addAll(houseDetail.getPublic_photos());
            }
            imageCycleView.setImageResources(housePhotos, cycleListener);
        } else {
            housePhotos = new ArrayList<String>();
            housePhotos.add("");
            imageCycleView.setImageResources(housePhotos, cycleListener);
        }

        // is_duanzu 1 prices the house per day. Any other value, including 0, prices it per month.
        if (houseDetail.getIs_duanzu() == 1) {// 0为整租，1为短租
            priceText.setText(houseDetail.getHouse_price() + "元/日");
        } else {
            priceText.setText(houseDetail.getHouse_price() + "元/月");
        }

        houseNameText.setText(houseDetail.getHouse_name());
        // Builds one tab-separated line. For example, area 12, toward 南, huxing 3 and cengshu 5
        // give "12㎡\t\t朝南\t\t3居室\t\t5层".
        infoText.setText(houseDetail.getHouse_area() + "㎡" + "\t\t" + "朝" + houseDetail.getHouse_toward() + "\t\t"
                + houseDetail.getHuxing() + "居室" + "\t\t" + houseDetail.getCengshu() + "层");

        walkTimeText.setText("距" + houseDetail.getSubway_line_code() + houseDetail.getSubway_station_name() + "步行"
                + "\t" + houseDetail.getWalktime() + "\t分钟");
        // The evaluation price text is preferred, and the general room evaluation is shown only
        // when the price text is null or empty.
        if (!TextUtils.isEmpty(houseDetail.getRoom_evaluation_price())) {
            evaluationPriceText.setText(houseDetail.getRoom_evaluation_price());
        } else {
            evaluationPriceText.setText(houseDetail.getRoom_evaluation());
        }
        communityText.setText("小区" + "    " + houseDetail.getResblock_name());

        circumContent = houseDetail.getHouse_evaluation_circum();
        // Text over 100 characters is cut to its first 99 plus "...". For a 150-character text,
        // inserting at 99 moves the rest right by three, and substring(0, 102) keeps characters 0
        // to 98 plus the three dots. The unfold link then appears and is routed to onClick.
        if (!TextUtils.isEmpty(circumContent) && circumContent.length() > 100) {
            StringBuffer sb = new StringBuffer(circumContent);
            sb.insert(99, "...");
            circumContent = sb.substring(0, 102);
            circumUnfoldButton.setVisibility(View.VISIBLE);
            circumUnfoldButton.setOnClickListener(this);
        } else {
            circumUnfoldButton.setVisibility(View.GONE);
        }
        // setText is skipped when the text is null, so an absent surroundings text leaves whatever
        // the view held before.
        if (circumView != null && circumContent != null) {
            circumView.setText(circumContent);
        }

        trafficContent = houseDetail.getHouse_evaluation_traffic();
        // Same cut as the surroundings text with a limit of 85: over 85 characters keeps the first
        // 84 plus "...", for example 120 characters become 87. Unlike the surroundings view, a
        // null text is passed straight to setText.
        if (!TextUtils.isEmpty(trafficContent) && trafficContent.length() > 85) {
            StringBuffer sb = new StringBuffer(trafficContent);
            sb.insert(84, "...");
            trafficContent = sb.substring(0, 87);
            trafficUnfoldButton.setVisibility(View.VISIBLE);
            trafficUnfoldButton.setOnClickListener(this);
        } else {
            trafficUnfoldButton.setVisibility(View.GONE);
        }
        trafficView.setText(trafficContent);

        List<HouseRoommate> roommatesList = houseDetail.getHouse_roommate();
        if (roommatesList != null && roommatesList.size() > 0) {

            // 分出性别或星座为空的室友
            roommates = houseDetail.getHouse_roommate();
            incompleteRoommates = new ArrayList<HouseRoommate>();

            for (int i = 0; i < roommatesList.size(); i++) {
                if (TextUtils.isEmpty(roommatesList.get(i).getGender())
                        || TextUtils.isEmpty(roommatesList.get(i).getXingzuo())) {
                    incompleteRoommates.add(roommatesList.get(i));
                }
            }

            // Roommates missing gender or xingzuo move to incompleteRoommates and leave roommates.
            // For example, 3 roommates with one lacking xingzuo give 2 in the grid and 1 in the
            // list.
            roommates.removeAll(incompleteRoommates);
            // With no incomplete roommates the divider between grid and list is hidden. When every
            // roommate is incomplete, the empty grid is hidden along with the divider. Only when
            // both groups have members does the divider stay.
            if (incompleteRoommates.size() == 0) {
                roommateDivider.setVisibility(View.GONE);
            } else {
                if (roommates.size() == 0) {
                    roommateGrid.setVisibility(View.GONE);
                    roommateDivider.setVisibility(View.GONE);
                }
            }

            roommateGridAdapter.setData(roommates);
            roommateGridAdapter.notifyDataSetChanged();
            roommateAdapter.setData(incompleteRoommates, houseId);
            roommateAdapter.notifyDataSetChanged();
        } else {
            // No roommates at all hides the whole roommate section. The label becomes INVISIBLE,
            // so it keeps its space, while the other views are removed with GONE.
            roommateText.setVisibility(View.INVISIBLE);
            roommateLine.setVisibility(View.GONE);
            roommateGrid.setVisibility(View.GONE);
            roommateList.setVisibility(View.GONE);
            roommateDivider.setVisibility(View.GONE);
        }
        houseStatus = houseDetail.getHouse_status();
        // The tag records what a sign click should do. "2" sends the click to handleSignStatus,
        // while "1" means the countdown is still running. For any status other than these three
        // the tag is left as it was.
        if ("dzz".equals(houseStatus)) {
            signButton.setBackgroundColor(getResources().getColor(R.color.white));
            signButton.setTag("2");
        } else if ("sfz".equals(houseStatus)) {
            int time = houseDetail.getSign_date();
            // sign_date is a count of seconds. A value of 0 or less allows signing at once. A
            // positive value such as 90 starts a 90000 ms timer ticking each second, and the tag
            // stays "1" until the timer's onFinish sets it to "2".
            if (time <= 0) {
                signButton.setTag("2");
            } else {
                signTimer = new SignCountDownTimer(time * 1000, 1000, signButton);
                signButton.setTag("1");
                signTimer.start();
            }
        } else if ("zxpzz".equals(houseStatus)) {
            signButton.setBackgroundColor(getResources().getColor(R.color.white));
            signButton.setText("预约");
            signButton.setTag("2");
        }

        // The label "管家 " is three characters long. Span 0 to 2 colors the two-character label,
        // and span 3 to 3 plus the name length colors the name, for example 3 to 6 for a
        // three-character name. The second span is only applied when the name is present.
        SpannableString stewardName =
                new SpannableString("管家 " + houseDetail.getSteward_name());
        stewardName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.search_text_4)), 0, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (StringUtils.notNull(houseDetail.getSteward_name())) {
            stewardName.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.search_text_3)), 3,
                    houseDetail.getSteward_name().length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        stewardNameText.setText(stewardName);


        stewardPhoneText.setText(houseDetail.getSteward_phone());

        // room_config is a JSON object whose "public" and "room" strings fill the shared and
        // bedroom config views. A parse failure or a missing key is printed and skipped. If only
        // "room" is missing, the public text has already been set.
        String roomConfig = houseDetail.getRoom_config();
        if (!TextUtils.isEmpty(roomConfig)) {
            try {
                JSONObject obj = new JSONObject(roomConfig);
                publicConfigText.setText(obj.getString("public"));
                roomConfigText.setText(obj.getString("room"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Requests the recommendations that dataHandler receives under the RECOMMOND success and
        // fail codes, for the same community and excluding nothing beyond what the service does
        // with this house code.
        HotSearchWordService.getHouseDetailRecommend(dataHandler, houseDetail.getResblock_id(), houseCode, 0, 4);
    }

    private void initViews() {
        // A non-null placeholder, so getters called from clicks before the detail arrives return
        // empty values instead of failing on null.
        houseDetail = new HouseDetail();
        /**
         * 图片显示配置
         */
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(ImageDefaults.LOADING_IMAGE)
                .showImageForEmptyUri(ImageDefaults.FAIL_IMAGE).showImageOnFail(ImageDefaults.FAIL_IMAGE)
                .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY).build();
        notNetLayout = (LinearLayout) findViewById(R.id.not_net);

        // These lists must exist before the adapters are built further down, because each adapter
        // keeps the list it is given.
        roommates = new ArrayList<HouseRoommate>();
        incompleteRoommates = new ArrayList<HouseRoommate>();
        shareButton = (ImageView) findViewById(R.id.housing_share);

        nearHouses = new ArrayList<HouseListSearchResult>();
        nearText = (TextView) findViewById(R.id.detail_near_text);
        nearLine = (ImageView) findViewById(R.id.near_line);
        communityText = (TextView) findViewById(R.id.detail_community_text);

        priceText = (TextView) findViewById(R.id.detail_money);

        houseNameText = (TextView) findViewById(R.id.detail_house_name);
        infoText = (TextView) findViewById(R.id.detail_info);
        circumView = (TextView) findViewById(R.id.detail_community_circum);
        walkTimeText = (TextView) findViewById(R.id.detail_walktime);
        evaluationPriceText = (TextView) findViewById(R.id.detail_guanjia);
        stewardNameText = (TextView) findViewById(R.id.text_steward_name);
        stewardPhoneText = (TextView) findViewById(R.id.text_steward_phone);
        stewardLayout = (LinearLayout) findViewById(R.id.steward_layout);
        trafficView = (TextView) findViewById(R.id.detail_community_traffic);
        circumUnfoldButton = (TextView) findViewById(R.id.circum_unfold);
        trafficUnfoldButton = (TextView) findViewById(R.id.traffic_unfold);
        // Paint.setFlags replaces all flags rather than adding one, which clears anti-aliasing.
        // The setAntiAlias call after it turns that back on while keeping the underline.
        circumUnfoldButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        circumUnfoldButton.getPaint().setAntiAlias(true);
        trafficUnfoldButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        trafficUnfoldButton.getPaint().setAntiAlias(true);
        callButton = (TextView) findViewById(R.id.detail_call);
        sendButton = (TextView) findViewById(R.id.detail_send);
        toSeeButton = (TextView) findViewById(R.id.detail_toSee);
        shadeLayout = (RelativeLayout) findViewById(R.id.detail_shade);
        toSeeLayout = (RelativeLayout) findViewById(R.id.detail_rlToSee);
        toSeeNameInput = (EditText) findViewById(R.id.toSee_etName);
        toSeePhoneInput = (EditText) findViewById(R.id.toSee_etPhone);
        toSeeVerifyInput = (EditText) findViewById(R.id.toSee_etVerification);
        verifyButton = (TextView) findViewById(R.id.toSee_verification);
        msRadio = (RadioButton) findViewById(R.id.toSee_Ms);
        sirRadio = (RadioButton) findViewById(R.id.toSee_Sir);
        toSeeDividerLine = (ImageView) findViewById(R.id.line3);
        toSeeConfirmButton = (TextView) findViewById(R.id.to_see_confirm);
        toSeeCancelButton = (ImageView) findViewById(R.id.to_see_cancel);
        // 2 * 60 * 1000 = 120000 ms, ticking each 1000 ms. Both values go to CountDownTimer as
        // longs.
        verifyTimer = new VerifyCountDownTimer(2 * 60 * 1000, 1000, verifyButton);
        signButton = (Button) findViewById(R.id.detail_signing);
        houseTypeText = (TextView) findViewById(R.id.detail_look_houseType);
        rentRow = (RelativeLayout) findViewById(R.id.detail_rl_rent);
        communityRow = (RelativeLayout) findViewById(R.id.detail_rl_community);
        tagLayout = (FlowLayout) findViewById(R.id.detail_tags);
        dividingLine = (ImageView) findViewById(R.id.dividing_line);
        roommateDivider = (ImageView) findViewById(R.id.roommate_line);
        menuButton = (ImageView) findViewById(R.id.btn_menu);
        alternateButton = (TextView) findViewById(R.id.detail_alternate);
        roomConfigText = (TextView) findViewById(R.id.text_woshi);
        publicConfigText = (TextView) findViewById(R.id.text_gongon);

        imageCycleView = (ImageCycleView) findViewById(R.id.detail_image);
        roommateText = (TextView) findViewById(R.id.detail_roommate_text);
        roommateLine = (ImageView) findViewById(R.id.hlv_line);
        roommateGrid = (HorizontalListView) findViewById(R.id.detail_hlvRoommate);
        roommateGridAdapter = new HorizontalRoommateAdapter(context, roommates);
        roommateGrid.setAdapter(roommateGridAdapter);
        roommateList = (ListView) findViewById(R.id.detail_lvRoommate);
        roommateAdapter = new RoommateAdapter(context, incompleteRoommates);
        roommateList.setAdapter(roommateAdapter);
        nearList = (ListView) findViewById(R.id.detail_lvNear);
        nearAdapter = new NearHouseAdapter(context, nearHouses);
        nearList.setAdapter(nearAdapter);

        userInfoLink = (TextView) findViewById(R.id.toUserinfo);
        promptLayout = (RelativeLayout) findViewById(R.id.ll_prompt_content);
        // For this one city code the sign button, chat button and prompt are hidden. Every other
        // city, including an unset code, shows them.
        if ("310000".equals(CityManager.cityCode)) {

            signButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            promptLayout.setVisibility(View.GONE);
        } else {
            signButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            promptLayout.setVisibility(View.VISIBLE);
        }

        // The uid falls back to "" when no user is stored, so a logged-out visitor is checked
        // under an empty uid. A match only changes the button label. Tapping still saves again.
        if (AlternateListingDao.isExist(HousingDetailHZActivity.this,
                (ApplicationEx.instance.getUserInfo() == null ? "" : ApplicationEx.instance.getUserInfo().getUid()),
                houseId, houseCode, 1)) {
            alternateButton.setText("已加入备选");
        }
        // Only builds the booking dialog and wires its buttons. Showing it waits for
        // BookingOrderCallback.
        showBookingOrderDialog();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return to the screen, so a login finished on EntryActivity is used by
        // the next to-see or sign click.
        userInfo = ApplicationEx.instance.getUserInfo();
        loginState = ApplicationEx.instance.isLoginState();
        // The divider has to be made focusable, including in touch mode, before requestFocus and
        // requestFocusFromTouch can move focus onto it.
        dividingLine.setFocusable(true);
        dividingLine.setFocusableInTouchMode(true);
        dividingLine.requestFocus();
        dividingLine.requestFocusFromTouch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both countdowns update views from their ticks, so they are stopped when the activity is
        // destroyed. The sign timer exists only in the countdown case.
        verifyTimer.cancel();
        if (signTimer != null) {
            signTimer.cancel();
        }
    }

    /**
     * Margins and padding are raw pixels, while setTextSize(12) is in scaled pixels. Each tag
     * becomes a plain Button appended to the flow layout.
     */
    private void addTagView(String content, FlowLayout tagLayout) {
        Button button = new Button(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 10, 30, 10);
        button.setText(content);
        button.setTextColor(getResources().getColor(R.color.search_text_2));
        button.setTextSize(12);
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_tags_bg));
        button.setPadding(20, 10, 20, 10);

        button.setLayoutParams(lp);
        tagLayout.addView(button);
    }

    /**
     * Reads fixed positions of the tag list. Position 0 at or under 10 gives near-subway, non-"0"
     * at 1 and 2 give private bathroom and balcony, 1 at position 3 gives first-time rental, at
     * least 2005 at position 4 gives new community, and 1 at position 6 gives south-facing. Each
     * check needs the list to be longer than the position plus one. A non-numeric value at
     * positions 0, 3, 4 or 6 makes Integer.valueOf throw NumberFormatException.
     */
    private void addTags(List<String> tags, FlowLayout tagLayout) {
        if (tags == null || tags.size() <= 0) {
            return;
        }
        List<String> field = new ArrayList<String>();
        // Example: ["8","1","0","1","2010","x","1"] has size 7 and adds 离地铁近, 独立卫生间, 首次出租, 新小区 and
        // 朝南. Position 2 is "0", so no balcony tag is added.
        if (tags.size() > 1 && Integer.valueOf(tags.get(0)) <= 10) {// 离地铁近
            field.add("离地铁近");
        }
        if (tags.size() > 2 && !tags.get(1).equals("0")) {// 独立卫生间
            field.add("独立卫生间");
        }
        if (tags.size() > 3 && !tags.get(2).equals("0")) {// 独立阳台
            field.add("独立阳台");
        }
        if (tags.size() > 4 && Integer.valueOf(tags.get(3)) == 1) {// 首次出租
            field.add("首次出租");
        }
        if (tags.size() > 5 && Integer.valueOf(tags.get(4)) >= 2005) {// 新小区
            field.add("新小区");
        }
        if (tags.size() > 6 && Integer.valueOf(tags.get(6)) == 1) {// 朝南
            field.add("朝南");
        }
        for (int i = 0; i < field.size(); i++) {
            addTagView(field.get(i), tagLayout);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toSee_verification:
                sendRegisterCode(toSeeNameInput, toSeePhoneInput, dataHandler, sirRadio);
                break;
            case R.id.order_text_dialog_cancel:
                orderDialog.dismiss();
                break;
            case R.id.order_text_dialog_confirm:
                orderDialog.dismiss();
                // The dialog is dismissed before signing starts, so it is gone when the next
                // activity opens.
                startSigning();
                break;
            case R.id.btn_menu:
                if ("pay".equals(payFrom)) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("home", "home");
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.to_see_cancel:
                toSeeLayout.setVisibility(View.GONE);
                break;
            case R.id.to_see_confirm:

                // A logged-in visitor submits once checkToSeeInput has copied and validated the
                // form into the visitor fields. A logged-out visitor must first pass the code
                // check in submitRegisterOrLogin.
                if (loginState) {
                    if (checkToSeeInput(toSeeNameInput, toSeePhoneInput, sirRadio)) {
                        // Gender is sent as "1" when the male radio is checked and "2" otherwise.
                        // The house type is turned into a string by concatenation.
                        HotSearchWordService.addToSee(dataHandler, userInfo.getUid(), visitorName, visitorPhone,
                                (visitorMale ? "1" : "2"), houseCode, houseId, houseDetail.getHouse_type() + "");
                        showProgress("");
                    }
                } else {
                    submitRegisterOrLogin(toSeeNameInput, sirRadio, dataHandler, toSeePhoneInput, toSeeVerifyInput);
                }
                break;

            case R.id.circum_unfold:
                // Unfolding hides the link and shows the untruncated text from houseDetail,
                // undoing the cut made in fillHouseInfo.
                circumUnfoldButton.setVisibility(View.GONE);
                circumView.setText(houseDetail.getHouse_evaluation_circum());
                break;

            case R.id.traffic_unfold:
                trafficUnfoldButton.setVisibility(View.GONE);
                trafficView.setText(houseDetail.getHouse_evaluation_traffic());
                break;
            case R.id.detail_call:
                // No call is placed while the steward phone is empty, which includes the time
                // before the detail loads.
                if (!TextUtils.isEmpty(houseDetail.getSteward_phone())) {
                    PhoneUtil.callPhone(context, houseDetail.getSteward_phone());
                }

                break;
            case R.id.detail_send:
                Log.e("huanxin", "HousingDetailHZActivity ----detail_send----- " + houseDetail.getSteward_code());
                // Builds a chat message addressed to the steward code, carrying one house card.
                // The card image is the first small photo, or "" when there is none.
                if (!TextUtils.isEmpty(houseDetail.getSteward_code())) {
                    ChatMessage message = new ChatMessage();
                    ChatMessage.HouseCard ca = message.new HouseCard();
                    List<ChatMessage.HouseCard> house_list = new ArrayList<ChatMessage.HouseCard>();
                    message.setUid(houseDetail.getSteward_code());
                    message.setName(houseDetail.getSteward_name());
                    message.setMobile(houseDetail.getSteward_phone());

                    ca.setHouse_code(houseCode);
                    ca.setHouse_id(houseId);
                    ca.setHouse_name(houseDetail.getHouse_name());
                    ca.setHouse_price(houseDetail.getHouse_price());
                    if (houseDetail.getHouse_photos_small() != null && !houseDetail.getHouse_photos_small().isEmpty()) {
                        ca.setImage_url(houseDetail.getHouse_photos_small().get(0));
                    } else {
                        ca.setImage_url("");
                    }
                    // The chat opens only when house type is non-null. Integer.parseInt throws
                    // NumberFormatException if the type is not numeric, for example an empty
                    // string.
                    if (houseDetail.getHouse_type() != null) {
                        ca.setHouse_type(Integer.parseInt(houseDetail.getHouse_type()));
                        house_list.add(ca);
                        message.setHouse_list(house_list);
                        navIntent = new Intent(context, ChatActivity.class);
                        navIntent.putExtra("from", "yuekan");
                        extras = new Bundle();
                        extras.putSerializable("Test", message);
                        navIntent.putExtras(extras);
                        startActivity(navIntent);

                    }

                }

                break;

            case R.id.detail_toSee:
                // Nothing happens until the detail has loaded a house type. If the form is already
                // showing, a second tap closes it.
                if (!TextUtils.isEmpty(houseDetail.getHouse_type())) {
                    if (toSeeLayout.isShown()) {
                        toSeeLayout.setVisibility(View.GONE);
                    } else {
                        if (loginState) {
                            if (userInfo != null) {
                                // Logged in with a saved visitor: the first saved entry is
                                // submitted at once and the form is never shown. Its uid is used
                                // rather than the current user's.
                                List<ToSeeUser> users = ToSeeUserDao.query(context, userInfo.getUid());

                                if (users != null && users.size() > 0) {
                                    visitorName = users.get(0).getUser_name();
                                    visitorPhone = users.get(0).getUser_phone();
                                    if (users.get(0).getUser_sex().equals("1")) {
                                        visitorMale = true;
                                    } else {

                                        visitorMale = false;
                                    }
                                    HotSearchWordService.addToSee(dataHandler, users.get(0).getUid(), visitorName,
                                            visitorPhone, (visitorMale ? "1" : "2"), houseCode, houseId,
                                            houseDetail.getHouse_type() + "");
                                    showProgress("");
                                    toSeeLayout.setVisibility(View.GONE);
                                } else {
                                    // 已登录时手机号取登录账号，不可修改
                                    toSeePhoneInput.setText(userInfo.getLogin_name_mobile());
                                    // Removing the key listener makes the phone field read-only
                                    // while its text stays visible.
                                    toSeePhoneInput.setKeyListener(null);
                                    if (!TextUtils.isEmpty(userInfo.getUser_name())) {
                                        toSeeNameInput.setText(userInfo.getUser_name());
                                    } else {
                                        toSeeNameInput.setText("");
                                    }
                                    // A logged-in visitor needs no verification code, so the code
                                    // input, its button and the divider line are hidden before the
                                    // form opens.
                                    toSeeVerifyInput.setVisibility(View.GONE);
                                    verifyButton.setVisibility(View.GONE);
                                    toSeeDividerLine.setVisibility(View.GONE);
                                    toSeeLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Login state claims a session while no user info is stored, so
                                // the visitor is sent to EntryActivity instead of the form.
                                Intent intent = new Intent(context, EntryActivity.class);
                                context.startActivity(intent);
                            }
                        } else {

                            // Logged-out visitors get the code field and its button back, in case
                            // an earlier logged-in pass hid them.
                            verifyButton.setVisibility(View.VISIBLE);
                            toSeeVerifyInput.setVisibility(View.VISIBLE);
                            toSeeDividerLine.setVisibility(View.VISIBLE);
                            toSeeLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

            case R.id.detail_walktime:
                LogUtil.e("detail", "detail_walktime");
                // Passed as longitude first and latitude second, for example "116.4,39.9",
                // together with the community name.
                String myLaLn = houseDetail.getHouse_lng() + "," + houseDetail.getHouse_lat();
                navIntent = new Intent(this,
                        HouseMapLocationActivity.class);
                navIntent.putExtra("search_location", myLaLn);
                navIntent.putExtra("resblock_name", houseDetail.getResblock_name());
                startActivity(navIntent);

                break;

            case R.id.detail_rl_rent:
                LogUtil.e("detail", "detail_rl_rent");
                // The rent row click only fetches the pay plans. The dialog opens later, from
                // dataHandler's pay-way success.
                loadPayWay();
                break;
            case R.id.detail_alternate:
                // Copies the loaded house into a HouseListSearchResult, converts it to an
                // AlternateListing and saves it. This needs a loaded, numeric house type, or
                // Integer.parseInt throws.
                if (!TextUtils.isEmpty(houseDetail.getHouse_type())) {
                    HouseListSearchResult house = new HouseListSearchResult();
                    house.setHouse_code(houseCode);
                    house.setHouse_id(houseId);
                    house.setHouse_name(houseDetail.getHouse_name());
                    if (houseDetail.getHouse_photos_small() != null && !houseDetail.getHouse_photos_small().isEmpty()) {
                        house.setHouse_photos(houseDetail.getHouse_photos_small().get(0));
                    } else {
                        house.setHouse_photos("");
                    }
                    house.setHouse_price(houseDetail.getHouse_price());
                    house.setHouse_type(Integer.parseInt(houseDetail.getHouse_type()));
                    house.setTo_see_state("");
                    house.setIs_duanzu(houseDetail.getIs_duanzu());
                    AlternateListing alternate = AlternateListing.copyUploadData(house);
                    AlternateListingDao.save(context, alternate);
                    alternateButton.setText("已加入备选");
                }
                break;
            case R.id.detail_signing:
                // Tag "1" means the countdown from fillHouseInfo is still running. Tag "2" or "0",
                // with a known status, goes on to handleSignStatus. Any other tag ignores the
                // click.
                if ("1".equals(signButton.getTag())) {
                    showToast("未到放房时间,请稍等!");

                } else if (("2".equals(signButton.getTag()) || "0".equals(signButton.getTag())) && houseStatus != null) {
                    handleSignStatus(houseStatus);
                }
                break;
            case R.id.toUserinfo:// 跳转到个人资料界面
                Intent intent = new Intent();
                intent.setClass(HousingDetailHZActivity.this, PersonDataActivity.class);
                startActivity(intent);
                break;

            case R.id.detail_look_houseType:
                // 查看房源户型图
                if (TextUtils.isEmpty(houseDetail.getHuxing_photos())) {
                    Toast.makeText(context, "没有图片", Toast.LENGTH_SHORT).show();
                } else {
                    navIntent = new Intent(context,
                            ScanPhotoActivity.class);
                    // The shared list is cleared first, so the viewer always receives exactly one
                    // floor-plan image.
                    huxingPhotos.clear();
                    huxingPhotos.add(houseDetail.getHuxing_photos());
                    extras = new Bundle();
                    extras.putSerializable("photos", huxingPhotos);
                    navIntent.putExtras(extras);
                    startActivity(navIntent);
                }

                break;
            case R.id.detail_rl_community:
                navIntent = new Intent(context,
                        IntroduceActivity.class);
                // The community id is stored on the application object before IntroduceActivity
                // starts. No extra carries it.
                ApplicationEx.instance.setAreaId(houseDetail.getResblock_id());
                startActivity(navIntent);
                break;

            case R.id.detail_shade:
                shadeLayout.setVisibility(View.GONE);
                // The guide is hidden and the "search_detail_shade" flag is saved as false.
                // showShadeGuide reads that same key and shows the guide only while it is true,
                // which is also its default.
                GuideStateUtils.saveShadeGuideState(this, "search_detail_shade", false);
                break;

        }
    }

    /**
     * The statuses "dzz" and "sfz" go straight to signing. "zxpzz" first fetches booking text for
     * the dialog, whose confirm button then signs. The other listed statuses only toast why
     * signing is refused, and an unlisted status does nothing.
     */
    private void handleSignStatus(String house_status) {
        if (house_status.equals("dzz") || house_status.equals("sfz")) {
            startSigning();
        } else if (house_status.equals("zxpzz")) {
            // Code and id are written into houseDetail so the parameter builder below reads the
            // values from this screen's extras.
            houseDetail.setHouse_code(houseCode);
            houseDetail.setHouse_id(houseId);
            Map<String, Object> params = GuanJiaRequestParams.buildGetBookingOrderText(houseDetail.getHouse_code(),
                    houseDetail.getHouse_id(), houseDetail.getHouse_type());
            GuanJiaApi.getOrderDialogText(context, new BookingOrderCallback(), params, true);
        } else if (house_status.equals("dzpzz")) {
            showToast("该房源待租配置中，不能签约");
        } else if (house_status.equals("ycz")) {
            showToast("该房源已出租，不能签约");
        } else if (house_status.equals("bucz")) {
            showToast("该房源部分出租，不能签约");
        } else if (house_status.equals("yxd")) {
            showToast("该房源已预订，不能签约");
        }
    }

    /*
     * 开始签约
     */
    private void startSigning() {

        // Reads the login state from the application at the moment of the click, not from the
        // cached field.
        boolean loginState = ((ApplicationEx) getApplication()).isLoginState();
        // The detail goes to the next screen as an extra, so it is given this screen's code and id
        // first. The "House_status" extra is added only for the "zxpzz" status.
        houseDetail.setHouse_code(houseCode);
        houseDetail.setHouse_id(houseId);
        if (loginState) { // 账号已经登录的情况下
            Intent intent = new Intent(this, SignerDataActivity.class);
            if ("zxpzz".equals(houseDetail.getHouse_status())) {
                intent.putExtra("House_status", houseDetail.getHouse_status());
            }
            intent.putExtra("detail", houseDetail);
            startActivity(intent);

        } else { // 账号没有登录的情况下先登录，后签约
            // Logged out: EntryActivity gets the same detail and status extras, plus
            // SignerDataActivity under "activity_class".
            Intent intent = new Intent(this, EntryActivity.class);
            intent.putExtra("detail", houseDetail);
            if ("zxpzz".equals(houseDetail.getHouse_status())) {
                intent.putExtra("House_status", houseDetail.getHouse_status());
            }
            intent.putExtra("activity_class", SignerDataActivity.class);
            startActivity(intent);

        }
    }

    /**
     * 短租房源隐藏租金那栏
     */
    protected void updateRentRowVisibility() {
        // is_duanzu 1 removes the rent row and its pay-plan click. Any other value shows it.
        if (houseDetail.getIs_duanzu() == 1) {
            rentRow.setVisibility(View.GONE);
        } else {
            rentRow.setVisibility(View.VISIBLE);
        }
    }

    protected void showShadeGuide() {
        // Reads the "search_detail_shade" flag from the "shadeState" preferences with a default of
        // true, so the guide appears until it has been dismissed. For the same city code that
        // hides the buttons, the guide's message view is hidden too.
        if (context.getSharedPreferences("shadeState", Context.MODE_PRIVATE)
                .getBoolean("search_detail_shade", true)) {
            if ("310000".equals(CityManager.cityCode)) {

                findViewById(R.id.message).setVisibility(View.GONE);
            }

            shadeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies name, phone and gender from the form into the visitor fields, and validates them in
     * order: network, name, then a mobile number. The first failure toasts and stops. Only a fully
     * valid form starts the timer and requests a code for the phone.
     */
    private void sendRegisterCode(TextView nameET, TextView phoneET, Handler msgHandler, CompoundButton mCB) {
        if (!checkNet(getApplicationContext())) {
            Toast.makeText(context, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
        } else {
            visitorName = nameET.getText().toString();
            visitorPhone = phoneET.getText().toString();
            visitorMale = mCB.isChecked();

            if (StringUtils.isNull(visitorName)) {
                Toast.makeText(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isNull(visitorPhone) || !PhoneUtil.isMobile(visitorPhone)) {
                Toast.makeText(getApplicationContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            } else {
                // The timer start is posted to the handler rather than run inline, so it runs on
                // that handler's thread in its next turn.
                msgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        verifyTimer.start();
                    }
                });
                HotSearchWordService.getRegisterCode(msgHandler, visitorPhone);
            }
        }

    }

    /**
     * The typed code is compared with verifyCodeSent before any request. A missing sent code asks
     * the visitor to fetch one first, and a mismatch asks for the correct code. Only an exact
     * match reaches registerByCode or loginByCode, and the reply goes to the given handler.
     */
    private void submitRegisterOrLogin(TextView nameET, CompoundButton mCB, Handler msgHandler, TextView phoneET,
                                       TextView verifyET) {
        if (!checkNet(getApplicationContext())) {
            Toast.makeText(context, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
        } else {
            visitorName = nameET.getText().toString();
            visitorPhone = phoneET.getText().toString();
            visitorMale = mCB.isChecked();
            inputCode = verifyET.getText().toString();

            if (StringUtils.isNull(visitorName)) {
                Toast.makeText(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isNull(visitorPhone) || !PhoneUtil.isMobile(visitorPhone)) {
                Toast.makeText(getApplicationContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isNull(verifyCodeSent)) {
                Toast.makeText(getApplicationContext(), "先获取验证码", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isNull(inputCode) || !inputCode.equals(verifyCodeSent)) {
                Toast.makeText(getApplicationContext(), "请填写正确的验证码", Toast.LENGTH_SHORT).show();
            } else {
                if (isRegister) {
                    HotSearchWordService.registerByCode(msgHandler, visitorPhone, inputCode);
                } else {
                    HotSearchWordService.loginByCode(msgHandler, visitorPhone, inputCode);
                }
                showProgress("");
            }
        }

    }

    /**
     * Returns true only with a network, a non-empty name and a valid mobile number. It also copies
     * the form into the visitor fields, and the to-see confirm click reads those fields right
     * after a true result.
     */
    private boolean checkToSeeInput(TextView nameET, TextView phoneET, CompoundButton mCB) {
        boolean result = false;
        if (!checkNet(getApplicationContext())) {
            Toast.makeText(context, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
        } else {
            visitorName = nameET.getText().toString();
            visitorPhone = phoneET.getText().toString();
            visitorMale = mCB.isChecked();
            if (StringUtils.isNull(visitorName)) {
                Toast.makeText(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isNull(visitorPhone) || !PhoneUtil.isMobile(visitorPhone)) {
                Toast.makeText(getApplicationContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            } else {

                result = true;
            }
        }
        return result;
    }

    private void loadPayWay() {
        if (!checkNet(getApplicationContext())) {
            Toast.makeText(this, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
        } else {
            // The house type sent comes from the launch extra, not from the loaded detail.
            HotSearchWordService.getHouseDetailPayWay(dataHandler, houseCode, "" + houseType);
            showProgress("");
        }
    }

    /**
     * Each call builds a new dialog and rebinds the radio and text fields to the new views. The
     * show*PayInfo methods therefore always write into the latest dialog.
     */
    final void showPayTypeDialog() {
        Dialog dialog = new Dialog(context, R.style.payTypeDailog);
        View payView = getLayoutInflater().inflate(R.layout.detail_pay_type, null);
        payTypeGroup = (RadioGroup) payView.findViewById(R.id.radioGroup);
        payMonthRadio = (RadioButton) payView.findViewById(R.id.pay_month);
        paySeasonRadio = (RadioButton) payView.findViewById(R.id.pay_season);
        payHalfYearRadio = (RadioButton) payView.findViewById(R.id.pay_half_year);
        payYearRadio = (RadioButton) payView.findViewById(R.id.pay_year);
        rentText = (TextView) payView.findViewById(R.id.rent_num);
        depositText = (TextView) payView.findViewById(R.id.deposit_num);
        serviceFeeText = (TextView) payView.findViewById(R.id.service_num);
        // The month radio is checked before the listener is attached, so this does not trigger it.
        // The monthly figures are filled by the direct call that follows.
        payMonthRadio.setChecked(true);
        showMonthPayInfo();
        // Each radio change rewrites rent, deposit and service fee from the matching plan in
        // payWay, so the three numbers always describe the same plan.
        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.pay_month:
                        showMonthPayInfo();
                        break;
                    case R.id.pay_season:
                        showQuarterPayInfo();
                        break;
                    case R.id.pay_half_year:
                        showHalfYearPayInfo();
                        break;
                    case R.id.pay_year:
                        showYearPayInfo();
                        break;
                }
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(payView);
        dialog.show();
    }

    final void showYearPayInfo() {
        // Each plan shows rent per month, a deposit total and the service fee per year. Only the
        // plan key differs between the four methods.
        rentText.setText(payWay.getRentFee().getYear() + "元/月");
        depositText.setText(payWay.getDeposit().getYear() + "元");
        serviceFeeText.setText(payWay.getServiceFee().getYear() + "元/年");
    }

    final void showHalfYearPayInfo() {
        rentText.setText(payWay.getRentFee().getHalfYear() + "元/月");
        depositText.setText(payWay.getDeposit().getHalfYear() + "元");
        serviceFeeText.setText(payWay.getServiceFee().getHalfYear() + "元/年");

    }

    final void showQuarterPayInfo() {
        rentText.setText(payWay.getRentFee().getQuarter() + "元/月");
        depositText.setText(payWay.getDeposit().getQuarter() + "元");
        serviceFeeText.setText(payWay.getServiceFee().getQuarter() + "元/年");
    }

    final void showMonthPayInfo() {
        rentText.setText(payWay.getRentFee().getMonth() + "元/月");
        depositText.setText(payWay.getDeposit().getMonth() + "元");
        serviceFeeText.setText(payWay.getServiceFee().getMonth() + "元/年");
    }

    public void steward_layout_click(View view) {

    }

    /**
     * Counts down to the moment signing opens. Each tick writes the remaining time into the
     * button. When it finishes, the button text changes and the activity's sign button tag becomes
     * "2", so the next click passes the check in onClick.
     */
    class SignCountDownTimer extends CountDownTimer {
        Button signButton;

        public SignCountDownTimer(long millisInFuture, long countDownInterval, Button signButton) {
            super(millisInFuture, countDownInterval);
            this.signButton = signButton;
        }

        @Override
        public void onFinish() {
            signButton.setText("签约");
            HousingDetailHZActivity.this.signButton.setTag("2");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies to millisUntilFinished before the division, so 90500 ms gives 90
            // seconds. TimeUtil.secToTime formats that, and a second line is added below it.
            signButton.setText(TimeUtil.secToTime((int) millisUntilFinished / 1000) + "\n后可签约");
        }
    }

    /**
     * Disables the code button for the length of the countdown and shows whole seconds left. When
     * it finishes the button becomes clickable again with retry text.
     */
    class VerifyCountDownTimer extends CountDownTimer {
        TextView verifyButton;

        public VerifyCountDownTimer(long millisInFuture, long countDownInterval, TextView verifyButton) {
            super(millisInFuture, countDownInterval);
            this.verifyButton = verifyButton;
        }

        @Override
        public void onFinish() {
            verifyButton.setText("重新验证");
            verifyButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            verifyButton.setClickable(false);
            // Whole seconds are truncated, so 119600 ms shows as 119. The clickable flag is reset
            // on every tick.
            verifyButton.setText((millisUntilFinished / 1000) + "秒");
        }
    }

    /**
     * Tapping the empty placeholder page does nothing. Any other page opens the photo viewer with
     * the whole list and the tapped position under "photoSequence".
     */
    private ImageCycleView.ImageCycleListener cycleListener = new ImageCycleView.ImageCycleListener() {
        @Override
        public void onImageClick(int position, View imageView) {
            if (TextUtils.isEmpty(housePhotos.get(position))) {
                return;
            }
            Intent intent = new Intent(context,
                    ScanPhotoActivity.class);
            extras = new Bundle();
            extras.putSerializable("photos", housePhotos);
            extras.putInt("photoSequence", position);
            intent.putExtras(extras);
            startActivity(intent);
        }
    };

    /**
     * Lists the recommended houses under the detail. It starts with the empty list from initViews,
     * and dataHandler swaps in at most four results through setData.
     */
    public class NearHouseAdapter extends BaseAdapter {
        List<HouseListSearchResult> houses;
        protected ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions imageOptions;
        Context context;

        public NearHouseAdapter(Context c, List<HouseListSearchResult> houses) {
            this.context = c;
            this.houses = houses;
            imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_small)
                    .showImageForEmptyUri(ImageDefaults.FAIL_IMAGE).showImageOnFail(ImageDefaults.FAIL_IMAGE)
                    .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY).build();
        }

        /**
         * Only swaps the reference. The caller must call notifyDataSetChanged afterwards and must
         * not pass null, since getCount calls size on it.
         */
        public void setData(List<HouseListSearchResult> houses) {
            this.houses = houses;
        }

        @Override
        public int getCount() {
            return houses.size();
        }

        @Override
        public Object getItem(int position) {
            return houses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are inflated once and then reused. The ViewHolder stored in the tag saves the
            // findViewById calls when a recycled row is shown.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.detail_recommend_item, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.alternate_image);
                holder.addressText = (TextView) convertView.findViewById(R.id.alternate_address);
                holder.priceText = (TextView) convertView.findViewById(R.id.alternate_price);
                holder.unitText = (TextView) convertView.findViewById(R.id.alternate_unit);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HouseListSearchResult houseResult = houses.get(position);

            String uri = houses.get(position).getHouse_photos();
            imageLoader.displayImage(uri, holder.image, imageOptions);
            holder.addressText.setText(houseResult.getHouse_name());
            holder.priceText.setText(houseResult.getHouse_price());
            // is_duanzu 1 shows a per-day unit and any other value shows per-month, the same rule
            // the main price uses.
            if (houseResult.getIs_duanzu() == 1) {// 0为整租，1为短租
                holder.unitText.setText("元/日");
            } else {
                holder.unitText.setText("元/月");
            }
            // The listener is set again on every bind, so a reused row opens the house now at this
            // position. Houses with is_duanzu 1 open the appointment screen with false as the last
            // argument, and all others go through HouseRows.openDetail.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (houses != null && houses.get(position) != null) {
                        if (houses.get(position).getIs_duanzu() == 1) {
                            HousingDetailAppointmentActivity.comeHousingDetailAppointmentActivity(context, houses.get(position).getHouse_id(), houses.get(position).getHouse_code(), houses.get(position).getHouse_type(), false);
                        } else {
                            HouseRows.openDetail(context, houses.get(position));
                        }
                    }


                }
            });

            return convertView;
        }

        private class ViewHolder {
            public ImageView image;
            public TextView addressText;
            public TextView priceText;
            public TextView unitText;
        }
    }

    /**
     * Builds the booking dialog once and sends both buttons to onClick. Despite the name it does
     * not show anything.
     */
    public void showBookingOrderDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.booking_order_dialog_text, null);
        orderDialogText = (TextView) view.findViewById(R.id.order_text_dialog_text);
        orderConfirmButton = (TextView) view.findViewById(R.id.order_text_dialog_confirm);
        orderCancelButton = (TextView) view.findViewById(R.id.order_text_dialog_cancel);
        orderDialog = new Dialog(this, R.style.alertdialog);
        orderDialog.setContentView(view);
        orderCancelButton.setOnClickListener(this);
        orderConfirmButton.setOnClickListener(this);
    }

    /**
     * Handles the booking text request made for the "zxpzz" status. onParse turns the JSON reply
     * into a ResultInfo, and onSuccess fills and shows the dialog built by showBookingOrderDialog.
     */
    class BookingOrderCallback implements RequestHandler.Callback<String> {

        @Override
        public void onParse(String paramJson, ResultInfo paramResponse) {
            Map<String, Object> jsonMap;
            jsonMap = JSON.parseObject(paramJson);
            String status = (String) jsonMap.get("status");
            if (status.equals("success")) {
                BookingOrderTextEntity orderTextEntity = JSON.parseObject(jsonMap.get("data").toString(),
                        BookingOrderTextEntity.class);
                paramResponse.setSuccess(true);
                paramResponse.setObject(orderTextEntity);
            } else {
                paramResponse.setSuccess(false);
                paramResponse.setMessage((String) jsonMap.get("error_message"));
            }
        }

        @Override
        public void onSuccess(ResultInfo paramResponse) {
            if (paramResponse.getSuccess()) {
                BookingOrderTextEntity orderTextEntity = (BookingOrderTextEntity) paramResponse.getObject();
                orderDialogText.setText(orderTextEntity.getContent1() + orderTextEntity.getDate()
                        + orderTextEntity.getContent2());
                orderCancelButton.setText("取消");
                orderConfirmButton.setVisibility(View.VISIBLE);
            } else {
                orderConfirmButton.setVisibility(View.GONE);
                orderCancelButton.setText("确定");
                orderDialogText.setText(paramResponse.getMessage());
                String message = paramResponse.getMessage();
                showToast(message);
            }
            orderDialog.show();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            default:
                return false;
        }
    }

}
