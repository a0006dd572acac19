/*
 * Shows one rental listing's detail screen and carries out what the user does on it. onCreate
 * reads the house id, code, type and pay origin from the launching Intent. It then finds the views
 * in initViews, wires clicks in bindListeners and calls loadHouseDetail, which asks
 * HotSearchWordService for the detail through the shared handler. showHouseDetail fills every
 * section from the houseDetail field, stores houseStatus for the signing button and then requests
 * recommendations through the same handler. One onClick switch serves most buttons, including the
 * viewing-appointment form, code login, the rent payment dialog and the signing flow; the booking
 * dialog is built once in initViews and shown by BookingOrderCallback once its text arrives.
 */
package com.zaldevex.ziroomcustomer.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.zaldevex.ziroomcustomer.dao.AlternateListingDao;
import com.zaldevex.ziroomcustomer.dao.ToSeeUserDao;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.chat.ChatActivity;
import com.zaldevex.ziroomcustomer.home.adapter.BedRoomAdapter;
import com.zaldevex.ziroomcustomer.resource.image.ImageDefaults;
import com.zaldevex.ziroomcustomer.findhouse.HouseMapLocationActivity;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;
import com.zaldevex.ziroomcustomer.life.IntroduceActivity;
import com.zaldevex.ziroomcustomer.model.AlternateListing;
import com.zaldevex.ziroomcustomer.model.BedRooms;
import com.zaldevex.ziroomcustomer.model.BookingOrderTextEntity;
import com.zaldevex.ziroomcustomer.model.ChatMessage;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.HouseDetail;
import com.zaldevex.ziroomcustomer.model.HouseDetailPayWay;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.ToSeeUser;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.activity.PersonDataActivity;
import com.zaldevex.ziroomcustomer.signed.SignerDataActivity;
import com.zaldevex.ziroomcustomer.util.GuideStateUtils;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.StringUtils;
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
 * 房源详情页面
 */
