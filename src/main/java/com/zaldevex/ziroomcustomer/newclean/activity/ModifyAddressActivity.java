/*
 * Creates or edits a service address made of a community name, a detail line, a contact phone and
 * map coordinates. The community field drives a map suggestion search limited to the current city.
 * Picking a suggestion stores its coordinates and drops a marker, while typing text that differs
 * from lastCommunity, or clearing the field, zeroes the coordinates. A non-empty "modify" extra
 * prefills the form from the passed CleanAddress and makes submit call the modify API with its
 * fid; otherwise submit calls the add API. Both replies reach the handler, which on success
 * returns the saved address to the caller and closes the screen.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.ResponseResult;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.newclean.model.CleanAddress;
import com.zaldevex.ziroomcustomer.newmovehouse.adapter.LatPointAdapter;
import com.zaldevex.ziroomcustomer.newmovehouse.model.LatPoint;
import com.zaldevex.ziroomcustomer.util.PhoneUtil;
import com.zaldevex.ziroomcustomer.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置地址
 */
@SuppressLint("HandlerLeak")
public class ModifyAddressActivity extends BaseActivity implements View.OnClickListener,
		OnGetSuggestionResultListener {

	private UserInfo userInfo ;
	private AutoCompleteTextView communityInput;
	private ImageView backImage;
	private TextView completeText;
	private EditText detailAddressInput;
	private EditText phoneInput;
	private double longitude;
	private double latitude;
	/**
	 * Rebuilt by onGetSuggestionResult and read by position in onItemClick.
	 */
	List<LatPoint> suggestions;
	private LatPointAdapter suggestionAdapter;
	SuggestionSearch suggestionSearch = null;
	/**
	 * onTextChanged compares the typed text with this value. Any difference clears the detail
	 * field and zeroes the coordinates.
	 */
	private String lastCommunity = "";
	String lastDetailAddress = "";
	private GeoCoder geoCoder;
	private GeoCoder reverseGeoCoder = null;
	private String city =  CityManager.currentCityName;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Context context;
	ImageView deleteAddressImage;
	ImageView deletePhoneImage;
	ImageView deleteDetailImage;
	private CleanAddress addressInfo;

	MapView mapView = null;
	BaiduMap baiduMap = null;
	/**
	 * Stays 0 until the first suggestion result in modify mode has been skipped, then becomes 1.
	 */
	private int suggestionFlag = 0;

	/**
	 * Both add and modify replies come here; any success hands the saved address back as
	 * "savaAddress" and closes the screen.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ResponseResult result = (ResponseResult) msg.obj;
			if (result != null) {
				if (result.getCode() != 1) {
					showToast(result.getMessage());
				} else {
					setResult(RESULT_OK, new Intent().putExtra("savaAddress", (CleanAddress) result.getObject()));
					finish();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_address);
		context = this;
		initViews();
		// Prefill runs before moveMapToCity, so the map opens on the city view even when the saved
		// address has coordinates.
		loadEditAddress();
		moveMapToCity();

	}

	private void loadEditAddress() {
		// The extra must be non-null and non-empty, and in that case addressList is expected to
		// hold a CleanAddress.
		if (getIntent().getStringExtra("modify") != null&& !"".equals(getIntent().getStringExtra("modify"))) {
			addressInfo = (CleanAddress) getIntent().getSerializableExtra("addressList");
			fillAddressFields();
		}
	}

	/**
	 * 显示已有的地址信息
	 */
	private void fillAddressFields() {
		// The community is set first because its text watcher clears the detail field, zeroes the
		// coordinates and fires a suggestion search. The detail, phone and coordinates are set
		// afterwards so they keep the saved values, and onGetSuggestionResult skips that first
		// search's result.
		communityInput.setText(addressInfo.getVillage());
		detailAddressInput.setText(addressInfo.getDetAddress());
		phoneInput.setText(addressInfo.getLinkPhone());
		// Coordinates are parsed only when both strings are present. A non-numeric string makes
		// parseDouble throw NumberFormatException.
		if(addressInfo.getLongitude()!= null &&addressInfo.getLatitude()!= null){
			longitude = Double.parseDouble(addressInfo.getLongitude());
			latitude = Double.parseDouble(addressInfo.getLatitude());
		}
	}

	private void initViews() {
		communityInput = (AutoCompleteTextView) findViewById(R.id.at_community);
		detailAddressInput = (EditText) findViewById(R.id.et_detail_address);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		completeText = (TextView) findViewById(R.id.tv_complete);
		deleteAddressImage = (ImageView) findViewById(R.id.tv_delete_address);
		deletePhoneImage = (ImageView) findViewById(R.id.iv_delete_phone);
		deleteDetailImage = (ImageView) findViewById(R.id.iv_delete_detail_address);
		backImage = (ImageView) findViewById(R.id.iv_back);
		mapView = (MapView) findViewById(R.id.map);
		
		// Scans the map view's children for the first ZoomControls and hides it.
		int childCount = mapView.getChildCount();   
		View zoom = null;  
		for (int i = 0; i < childCount; i++) {   
		    View child = mapView.getChildAt(i);   
		    if (child instanceof ZoomControls) {   
		        zoom = child;   
		        break;   
		    }   
		}   
		if (zoom != null)  
		    zoom.setVisibility(View.GONE); 
		
		   
		int count = mapView.getChildCount();   
		View zoomOut = null;  
		for (int i = 0; i < count; i++) {   
		    View child = mapView.getChildAt(i);   
		    if (child instanceof ZoomControls) {   
		        zoomOut = child;   
		        break;   
		    }   
		}   
		if (zoomOut != null)  
		    zoomOut.setVisibility(View.GONE); 
		// 隐藏logo
		mapView.removeViewAt(1);
		baiduMap = mapView.getMap();
		// 监听地图布局完成事件
		mapView.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
					}
				});

		completeText.setOnClickListener(this);
		deleteAddressImage.setOnClickListener(this);
		deleteDetailImage.setOnClickListener(this);
		deletePhoneImage.setOnClickListener(this);
		backImage.setOnClickListener(this);

		suggestionSearch = SuggestionSearch.newInstance();
		// 监听联想地址函数
		suggestionSearch.setOnGetSuggestionResultListener(this);
		suggestions = new ArrayList<LatPoint>();
		suggestionAdapter = new LatPointAdapter(suggestions, this);
		// A threshold of 1 lets the dropdown open after a single character.
		communityInput.setThreshold(1);
		communityInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear icon is shown only while the field has text. Empty text returns before
				// any search, so the coordinates are kept.
				if (StringUtils.isNull(communityInput.getText().toString())) {
					deleteAddressImage.setVisibility(View.GONE);
				} else {
					deleteAddressImage.setVisibility(View.VISIBLE);
				}
				if (s.length() <= 0) {
					return;
				}
				// Results are limited to city, which is read from CityManager.currentCityName when the
				// activity is created.
				suggestionSearch.requestSuggestion((new SuggestionSearchOption())
						.keyword(s.toString()).city(city));
				// 切换小区名后清空详细地址
				if (lastCommunity != null
						&& !lastCommunity.equals(s.toString())) {
					detailAddressInput.setText("");
					latitude = 0;
					longitude = 0;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});


		// Only the clear icon depends on this field. Editing the detail line does not touch the
		// coordinates.
		detailAddressInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				lastDetailAddress = s.toString();
			}
			
			@Override
			public void afterTextChanged(Editable s) {

				if (StringUtils.isNull(detailAddressInput.getText().toString())) {
					deleteDetailImage.setVisibility(View.GONE);
				} else {
					deleteDetailImage.setVisibility(View.VISIBLE);
				}

			}
		});

		phoneInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (StringUtils.isNull(phoneInput.getText().toString())) {
					deletePhoneImage.setVisibility(View.GONE);
				} else {
					deletePhoneImage.setVisibility(View.VISIBLE);
				}
			}
		});

		communityInput.setAdapter(suggestionAdapter);
		// The community watcher runs first, when the chosen text is placed in the field, and
		// zeroes the coordinates. This listener then clears the detail field, focuses it, and
		// restores the coordinates and marker if the point carries a location. A point without a
		// location leaves them at 0.
		communityInput.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				detailAddressInput.setText("");
				detailAddressInput.requestFocus();
				LatPoint latPoint = suggestions.get(position);
				if (latPoint != null && latPoint.getLatlng() != null) {
					latitude = latPoint.getLatlng().latitude;
					longitude = latPoint.getLatlng().longitude;
					setMarkerPosition(latPoint.getLatlng());
				}
			}
		});
	}

	/* 根据百度联想结果刷新地址列表 */
	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null result or a null list leaves the current dropdown as it is.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		// 如果是修改页面，第一次联想时不处理
		if (!TextUtils.isEmpty(getIntent().getStringExtra("modify")) && suggestionFlag == 0) {
			suggestionFlag =1;
			return ;
		}
		suggestions.clear();
		for (SuggestionInfo info : res.getAllSuggestions()) {
			// Keeps only named suggestions whose city starts with the current city name. This is a
			// prefix match, so a city value with a suffix after the name still passes. The address
			// line shown is the city followed by the district.
			if (info.key != null && CityManager.currentCityName != null && info.city != null && info.city.startsWith(CityManager.currentCityName)) {
				/* 重新定义新对象放入list中 */
					LatPoint point = new LatPoint();
					point.setName(info.key);
					point.setAddress(info.city + info.district);
					point.setLatlng(info.pt);
					suggestions.add(point);

			}
		}
		// A fresh adapter is set for each result, so the dropdown is rebuilt from the filtered
		// list.
		suggestionAdapter = new LatPointAdapter(suggestions,this);
		communityInput.setAdapter(suggestionAdapter);
		suggestionAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			com.zaldevex.ziroomcustomer.util.EventTracker.onEvent(context, "dailyaddaddress_return");
			break;
		case R.id.tv_complete:
			submitAddress();
			com.zaldevex.ziroomcustomer.util.EventTracker.onEvent(context, "dailyaddaddress_complete");
			break;
		// Clearing the community also zeroes the coordinates and recentres the map on the city
		// view.
		case R.id.tv_delete_address:
			communityInput.setText("");
			latitude = 0;
			longitude = 0;
			moveMapToCity();
			com.zaldevex.ziroomcustomer.util.EventTracker.onEvent(context, "dailyaddaddress_communitydel");
			break;
		case R.id.iv_delete_detail_address:
			detailAddressInput.setText("");
			com.zaldevex.ziroomcustomer.util.EventTracker.onEvent(context, "dailyaddaddress_buildingdel");
			break;
		case R.id.iv_delete_phone:
			phoneInput.setText("");
			com.zaldevex.ziroomcustomer.util.EventTracker.onEvent(context, "dailyaddaddress_phonedel");
			break;
		default:
			break;
		}
	}

	/**
	 * The community and detail must both be non-empty, and the phone must pass PhoneUtil.isMobile.
	 * The coordinates are sent as they stand, so they are 0 and 0 when no suggestion with a
	 * location was chosen.
	 */
	private void submitAddress() {
		userInfo = ApplicationEx.instance.getUserInfo();
		String community = communityInput.getText().toString().trim();
		String detailAddress = detailAddressInput.getText().toString().trim();
		String phone = phoneInput.getText().toString().trim();
		String Total_Address = "";

		if (TextUtils.isEmpty(community) || TextUtils.isEmpty(detailAddress)) {
			Toast.makeText(this, "请选择联想地址", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!TextUtils.isEmpty(phone) && PhoneUtil.isMobile(phone)) {
		} else {
			Toast.makeText(this, "请填写正确的电话号码", Toast.LENGTH_SHORT).show();
			return;
		}
		Total_Address = community+ detailAddress ;

		// Uses the same modify test as loadEditAddress, so addressInfo is loaded here. The modify
		// call takes the coordinates as strings, so 39.9 becomes "39.9", while the add call takes
		// doubles.
		if (!"".equals(getIntent().getStringExtra("modify")) && getIntent().getStringExtra("modify") != null) {
			ServiceApi.getNewGeneralAModifyList(context, handler, detailAddress, addressInfo.getFid(), "", 1, 1, 
					latitude + "", phone, longitude + "", "", userInfo.getUid(), community);
		} else {
			ServiceApi.getNewGeneralAAddList(context, handler, detailAddress,
					"", latitude, phone, longitude, "", userInfo.getUid(),
					userInfo.getUser_name(), userInfo.getLogin_name_mobile(),
					community);
		}

	}

	@Override
	protected void onDestroy() {
		// geoCoder and reverseGeoCoder are destroyed only when set. The suggestion search, map
		// overlays and map view are then released before the base class.
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		if (reverseGeoCoder != null) {
			reverseGeoCoder.destroy();
		}
		if (suggestionSearch != null) {
			suggestionSearch.destroy();
		}
		if (baiduMap != null) {
			baiduMap.clear();
		}
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		// Forwards resume to the MapView before the base class, and onPause forwards pause after
		// it.
		mapView.onResume();
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 移动至地图城市
	 */
	private void moveMapToCity() {
		// Chooses one of two fixed centres by city code, falls back to a default centre for any
		// other code, and always uses zoom 12.
		MapStatusUpdate mapStatusUpdate = null;
		if("310000".equals(CityManager.cityCode)){
			mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.236334, 121.480237), 12);
		}else if("440300".equals(CityManager.cityCode)){
			mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(22.54855, 114.065946), 12);
		}else{
			mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(39.915112, 116.403963), 12);
		}
		 baiduMap.setMapStatus(mapStatusUpdate);
	}

	/**
	 * 设置标记位置
	 */
	private void setMarkerPosition(LatLng latLng) {
		// Stores the coordinates, replaces every earlier overlay with a single marker, and zooms
		// to 15, closer than the city view's 12.
		longitude = latLng.longitude;
		latitude = latLng.latitude;
		baiduMap.clear();
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.movehouse_map_mark); // 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions().position(latLng).icon(
				bitmap);
		baiduMap.addOverlay(option);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLngZoom(latLng, 15);
		baiduMap.setMapStatus(mapStatusUpdate);
	}
}