public class HousingDetailZZActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,
		PlatformActionListener
{

	static final String TAG = HousingDetailZZActivity.class.getSimpleName();
	private ImageCycleView imageCycleView;
	private HorizontalListView roommateListView;
	private BedRoomAdapter roommateAdapter;
	private ListView nearListView;
	/**
	 * Built over nearHouses in initViews; it reads the list it holds on every getCount and
	 * getView, so a new list only reaches it through setData.
	 */
	RecommendAdapter recommendAdapter;
	/**
	 * Set to this in onCreate before initViews, because both adapters and the booking dialog built
	 * there inflate through it.
	 */
	Context context;

	private TextView communityNameText;

	private RelativeLayout rentLayout;
	private RelativeLayout communityLayout;

	private TextView toSeeConfirmButton;
	private ImageView toSeeCancelButton;
	private TextView priceText;
	private TextView houseNameText;
	private TextView infoText;
	private TextView walkTimeText;
	private TextView evaluationText;
	private TextView communityCircumText;
	private TextView communityTrafficText;

	private Button signingButton;
	private TextView houseTypeButton;
	private TextView callButton;
	private TextView sendButton;
	private TextView toSeeButton;
	private TextView alternateButton;
	private RelativeLayout shadeLayout;
	private ImageView menuButton;
	private ImageView livingRoomImage;
	private ImageView dividingLine;
	private TextView circumUnfoldButton;
	private TextView trafficUnfoldButton;
	/**
	 * Hold the possibly shortened community texts on screen; the unfold buttons restore the full
	 * text from houseDetail, not from these fields.
	 */
	private String circumText;
	private String trafficText;
	private LinearLayout notNetLayout;
	private ImageView shareButton;

	private List<String> houseTags;
	private List<BedRooms> bedRooms;
	/**
	 * Code and id come from the launching Intent and are stamped onto houseDetail before signing,
	 * since the detail response is not relied on to carry them.
	 */
	String houseCode;
	String houseId;
	/**
	 * Intent extra with default 0; requestPayWay sends this value, not the detail's own
	 * house_type.
	 */
	private int houseType;
	HouseDetail houseDetail;
	HouseDetailPayWay payWay;
	/**
	 * Null until showHouseDetail runs; then the detail's photo list with the big public photos
	 * appended, or a one-item list holding an empty string when there are no photos.
	 */
	ArrayList<String> housePhotos = null;
	/**
	 * Reused by both photo-viewer clicks, which clear and refill it each time before putting it
	 * into the Intent extras.
	 */
	ArrayList<String> scanPhotos = new ArrayList<String>();

	DisplayImageOptions displayImageOptions;
	private FlowLayout tagsLayout;

	RelativeLayout toSeeLayout;
	private EditText toSeeNameEdit;
	private EditText toSeePhoneEdit;
	private EditText toSeeVerificationEdit;
	private TextView sendVerificationButton;
	private RadioButton msRadio;
	private RadioButton sirRadio;
	private ImageView toSeeDivider;
	private RelativeLayout promptLayout;
	private TextView userInfoLinkText;

	protected String userName;
	protected String userPhone;
	protected boolean isMale;
	/**
	 * submitVerification refuses to log in while this is null or empty, and otherwise requires the
	 * typed code to equal it exactly.
	 */
	protected String sentCode;

	protected List<Contract> contracts;
	/**
	 * False by default; when true, submitVerification calls registerByCode instead of loginByCode.
	 */
	protected boolean registerMode = false;
	private String verificationInput;
	/**
	 * Created in initViews for two minutes with one-second ticks on the send-code button, and
	 * cancelled in onDestroy.
	 */
	VerificationCountDown verificationCountDown;

	/**
	 * Read in onCreate and again in onResume, so a login finished in a screen started from here is
	 * seen on return.
	 */
	UserInfo userInfo;
	protected boolean loggedIn;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	View.OnClickListener detailClickListener = new DetailClickListener(this);
	TextView nearText;
	ImageView nearLine;
	List<HouseListSearchResult> nearHouses;
	String unusedText;

	/**
	 * Shared by several click branches; each one overwrites it before starting the activity.
	 */
	Intent intent;

	// 分享相关
	LinearLayout firstShareLayout;
	LinearLayout secondShareLayout;
	LinearLayout thirdShareLayout;
	LinearLayout fourthShareLayout;
	LinearLayout fifthShareLayout;
	IWXAPI wxApi;

	// 租金支付信息
	private RadioGroup payTypeGroup;
	RadioButton payMonthRadio;// 月付单选按钮
	RadioButton paySeasonRadio;
	RadioButton payHalfYearRadio;
	RadioButton payYearRadio;
	private TextView rentText;
	private TextView depositText;
	private TextView serviceText;

	//订单弹框相关
	private Dialog orderDialog;
	private TextView orderTextView;
	private TextView orderConfirmText;
	private TextView orderCancelText;

	//房管家
	private TextView stewardNameText;
	private TextView stewardPhoneText;
	private TextView roomConfigRoomText;
	private TextView roomConfigPublicText;
	LinearLayout stewardLayout;

	/**
	 * Value of the "pay" extra; when it equals "pay", both Back and the menu button start
	 * MainActivity with a "home" extra.
	 */
	private String payFrom;
	/**
	 * Copied from the detail in showHouseDetail; until then it is null and the signing click does
	 * nothing.
	 */
	private String houseStatus;

	private Bundle extras;

	@Override
	public boolean handleMessage(Message msg) {
        return false;
	}

	/**
	 * 监听系统Back键
	 */
	@Override
	public void onBackPressed() {
		// Default Back handling runs first; only for the pay origin is MainActivity then started
		// and this screen finished, so Back leads there instead of to the screen below.
		super.onBackPressed();
		if ("pay".equals(payFrom)){
			Intent intent =	new Intent(context,MainActivity.class);
			intent.putExtra("home", "home");
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.housing_detail_zz);

		userInfo = ApplicationEx.instance.getUserInfo();
		loggedIn = ApplicationEx.instance.isLoginState();
		houseCode = getIntent().getStringExtra("house_code");
		houseId = getIntent().getStringExtra("house_id");
		houseType = getIntent().getIntExtra("house_type", 0);
		payFrom = getIntent().getStringExtra("pay");

		// Must be assigned before initViews, which passes it to both adapters and inflates the
		// booking dialog with it.
		context = this;
		ShareSDK.initSDK(context);
		// Order matters: bindListeners dereferences every view that initViews finds, and
		// loadHouseDetail toggles notNetLayout.
		initViews();
		bindListeners();
		loadHouseDetail();
	}

	/**
	 * This field initializer runs while the activity is constructed, before onCreate, so the
	 * handler exists when loadHouseDetail passes it to the service.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new HouseDetailHandler(this);

	/**
	 * Without a network it only shows the no-network layout, whose click retries this method;
	 * otherwise it hides that layout, requests the detail for houseId with handler and shows a
	 * progress indicator.
	 */
	final void loadHouseDetail()
	{
		if (!checkNet(getApplicationContext()))
		{
			notNetLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			notNetLayout.setVisibility(View.GONE);
			HotSearchWordService.getHouseDetailZZ(handler, houseId);
			showProgress("");
		}
	}

	private void bindListeners()
	{
		// Most clickable views route to this activity's onClick switch; toSeeLayout, notNetLayout
		// and shareButton get their own listeners, and the unfold buttons are wired later by
		// showHouseDetail, only when their text was cut.
		menuButton.setOnClickListener(this);
		rentLayout.setOnClickListener(this);
		communityLayout.setOnClickListener(this);
		callButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		toSeeButton.setOnClickListener(this);
		toSeeConfirmButton.setOnClickListener(this);
		toSeeCancelButton.setOnClickListener(this);
		sendVerificationButton.setOnClickListener(this);

		signingButton.setOnClickListener(this);
		walkTimeText.setOnClickListener(this);
		houseTypeButton.setOnClickListener(this);
		livingRoomImage.setOnClickListener(this);
		alternateButton.setOnClickListener(this);
		shadeLayout.setOnClickListener(this);
		userInfoLinkText.setOnClickListener(this);

		toSeeLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// A tap on the appointment overlay that no inner control consumes hides it.
				toSeeLayout.setVisibility(View.GONE);
			}

		});

		notNetLayout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Retries only when a network is now available; otherwise the tap is ignored and
				// the layout stays visible.
				if (checkNet(getApplicationContext()))
				{
					loadHouseDetail();
				}
			}
		});

		shareButton.setOnClickListener(new ShareClickListener(this));
	}

	/**
	 * 显示房源信息
	 */
	final void showHouseDetail()
	{

		// ----------------------- 房源标签 -----------------
		if (houseDetail.getHouse_tags() != null)
		{
			// addTags turns this raw positional list into display chips.
			houseTags = houseDetail.getHouse_tags();
			addTags(houseTags, tagsLayout);
		}

		// 房源图片轮播
		if (houseDetail.getHouse_photos() != null)
		{
			// The big public photos are appended after the house photos, so they become extra
			// carousel pages.
			housePhotos = (ArrayList<String>) houseDetail.getHouse_photos();

			if (houseDetail.getPuplic_photos_big() != null)
			{
				housePhotos.addAll(houseDetail.getPuplic_photos_big());
			}
			imageCycleView.setImageResources(housePhotos, cycleListener);
		}
		else
		{
			// With no house photos the carousel gets a one-item list holding an empty string
			// rather than null.
			housePhotos = new ArrayList<String>();
			housePhotos.add("");
			imageCycleView.setImageResources(housePhotos, cycleListener);
		}

		// 房源信息
		if (houseDetail.getIs_duanzu() == 1)
		{
			priceText.setText(houseDetail.getHouse_price() + "元/日");
		}
		else
		{
			priceText.setText(houseDetail.getHouse_price() + "元/月");
		}
		houseNameText.setText(houseDetail.getHouse_name());
		// Fields are joined by two tabs each; e.g. area 15, toward 南, huxing 3 and cengshu 6 give
		// "15㎡\t\t朝南\t\t3居室\t\t6层".
		String houseInfoStr = houseDetail.getHouse_area() + "㎡" + "\t\t" + "朝" + houseDetail.getHouse_toward() + "\t\t"
				+ houseDetail.getHuxing() + "居室" + "\t\t" + houseDetail.getCengshu() + "层";
		infoText.setText(houseInfoStr);
		walkTimeText.setText("距" + houseDetail.getSubway_line_code() + houseDetail.getSubway_station_name() + "步行" + "\t"
				+ houseDetail.getWalktime() + "\t" + "分钟");

		// The evaluation price wins when it is non-empty; the plain evaluation is the fallback.
		if (!TextUtils.isEmpty(houseDetail.getRoom_evaluation_price()))
		{
			evaluationText.setText(houseDetail.getRoom_evaluation_price());
		}
		else
		{
			evaluationText.setText(houseDetail.getRoom_evaluation());
		}

		communityNameText.setText("小区" + "    " + houseDetail.getResblock_name());
		// 小区信息-- 周边
		circumText = houseDetail.getHouse_evaluation_circum();
		// Text over 100 chars is cut: "..." is inserted at index 99 and the first 102 chars are
		// kept, i.e. 99 original chars plus the ellipsis. A 150-char text shows chars 0–98
		// followed by "...", and the unfold button becomes visible and clickable.
		if (!TextUtils.isEmpty(circumText) && circumText.length() > 100)
		{
			StringBuffer buf = new StringBuffer(circumText);
			buf.insert(99, "...");
			circumText = buf.substring(0, 102);
			circumUnfoldButton.setVisibility(View.VISIBLE);
			circumUnfoldButton.setOnClickListener(this);
		}
		else
		{
			circumUnfoldButton.setVisibility(View.GONE);
		}
		communityCircumText.setText(circumText);

		// 小区信息-- 交通
		trafficText = houseDetail.getHouse_evaluation_traffic();
		// Same cut at 85 chars: "..." goes in at index 84 and 87 chars are kept, so a 90-char text
		// shows chars 0–83 then "...".
		if (!TextUtils.isEmpty(trafficText) && trafficText.length() > 85)
		{
			StringBuffer buf = new StringBuffer(trafficText);
			buf.insert(84, "...");
			trafficText = buf.substring(0, 87);
			trafficUnfoldButton.setVisibility(View.VISIBLE);
			trafficUnfoldButton.setOnClickListener(this);
		}
		else
		{
			trafficUnfoldButton.setVisibility(View.GONE);
		}
		communityTrafficText.setText(trafficText);

		// 室友信息
		if (houseDetail.getBed_rooms() != null)
		{
			bedRooms = houseDetail.getBed_rooms();
			// The adapter gets the detail's list and is told to redraw; a null list leaves the
			// empty list from initViews in place.
			roommateAdapter.setData(bedRooms);
			roommateAdapter.notifyDataSetChanged();
		}

		// 公共区域图片
		if (houseDetail.getPuplic_photos_small() != null && !houseDetail.getPuplic_photos_small().isEmpty())
		{
			if (!TextUtils.isEmpty(houseDetail.getPuplic_photos_small().get(0)))
			{
				imageLoader.displayImage(houseDetail.getPuplic_photos_small().get(0), livingRoomImage);
			}
			else
			{
				livingRoomImage.setImageDrawable(ImageDefaults.defaultImage);
			}
		}
		else
		{
			livingRoomImage.setImageDrawable(ImageDefaults.defaultImage);
		}

		// Kept for the signing click. Statuses dzz, sfz and zxpzz turn the button white and set
		// tag "2", which the click accepts; sfz and zxpzz also relabel it. Other statuses leave
		// the layout's tag and colour as they are.
		houseStatus = houseDetail.getHouse_status();
		if ("dzz".equals(houseDetail.getHouse_status()))
		{
			signingButton.setBackgroundColor(getResources().getColor(R.color.white));
			signingButton.setTag("2");
		}else if ("sfz".equals(houseDetail.getHouse_status())){
			signingButton.setBackgroundColor(getResources().getColor(R.color.white));
			signingButton.setText("预约");
			signingButton.setTag("2");
		}else if("zxpzz".equals(houseStatus)){
			signingButton.setBackgroundColor(getResources().getColor(R.color.white));
			signingButton.setText("预约");
			signingButton.setTag("2");
		}

		// Span indices rely on the fixed three-char prefix "管家 ": the label covers chars 0–1 and
		// the name starts at 3, so a three-char name is coloured over 3 to 6. The name span is
		// only set when StringUtils.notNull accepts the name.
		SpannableString ss = new SpannableString("管家 " + houseDetail.getSteward_name());

		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.search_text_4)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE	);
		if (StringUtils.notNull(houseDetail.getSteward_name())){
			ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.search_text_3)), 3,houseDetail.getSteward_name().length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE	);
		}

		stewardNameText.setText(ss);
		stewardPhoneText.setText(houseDetail.getSteward_phone());

		// room_config is a JSON object string with "public" and "room" keys; a parse failure or a
		// missing key prints the stack trace and stops there, leaving any later text unchanged.
		String roomConfig = houseDetail.getRoom_config();
		if (!TextUtils.isEmpty(roomConfig)){
			try {
				JSONObject json = new JSONObject(roomConfig);
				roomConfigPublicText.setText(json.getString("public"));
				roomConfigRoomText.setText(json.getString("room"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}


		// Requested only after the detail is shown, since it needs the resblock id from
		// houseDetail; the reply comes back through handler.
		HotSearchWordService.getHouseDetailRecommend(handler, houseDetail.getResblock_id(), houseId, 0, 4);


	}

	private void initViews()
	{

		// A blank HouseDetail gives the click handlers an object to read before the response
		// arrives; the appointment and alternate branches check for an empty house type in that
		// case.
		houseDetail = new HouseDetail();
		displayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(ImageDefaults.loadingImage)
				.showImageForEmptyUri(ImageDefaults.defaultImage).showImageOnFail(ImageDefaults.defaultImage)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY)
				.build();

		notNetLayout = (LinearLayout) findViewById(R.id.not_net);
		shareButton = (ImageView) findViewById(R.id.housing_share);

		// Both lists exist before the adapters below are built, so the adapters start with empty,
		// non-null data.
		bedRooms = new ArrayList<BedRooms>();
		nearHouses = new ArrayList<HouseListSearchResult>();
		nearText = (TextView) findViewById(R.id.detail_near_text);

		nearLine = (ImageView) findViewById(R.id.near_line);


		communityNameText = (TextView) findViewById(R.id.detail_community_text);

		priceText = (TextView) findViewById(R.id.detail_money);

		houseNameText = (TextView) findViewById(R.id.detail_house_name);
		infoText = (TextView) findViewById(R.id.detail_info);
		walkTimeText = (TextView) findViewById(R.id.detail_walktime);

		evaluationText = (TextView) findViewById(R.id.detail_guanjia);

		communityCircumText = (TextView) findViewById(R.id.detail_community_circum);
		communityTrafficText = (TextView) findViewById(R.id.detail_community_traffic);
		circumUnfoldButton = (TextView) findViewById(R.id.circum_unfold);
		trafficUnfoldButton = (TextView) findViewById(R.id.traffic_unfold);
		// Underlines the unfold labels so they look like links.
		circumUnfoldButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		circumUnfoldButton.getPaint().setAntiAlias(true);
		trafficUnfoldButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		trafficUnfoldButton.getPaint().setAntiAlias(true);

		callButton = (TextView) findViewById(R.id.detail_call);
		sendButton = (TextView) findViewById(R.id.detail_send);
		toSeeButton = (TextView) findViewById(R.id.detail_toSee);
		shadeLayout = (RelativeLayout) findViewById(R.id.detail_shade);
		toSeeLayout = (RelativeLayout) findViewById(R.id.detail_rlToSee);
		toSeeNameEdit = (EditText) findViewById(R.id.toSee_etName);
		toSeePhoneEdit = (EditText) findViewById(R.id.toSee_etPhone);
		toSeeVerificationEdit = (EditText) findViewById(R.id.toSee_etVerification);
		sendVerificationButton = (TextView) findViewById(R.id.toSee_verification);
		msRadio = (RadioButton) findViewById(R.id.toSee_Ms);
		sirRadio = (RadioButton) findViewById(R.id.toSee_Sir);
		toSeeDivider = (ImageView) findViewById(R.id.line3);
		toSeeConfirmButton = (TextView) findViewById(R.id.to_see_confirm);
		toSeeCancelButton = (ImageView) findViewById(R.id.to_see_cancel);
		// Two minutes in one-second ticks; each tick shows the whole seconds left, e.g. 119000 ms
		// left shows "119秒".
		verificationCountDown = new VerificationCountDown(2 * 60 * 1000, 1000, sendVerificationButton);

		signingButton = (Button) findViewById(R.id.detail_signing);
		houseTypeButton = (TextView) findViewById(R.id.detail_look_houseType);

		rentLayout = (RelativeLayout) findViewById(R.id.detail_rl_rent);
		communityLayout = (RelativeLayout) findViewById(R.id.detail_rl_community);
		tagsLayout = (FlowLayout) findViewById(R.id.detail_tags);
		dividingLine = (ImageView) findViewById(R.id.dividing_line);
		menuButton = (ImageView) findViewById(R.id.btn_menu);
		imageCycleView = (ImageCycleView) findViewById(R.id.detail_image);
		alternateButton = (TextView) findViewById(R.id.detail_alternate);
		roommateListView = (HorizontalListView) findViewById(R.id.detail_hlvRoommate);
		roommateAdapter = new BedRoomAdapter(context, bedRooms);
		roommateListView.setAdapter(roommateAdapter);

		livingRoomImage = (ImageView) findViewById(R.id.detail_keting_image);
		nearListView = (ListView) findViewById(R.id.detail_lvNear);
		recommendAdapter = new RecommendAdapter(context, nearHouses);
		nearListView.setAdapter(recommendAdapter);

		stewardNameText = (TextView) findViewById(R.id.text_steward_name);
		stewardPhoneText = (TextView) findViewById(R.id.text_steward_phone);
		stewardLayout = (LinearLayout) findViewById(R.id.steward_layout);

		roomConfigRoomText = (TextView) findViewById(R.id.text_woshi);
		roomConfigPublicText = (TextView) findViewById(R.id.text_gongon);

		userInfoLinkText = (TextView) findViewById(R.id.toUserinfo);
		promptLayout = (RelativeLayout)findViewById(R.id.ll_prompt_content);

		//城市编码为310000时不显示签约、发消息和提示区域
		if("310000".equals(CityManager.cityCode)){
			signingButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
			promptLayout.setVisibility(View.GONE);
		}else{
			signingButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
			promptLayout.setVisibility(View.VISIBLE);
		}

		// Uses an empty uid when no one is logged in; if this house is already in the alternate
		// list, the button says so from the start. The final 1 is passed through as is.
		boolean isCurrHaveRecord = AlternateListingDao.isExist(this, ApplicationEx.instance.getUserInfo()==null?"":ApplicationEx.instance
						.getUserInfo().getUid(), houseId, houseCode, 1);
		if(isCurrHaveRecord){
			alternateButton.setText("已加入备选");
		}

		//初始化预约下单的dialog
		showBookingOrderDialog();

	}

	/**
	 * CountDownTimer that locks its target view while counting and unlocks it with a retry label
	 * at the end.
	 */
	class VerificationCountDown extends CountDownTimer
	{

		TextView targetView;

		public VerificationCountDown(long millisInFuture, long countDownInterval, TextView target)
		{
			super(millisInFuture, countDownInterval);
			targetView = target;
		}

		@Override
		public void onFinish()
		{
			targetView.setText("重新验证");
			targetView.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Clicks are disabled on every tick, so no second code request can start while the
			// countdown runs.
			targetView.setClickable(false);
			targetView.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Refreshed here because the login state can change in screens started from this one, such
		// as EntryActivity.
		userInfo = ApplicationEx.instance.getUserInfo();
		loggedIn = ApplicationEx.instance.isLoginState();
		// Moves focus onto the dividing line, so after resuming focus sits on it rather than on an
		// input field.
		dividingLine.setFocusable(true);
		dividingLine.setFocusableInTouchMode(true);
		dividingLine.requestFocus();
		dividingLine.requestFocusFromTouch();


	}

	@Override
	protected void onStart()
	{
		super.onStart();

	}

	@Override
	protected void onDestroy()
	{
		// Cancelling stops any tick that would still write to the send-code button after the
		// activity is destroyed.
		if (verificationCountDown != null)
		{
			verificationCountDown.cancel();
		}
		super.onDestroy();
	}

	// 图片轮播
	private ImageCycleView.ImageCycleListener cycleListener = new DetailImageCycleListener(this);

	private void addTag(String tagName, FlowLayout layout)
	{
		// Builds one chip with 12sp text, the tag background and padding, and margins of 0, 10, 30
		// and 10 (left, top, right, bottom), then appends it to the flow layout.
		Button tagButton = new Button(this);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 10, 30, 10);
		tagButton.setText(tagName);
		tagButton.setTextColor(getResources().getColor(R.color.search_text_2));
		tagButton.setTextSize(12);
		tagButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.detail_tags_bg));
		tagButton.setPadding(20, 10, 20, 10);
		tagButton.setLayoutParams(params);
		layout.addView(tagButton);
	}

	private void addTags(List<String> tagList, FlowLayout layout)
	{
		// The list is positional: index 0 is a walking time, 1 and 2 count unless "0", 3 and 6
		// count when 1, and 4 is a build year; index 5 is never read. For
		// ["8","1","0","0","2010","x","1"] the chips are 离地铁近, 独立卫生间, 新小区 and 朝南.
		if (tagList != null && tagList.size() > 0)
		{
			List<String> tags = new ArrayList<String>();
			// 1 距地铁步行不超过10分钟
			if (tagList.size() > 1 && Integer.valueOf(tagList.get(0)) <= 10)
			{
				tags.add("离地铁近");
			}
			// 2 是否独立卫生间
			if (tagList.size() > 2 && !tagList.get(1).equals("0"))
			{
				tags.add("独立卫生间");
			}
			// 3 是否独立阳台
			if (tagList.size() > 3 && !tagList.get(2).equals("0"))
			{
				tags.add("独立阳台");
			}
			// 4 房源是否首次出租
			if (tagList.size() > 4 && Integer.valueOf(tagList.get(3)) == 1)
			{
				tags.add("首次出租");
			}
			// 5 小区建成年份不早于2005
			if (tagList.size() > 5 && Integer.valueOf(tagList.get(4)) >= 2005)
			{
				tags.add("新小区");
			}
			// 7 是否朝南
			if (tagList.size() > 6 && Integer.valueOf(tagList.get(6)) == 1)
			{
				tags.add("朝南");
			}
			// Chips are added in the fixed order of the checks above.
			for (int i = 0; i < tags.size(); i++)
			{
				addTag(tags.get(i), layout);
			}
		}
	}

	/**
	 * 短租房源隐藏租金栏
	 */
	protected void updateRentVisibility()
	{
		if (houseDetail.getIs_duanzu() == 1)
		{
			rentLayout.setVisibility(View.GONE);
		}
		else
		{
			rentLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v)
	{

		// One switch on view id serves this activity's views and the booking dialog's confirm and
		// cancel labels, which showBookingOrderDialog also binds here.
		switch (v.getId())
		{

			// 获取验证码
            case R.id.toSee_verification:
			{
				// The male radio is passed as the gender button, so checked means male.
				requestVerificationCode(toSeeNameEdit, toSeePhoneEdit, handler, sirRadio);
				break;
			}

			// 关闭预约下单弹框
            case R.id.order_text_dialog_cancel:
			{
				orderDialog.dismiss();
				break;
			}
			// 进入签约
            case R.id.order_text_dialog_confirm:
			{
				// Confirm goes straight to signing without the status checks, because the dialog
				// is only shown after handleSigningStatus has requested its text.
				orderDialog.dismiss();
				startSigning();
				break;
			}

			// 返回键
            case R.id.btn_menu:
			{
				// Unlike onBackPressed, this always finishes, and it only adds the MainActivity
				// launch for the pay origin.
				if ("pay".equals(payFrom)){
					Intent intent =	new Intent(context,MainActivity.class);
					intent.putExtra("home", "home");
					startActivity(intent);
				}
				finish();
				break;
			}

            case R.id.to_see_cancel:
			{

				toSeeLayout.setVisibility(View.GONE);
				break;
			}

			// 看房到访-预约看房
            case R.id.to_see_confirm:
			{
				// Logged-in users only need a valid name and phone, with gender sent as "1" for
				// male and "2" otherwise; guests go through code verification, which calls
				// loginByCode or registerByCode first.
				if (loggedIn)
				{
					// validateToSeeForm also stores userName, userPhone and isMale, so the call
					// below must come after it.
					if (validateToSeeForm(toSeeNameEdit, toSeePhoneEdit, sirRadio))
					{
						HotSearchWordService.addToSee(handler, userInfo.getUid(), userName, userPhone, isMale ? "1" : "2", houseCode, houseId,
								"" + houseDetail.getHouse_type());
						showProgress("");
					}
				}
				else
				{
					submitVerification(toSeeNameEdit, sirRadio, handler, toSeePhoneEdit, toSeeVerificationEdit);
				}
				break;
			}
            case R.id.circum_unfold:
			{
				// Shows the full text from houseDetail and hides the button; the text is only cut
				// again if showHouseDetail runs again.
				circumUnfoldButton.setVisibility(View.GONE);
				communityCircumText.setText(houseDetail.getHouse_evaluation_circum());
				break;
			}
            case R.id.traffic_unfold:
			{
				trafficUnfoldButton.setVisibility(View.GONE);
				communityTrafficText.setText(houseDetail.getHouse_evaluation_traffic());
				break;
			}
			// 拨打咨询电话
            case R.id.detail_call:
			{
				// Dials only when the steward phone is non-empty; otherwise the tap does nothing.
				if (!TextUtils.isEmpty(houseDetail.getSteward_phone()))
				{
					PhoneUtil.callPhone(context, houseDetail.getSteward_phone());
				}
				break;
			}

            case R.id.detail_send:
			{

				Log.e("huanxin", "HousingDetailZZActivity ----detail_send----- " + houseDetail.getSteward_code());
				// Builds a chat message addressed to the steward with this house as its one card,
				// and opens ChatActivity with it under the "Test" key and from="yuekan". Nothing
				// opens when the steward code is empty or the house type is null.
				if (!TextUtils.isEmpty(houseDetail.getSteward_code()))
				{
					ChatMessage mChatMessage = new ChatMessage();
					ChatMessage.HouseCard hCard = mChatMessage.new HouseCard();
					List<ChatMessage.HouseCard> houseCardList = new ArrayList<ChatMessage.HouseCard>();
					mChatMessage.setUid(houseDetail.getSteward_code());
					mChatMessage.setName(houseDetail.getSteward_name());
					mChatMessage.setMobile(houseDetail.getSteward_phone());
					hCard.setHouse_code(houseCode);
					hCard.setHouse_id(houseId);
					hCard.setHouse_name(houseDetail.getHouse_name());
					hCard.setHouse_price(houseDetail.getHouse_price());
					// The card uses the first small house photo, or an empty URL when there is
					// none.
					if (houseDetail.getHouse_photos_small() != null && !houseDetail.getHouse_photos_small().isEmpty())
					{
						hCard.setImage_url(houseDetail.getHouse_photos_small().get(0));
					}
					else
					{
						hCard.setImage_url("");
					}
					if (houseDetail.getHouse_type()!=null){
						hCard.setHouse_type(Integer.parseInt(houseDetail.getHouse_type()));
						houseCardList.add(hCard);
						mChatMessage.setHouse_list(houseCardList);
						intent = new Intent(context, ChatActivity.class);
						intent.putExtra("from", "yuekan");
						extras = new Bundle();
						extras.putSerializable("Test", mChatMessage);
						intent.putExtras(extras);
						startActivity(intent);
					}
				}
				break;
			}
            case R.id.detail_toSee:
			{
				// Ignored until the detail has a house type; a second tap while the form is
				// showing closes it.
				if (!TextUtils.isEmpty(houseDetail.getHouse_type()))
				{
					if (toSeeLayout.isShown())
					{
						toSeeLayout.setVisibility(View.GONE);
					}
					else
					{
						if (loggedIn)
						{

							// A user with a saved viewing contact skips the form, and the first
							// saved entry is submitted at once. Otherwise the form opens with the
							// account phone made read-only and the code fields hidden, since a
							// logged-in user needs no verification.
							if (userInfo != null)
							{
								List<ToSeeUser> userList = ToSeeUserDao.query(context, userInfo.getUid());
								if (userList != null && userList.size() > 0)
								{
									userName = userList.get(0).getUser_name();
									userPhone = userList.get(0).getUser_phone();
									// Saved sex "1" means male and any other value female,
									// matching the "1"/"2" sent to addToSee.
									if (userList.get(0).getUser_sex().equals("1"))
									{
										isMale = true;
									}
									else
									{
										isMale = false;
									}
									HotSearchWordService.addToSee(handler, userList.get(0).getUid(), userName, userPhone, isMale ? "1" : "2",
											houseCode, houseId, "" + houseDetail.getHouse_type());
									showProgress("");
									toSeeLayout.setVisibility(View.GONE);
								}
								else
								{
									toSeePhoneEdit.setText(userInfo.getLogin_name_mobile());
									toSeePhoneEdit.setKeyListener(null);
									if (!TextUtils.isEmpty(userInfo.getUser_name()))
									{
										toSeeNameEdit.setText(userInfo.getUser_name());
									}
									else
									{
										toSeeNameEdit.setText("");
									}
									toSeeVerificationEdit.setVisibility(View.GONE);
									sendVerificationButton.setVisibility(View.GONE);
									toSeeDivider.setVisibility(View.GONE);
									toSeeLayout.setVisibility(View.VISIBLE);
								}
							}
							else
							{
								// When loggedIn is true but no user info exists, the user is sent
								// to EntryActivity instead.
								intent = new Intent(context, EntryActivity.class);
								context.startActivity(intent);
							}
						}
						else
						{
							// Guests see the full form, including the code field and send-code
							// button, because submitting needs a verified code.
							sendVerificationButton.setVisibility(View.VISIBLE);
							toSeeVerificationEdit.setVisibility(View.VISIBLE);
							toSeeDivider.setVisibility(View.VISIBLE);
							toSeeLayout.setVisibility(View.VISIBLE);
						}
					}
				}

				break;
			}

			// 交通
            case R.id.detail_walktime:
			{
				LogUtil.e("detail", "detail_walktime");
				// Location is passed as "lng,lat", e.g. lng 1.5 and lat 2.5 give "1.5,2.5".
				String search_location = houseDetail.getHouse_lng() + "," + houseDetail.getHouse_lat();
				intent = new Intent(this, HouseMapLocationActivity.class);
				intent.putExtra("search_location", search_location);
				intent.putExtra("resblock_name", houseDetail.getResblock_name());
				startActivity(intent);
				break;
			}

			// 租金
            case R.id.detail_rl_rent:
			{
				// showPayTypeDialog dereferences payWay, so that field must be set from this
				// request's reply before the dialog can open.
				requestPayWay();
				break;
			}
			// 备选
            case R.id.detail_alternate:
			{
				// Saves a summary of this house in the local alternate list with its first photo,
				// price, house type parsed from its string and an empty viewing state, then
				// relabels the button.
				if (!TextUtils.isEmpty(houseDetail.getHouse_type()))
				{
					HouseListSearchResult tmpHouse = new HouseListSearchResult();
					tmpHouse.setHouse_code(houseCode);
					tmpHouse.setHouse_id(houseId);
					tmpHouse.setHouse_name(houseDetail.getHouse_name());
					if (houseDetail.getHouse_photos() != null && !houseDetail.getHouse_photos().isEmpty())
					{
						tmpHouse.setHouse_photos(houseDetail.getHouse_photos().get(0));
					}
					else
					{
						tmpHouse.setHouse_photos("");
					}
					tmpHouse.setHouse_price(houseDetail.getHouse_price());
					tmpHouse.setHouse_type(Integer.parseInt(houseDetail.getHouse_type()));
					tmpHouse.setTo_see_state("");
					if (houseDetail != null)
					{
						tmpHouse.setIs_duanzu(houseDetail.getIs_duanzu());
					}
					AlternateListing temp = AlternateListing.copyUploadData(tmpHouse);
					AlternateListingDao.save(context, temp);

					alternateButton.setText("已加入备选");
				}

				break;
			}
            case R.id.detail_signing:
			{
				// Tag "1" only shows a wait message; tags "2" and "0" hand the stored status to
				// handleSigningStatus; any other tag, including none, ignores the tap.
				if ("1".equals(signingButton.getTag())){
					showToast("未到放房时间,请稍等!");
				}else if ("2".equals(signingButton.getTag())||"0".equals(signingButton.getTag())) {
					if(houseStatus != null){
						handleSigningStatus(houseStatus);
					}
				}
				break;
			}
			//跳转个人的设置页面
            case R.id.toUserinfo:
			{
				Intent changeIntent = new Intent();
				changeIntent.setClass(HousingDetailZZActivity.this, PersonDataActivity.class);
				startActivity(changeIntent);
				break;
			}
			// 户型图
            case R.id.detail_look_houseType:
			{
				intent = new Intent(context, ScanPhotoActivity.class);
				scanPhotos.clear();
				// The floor-plan viewer gets a one-item list holding the huxing photo.
				scanPhotos.add(houseDetail.getHuxing_photos());
				extras = new Bundle();
				extras.putSerializable("photos", scanPhotos);
				intent.putExtras(extras);
				startActivity(intent);
				break;
			}

			// 小区
            case R.id.detail_rl_community:
			{
				intent = new Intent(context, IntroduceActivity.class);
				// The block id goes through ApplicationEx rather than an Intent extra, so it is
				// set before the activity starts.
				ApplicationEx.instance.setAreaId(houseDetail.getResblock_id());
				startActivity(intent);
				break;
			}
            case R.id.detail_shade:
			{
				shadeLayout.setVisibility(View.GONE);
				// 遮罩提示只显示一次
				GuideStateUtils.saveShadeGuideState(this, "search_detail_shade", false);
				break;
			}

			// 公共区域-图片
            case R.id.detail_keting_image:
			{
				// Opens the viewer at position 0 over all big public photos; nothing opens when
				// that list is null.
				if (houseDetail.getPuplic_photos_big() != null)
				{
					intent = new Intent(context, ScanPhotoActivity.class);
					scanPhotos.clear();
					scanPhotos.addAll(houseDetail.getPuplic_photos_big());
					extras = new Bundle();
					extras.putSerializable("photos", scanPhotos);
					intent.putExtra("position", 0);
					intent.putExtras(extras);
					startActivity(intent);
				}
				break;
			}

		}
	}

	/**
	 * 处理签约逻辑
	 * @param status
     */
	private void handleSigningStatus(String status) {
		// dzz signs directly; zxpzz and sfz both fetch the booking dialog text; dzpzz, ycz, bucz
		// and yxd only show a toast; any other status does nothing. Only zxpzz stamps the Intent's
		// code and id onto houseDetail first, so sfz sends whatever houseDetail already holds.
		if (status.equals("dzz")){
			startSigning();
		}else if(status.equals("zxpzz")){
			houseDetail.setHouse_code(houseCode);
			houseDetail.setHouse_id(houseId);
			Map<String, Object> param = GuanJiaRequestParams.buildGetBookingOrderText(houseDetail.getHouse_code(), houseDetail.getHouse_id(), houseDetail.getHouse_type());
			// The trailing true is passed through to GuanJiaApi as is; the callback shows
			// orderDialog whether or not the request succeeds.
			GuanJiaApi.getOrderDialogText(context, new BookingOrderCallback(),param,true);
		}else if (status.equals("dzpzz")){
			showToast("该房源待租配置中，不能签约");
		}else if(status.equals("ycz")){
			showToast("该房源已出租，不能签约");
		}else if(status.equals("bucz")){
			showToast("该房源部分出租，不能签约");
		}else if(status.equals("yxd")){
			showToast("该房源已预订，不能签约");
		}else if(status.equals("sfz")){
			Map<String, Object> param = GuanJiaRequestParams.buildGetBookingOrderText(houseDetail.getHouse_code(), houseDetail.getHouse_id(), houseDetail.getHouse_type());
			GuanJiaApi.getOrderDialogText(context, new BookingOrderCallback(),param,true);
		}
	}

	/**
	 * 已登录进入签约资料页，未登录先进入登录页
	 */
	private void startSigning() {
		// Reads login state fresh from the application rather than from the loggedIn field. Code
		// and id are stamped onto houseDetail before it is sent as the "detail" extra, and
		// House_status is added only for zxpzz. Guests get EntryActivity with the same extras plus
		// SignerDataActivity under "activity_class".
		boolean isLogin = ((ApplicationEx)getApplication()).isLoginState();
		houseDetail.setHouse_code(houseCode);
		houseDetail.setHouse_id(houseId);
		if(isLogin){
			Intent signingIntent=new Intent(this, SignerDataActivity.class);
			signingIntent.putExtra("detail", houseDetail);
			if ("zxpzz".equals(houseDetail.getHouse_status())){
				signingIntent.putExtra("House_status",houseDetail.getHouse_status());
			}
			startActivity(signingIntent);
		}else{
			Intent loginIntent=new Intent(this, EntryActivity.class);
			loginIntent.putExtra("detail", houseDetail);
			if ("zxpzz".equals(houseDetail.getHouse_status())){
				loginIntent.putExtra("House_status",houseDetail.getHouse_status());
			}
			loginIntent.putExtra("activity_class", SignerDataActivity.class);
			startActivity(loginIntent);
		}
	}

	/**
	 * 显示遮罩提示
	 */
	protected void showShadeGuide()
	{
		// Shows the mask when the "search_detail_shade" flag in the "shadeState" preferences is
		// true or missing; the shade click stores false.
		SharedPreferences preferences = context.getSharedPreferences("shadeState", context.MODE_PRIVATE);
		boolean noGuide = preferences.getBoolean("search_detail_shade", true);
		if (noGuide)
		{
			shadeLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 请求发送验证码
	 * 
	 * @param nameView
	 * @param phoneView
	 * @param handler
	 * @param genderSelected
	 */
	private void requestVerificationCode(TextView nameView, TextView phoneView, Handler handler, final CompoundButton genderSelected)
	{
		// Stops at the first failure with a toast, checking network, then an empty name, then an
		// empty or non-mobile phone; only when all pass does it post the countdown to handler and
		// request a code for the phone.
		if (!checkNet(getApplicationContext()))
			Toast.makeText(context, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
		else
		{
			// Name, phone and gender go into fields so that later steps reuse them.
			userName = nameView.getText().toString();
			userPhone = phoneView.getText().toString();
			isMale = genderSelected.isChecked();

			// Verify user name
			if (StringUtils.isNull(userName))
			{
				Toast.makeText(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
			}
			// Verify phone number
			else if (StringUtils.isNull(userPhone) || !PhoneUtil.isMobile(userPhone))
			{
				Toast.makeText(getApplicationContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
			}
			else
			{
				// 启动倒计时
				handler.post(new ShowCountDownRunnable(this));
				// 调用API
				HotSearchWordService.getRegisterCode(handler, userPhone);
			}
		}
	}

	/**
	 * 校验验证码并登录或注册
	 * 
	 * @param nameView
	 * @param genderButton
	 * @param handler
	 * @param phoneView
	 * @param codeView
	 */
	private void submitVerification(TextView nameView, final CompoundButton genderButton, Handler handler, TextView phoneView, TextView codeView)
	{
		// Checks, in order, network, name, phone, that a code was obtained, and that the typed
		// code equals sentCode exactly; e.g. sentCode "1234" with input "1234 " fails.
		if (!checkNet(getApplicationContext()))
			Toast.makeText(context, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
		else
		{
			userName = nameView.getText().toString();
			userPhone = phoneView.getText().toString();
			isMale = genderButton.isChecked();
			verificationInput = codeView.getText().toString();

			// Verify user name
			if (StringUtils.isNull(userName))
			{
				Toast.makeText(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
			}// Verify phone
			else if (StringUtils.isNull(userPhone) || !PhoneUtil.isMobile(userPhone))
			{
				Toast.makeText(getApplicationContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
			}
			// Verify verification code
			else
			{
				if (StringUtils.isNull(sentCode))
				{
					Toast.makeText(getApplicationContext(), "先获取验证码", Toast.LENGTH_SHORT).show();
				}
				else
				{
					if (StringUtils.isNull(verificationInput) || !verificationInput.equals(sentCode))
					{
						Toast.makeText(getApplicationContext(), "请填写正确的验证码", Toast.LENGTH_SHORT).show();
					}
					else
					{
						// registerMode picks the call; both get the phone and typed code, and
						// progress shows only when one was made.
						if (registerMode)
							HotSearchWordService.registerByCode(handler, userPhone, verificationInput);
						else
							HotSearchWordService.loginByCode(handler, userPhone, verificationInput);
						showProgress("");
					}

				}
			}
		}
	}

	/**
	 * 表单验证
	 * 
	 * @param nameView
	 *            TextView for name
	 * @param phoneView
	 *            TextView for phone number
	 * @return
	 */
	private boolean validateToSeeForm(TextView nameView, TextView phoneView, final CompoundButton genderButton)
	{
		// Same name and phone rules as the code request, without a verification code; returns
		// false after the first toast. It also stores userName, userPhone and isMale, which the
		// appointment branch then sends.
		boolean valid = true;
		if (!checkNet(getApplicationContext()))
		{
			valid = false;
			Toast.makeText(context, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
		}
		else
		{
			userName = nameView.getText().toString();
			userPhone = phoneView.getText().toString();
			isMale = genderButton.isChecked();

			// Verify user name
			if (StringUtils.isNull(userName))
			{
				valid = false;
				Toast.makeText(getApplicationContext(), "请输入姓名", Toast.LENGTH_SHORT).show();
			}
			// Verify phone
			else if (StringUtils.isNull(userPhone) || !PhoneUtil.isMobile(userPhone))
			{
				valid = false;
				Toast.makeText(getApplicationContext(), "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
			}
		}
		return valid;
	}

	private void requestPayWay()
	{
		if (!checkNet(getApplicationContext()))
			Toast.makeText(this, "网络请求失败，请检查您的网络设置", Toast.LENGTH_LONG).show();
		else
		{
			// Sends the house type from the launching Intent, with default 0, and shows progress
			// until the reply comes back through handler.
			HotSearchWordService.getHouseDetailPayWay(handler, houseId, "" + houseType);
			showProgress("");
		}
	}

	final void showPayTypeDialog()
	{
		// Inflates a fresh dialog on every call and rebinds the fee fields to it, so the show*Fees
		// methods always write to the latest dialog.
		Dialog dialog = new Dialog(context, R.style.payTypeDailog);
		View view = getLayoutInflater().inflate(R.layout.detail_pay_type, null);
		payTypeGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		payMonthRadio = (RadioButton) view.findViewById(R.id.pay_month);
		paySeasonRadio = (RadioButton) view.findViewById(R.id.pay_season);
		payHalfYearRadio = (RadioButton) view.findViewById(R.id.pay_half_year);
		payYearRadio = (RadioButton) view.findViewById(R.id.pay_year);
		rentText = (TextView) view.findViewById(R.id.rent_num);
		depositText = (TextView) view.findViewById(R.id.deposit_num);
		serviceText = (TextView) view.findViewById(R.id.service_num);

		// Month is checked and filled before the listener is attached, so this first check does
		// not reach PayTypeCheckListener.
		payMonthRadio.setChecked(true);
		showMonthFees();

		payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckListener(this));

		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		dialog.show();
	}

	final void showYearFees()
	{
		// Each show*Fees picks one column of payWay: rent per month, deposit as a total and
		// service fee per year; e.g. year values 2000, 2000 and 1500 show 2000元/月, 2000元 and
		// 1500元/年.
		rentText.setText(payWay.getRentFee().getYear() + "元/月");
		depositText.setText(payWay.getDeposit().getYear() + "元");
		serviceText.setText(payWay.getServiceFee().getYear() + "元/年");
	}

	final void showHalfYearFees()
	{
		rentText.setText(payWay.getRentFee().getHalfYear() + "元/月");
		depositText.setText(payWay.getDeposit().getHalfYear() + "元");
		serviceText.setText(payWay.getServiceFee().getHalfYear() + "元/年");
	}

	final void showQuarterFees()
	{
		rentText.setText(payWay.getRentFee().getQuarter() + "元/月");
		depositText.setText(payWay.getDeposit().getQuarter() + "元");
		serviceText.setText(payWay.getServiceFee().getQuarter() + "元/年");
	}

	final void showMonthFees()
	{
		// The month column is the one shown when the dialog opens.
		rentText.setText(payWay.getRentFee().getMonth() + "元/月");
		depositText.setText(payWay.getDeposit().getMonth() + "元");
		serviceText.setText(payWay.getServiceFee().getMonth() + "元/年");
	}

	/**
	 * Each row shows a recommended house's photo URL, name and price and gets a
	 * RecommendItemClickListener for its position.
	 */
	public class RecommendAdapter extends BaseAdapter
	{

		Context context;
		List<HouseListSearchResult> houses;
		DisplayImageOptions imageOptions;
		protected ImageLoader imageLoader = ImageLoader.getInstance();

		public RecommendAdapter(Context mContext, List<HouseListSearchResult> mHouses)
		{
			this.context = mContext;
			this.houses = mHouses;
			// Uses the small default drawable while loading, unlike the activity's own options.
			imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_small)
					.showImageForEmptyUri(ImageDefaults.defaultImage).showImageOnFail(ImageDefaults.defaultImage).cacheInMemory(true)
					.cacheOnDisc(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY).build();
		}

		/**
		 * Replaces the list reference without notifying; callers must call notifyDataSetChanged
		 * afterwards.
		 */
		public void setData(List<HouseListSearchResult> data)
		{
			houses = data;
		}

		@Override
		public int getCount()
		{
			return houses.size();
		}

		@Override
		public Object getItem(int position)
		{
			return houses.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder viewHolder;
			// Rows are recycled: the holder is stored in the view's tag on first inflation and
			// reused later, while the click listener is replaced on every bind so it carries the
			// current position.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.detail_recommend_item, null);
				viewHolder = new ViewHolder();
				viewHolder.photoView = (ImageView) convertView.findViewById(R.id.alternate_image);
				viewHolder.addressView = (TextView) convertView.findViewById(R.id.alternate_address);
				viewHolder.priceView = (TextView) convertView.findViewById(R.id.alternate_price);
				convertView.setTag(viewHolder);
			}
			else
			{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			HouseListSearchResult house = houses.get(position);
			imageLoader.displayImage(houses.get(position).getHouse_photos(), viewHolder.photoView, imageOptions);
			viewHolder.addressView.setText(house.getHouse_name());
			viewHolder.priceView.setText(house.getHouse_price());
			convertView.setOnClickListener(new RecommendItemClickListener(this,position));
			return convertView;
		}

		private class ViewHolder
		{
			public ImageView photoView;
			public TextView addressView;
			public TextView priceView;
		}
	}

	// 分享平台反馈
	@Override
	public void onCancel(Platform arg0, int arg1)
	{
		showToast("分享取消");
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2)
	{
		showToast("分享成功");

	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2)
	{
		// On a SinaWeibo failure, the stored Weibo account is removed and ShareSDK's cookie
		// removal on authorization is turned on before any retry.
		arg2.printStackTrace();
		showToast("分享失败");

		if ("SinaWeibo".equals(arg0.getName()))
		{
			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			weibo.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
		}

	}

	public void steward_layout_click(View view){

	}

	//预约下单弹框
	public void showBookingOrderDialog(){
		// Built once; BookingOrderCallback fills its text and buttons before each show, and its
		// confirm and cancel labels route through this activity's onClick.
		View contentView = LayoutInflater
				.from(context).inflate(
						R.layout.booking_order_dialog_text,
						null);

		orderTextView = (TextView) contentView.findViewById(R.id.order_text_dialog_text);
		orderConfirmText = (TextView) contentView.findViewById(R.id.order_text_dialog_confirm);
		orderCancelText = (TextView) contentView.findViewById(R.id.order_text_dialog_cancel);

		orderDialog = new Dialog(this,R.style.alertdialog);
		orderDialog.setContentView(contentView);

		orderCancelText.setOnClickListener(this);
		orderConfirmText.setOnClickListener(this);
	}


	/**
	 * 预约下单弹框文字回调
	 */
	class BookingOrderCallback implements RequestHandler.Callback<String> {
		/**
		 * 成功回调
		 *
		 * @param response
		 */
		@Override
		public void onSuccess(ResultInfo response) {
			// Success shows content1, date and content2 joined with no separator, with both
			// buttons. Failure shows the server message, hides confirm, relabels cancel as 确定 and
			// also toasts the message. Both paths show the dialog.
			if (response.getSuccess()){
				BookingOrderTextEntity textEntity = (BookingOrderTextEntity)response.getObject();
				orderTextView.setText(textEntity.getContent1()+textEntity.getDate()+textEntity.getContent2());
				orderCancelText.setText("取消");
				orderConfirmText.setVisibility(View.VISIBLE);
			}else{
				orderConfirmText.setVisibility(View.GONE);
				orderCancelText.setText("确定");
				orderTextView.setText(response.getMessage());
				String message= response.getMessage();
				showToast(message);
			}
			orderDialog.show();
		}

		/**
		 * 解析json
		 *
		 * @param s
		 * @param responseEntity
		 */
		@Override
		public void onParse(String s, ResultInfo responseEntity) {
			// Reads the top-level status: "success" parses the data object into
			// BookingOrderTextEntity, and any other value stores error_message as the failure
			// text. onSuccess branches on the flag and object set here.
			Map<String, Object> map = JSON.parseObject(s);
			String status = (String) map.get("status");
			if(status.equals("success")){
				BookingOrderTextEntity bookingOrderTextEntity = JSON.parseObject(map.get("data").toString(), BookingOrderTextEntity.class);
				responseEntity.setSuccess(true);
				responseEntity.setObject(bookingOrderTextEntity);
			}else{
				responseEntity.setSuccess(false);
				responseEntity.setMessage((String)map.get("error_message"));
			}
		}
	}




}
