/*
 * Shows the home-cleaning item list, plus entry points to the user's cleaning orders and a city
 * promotion page. loadData either requests the list from the network or, when offline, parses the
 * cached JSON and posts it as the same NewCleanList message, so both paths share one display
 * branch. That branch appends items to cleanList, rewrites the cache only when online, and binds a
 * new HomeCleanAdapter. The same handler also handles order submissions made through the adapter
 * and the order count shown on the red dot. Opening the service list while logged in requests that
 * count before starting the history screen.
 */
package com.zaldevex.ziroomcustomer.newclean.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.Contract;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.MessageSender;
import com.zaldevex.ziroomcustomer.network.ResponseResult;
import com.zaldevex.ziroomcustomer.network.ServiceApi;
import com.zaldevex.ziroomcustomer.network.ServiceListParser;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceHistoryList;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceNewLoginActivity;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceWebActivity;
import com.zaldevex.ziroomcustomer.newclean.adapter.HomeCleanAdapter;
import com.zaldevex.ziroomcustomer.newclean.model.CleanItem;
import com.zaldevex.ziroomcustomer.newclean.model.CleanOrderNum;
import com.zaldevex.ziroomcustomer.newclean.model.CleanOrderResult;
import com.zaldevex.ziroomcustomer.newclean.model.HomeCleanData;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.util.GuideStateUtils;
import com.zaldevex.ziroomcustomer.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭保洁主页
 */
@SuppressLint("HandlerLeak")
public class HomeCleanActivity extends BaseActivity implements View.OnClickListener{
	/** 房屋编号 **/
	private List<String> houseCodes;
	private UserInfo userInfo;
	private List<Contract> contracts;
	private Contract contract;
	/** 用户是否登陆 **/
	private boolean isLoggedIn = false;
	/** banner 图片 **/
	private ImageView bannerImage;
	/** 返回 **/
	private ImageView backImage;
	/** 我的服务列表 **/
	private ImageView serviceListImage;
	XListView listView;
	TextView messageDot;
	HomeCleanData cleanData;
	/**
	 * The backing list given to each new HomeCleanAdapter. Successful list replies append to it.
	 */
	List<CleanItem> cleanList = new ArrayList<CleanItem>();
	HomeCleanAdapter adapter;
	Context context;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_home_clean);
		context = this;
		initViews();

		loadData();
	}

	/**
	 * Online, it sends the request and shows progress, which the handler closes. Offline, it
	 * replays the JSON cached under Home_clean_List through the handler as if it were a network
	 * reply. Offline with no cache, nothing is shown.
	 */
	private void loadData() {
		if (checkNet(context)) {
			ServiceApi.getNewCleanList(context, handler);
			this.showProgress("");
		} else {
			String cleanJSON = GuideStateUtils.getOther(context,"Home_clean_List");
			if (!TextUtils.isEmpty(cleanJSON)) {
				ResponseResult resultClean = ServiceListParser.parseServiceList(context, cleanJSON, CleanItem.class);
				MessageSender.sendMessage(handler, ServiceApi.NewCleanList, resultClean);
			}
		}
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.iv_back);
		serviceListImage = (ImageView) findViewById(R.id.iv_service_list);
		listView = (XListView) findViewById(R.id.xl_repair);
		messageDot = (TextView) findViewById(R.id.tv_message_dot);
		
		bannerImage = (ImageView) findViewById(R.id.iv_general_banner);
		// Pull-to-refresh and load-more are both turned off, so the list only changes through
		// loadData's reply.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		
		backImage.setOnClickListener(this);
		serviceListImage.setOnClickListener(this);
		bannerImage.setOnClickListener(this);

	}

	@Override
		public void onClick(View v) {
		// Login state is read again on every click, so a login finished on the SMS screen takes
		// effect on the next tap.
		isLoggedIn = ApplicationEx.instance.isLoginState();
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			EventTracker.onEvent(context, "clean_return");
			break;
		case R.id.iv_service_list:
			if (!isLoggedIn) {
				intent = new Intent(context, ServiceNewLoginActivity.class);
			} else {
				userInfo = ApplicationEx.instance.getUserInfo();

				// Only the first contract's house code is put in houseCodes.
				if (ApplicationEx.instance.getContracts() != null && ApplicationEx.instance.getContracts().size() != 0) {

					contracts = ApplicationEx.instance.getContracts();
					contract = contracts.get(0);
					houseCodes = new ArrayList<String>();
					houseCodes.add(contract.getHouse_code());
				}
				// The count reply arrives as MSGWHAT_NEWCLEAN_ORDER_NUM and updates the dot on
				// this screen, even though the history screen starts right after.
				ServiceApi.getNewSOrderNums(this, handler, houseCodes, userInfo.getLogin_name_mobile(), userInfo.getUid());
				intent = new Intent(this, ServiceHistoryList.class);
				intent.putExtra("ServiceList", "clean");
				
			}
			startActivity(intent);
			EventTracker.onEvent(context, "clean_order");
			break;
		case R.id.iv_general_banner:
			// The url extra is set only for the three matched city codes. Any other city code
			// starts the web screen without a url extra.
			Intent intent = new Intent(context , ServiceWebActivity.class) ;
			if ("110000".equals(CityManager.cityCode)) {
				intent.putExtra("url", "http://www.rental.example/zhuanti/baojie2015/index.html");
			}
			if ("310000".equals(CityManager.cityCode)) {
				intent.putExtra("url", "http://www.rental.example/zhuanti/sh_baojie/index.html");
			}
			if ("440300".equals(CityManager.cityCode)) {
				intent.putExtra("url", "http://www.rental.example/zhuanti/sz/sz_baojie2015/index.html");
			}
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Receives the ServiceApi and MessageSender replies. Code 1 means success for every message
	 * type, and a failure shows the server message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			ResponseResult result = null;
			switch (msg.what) {
			case ServiceApi.NewCleanList:
				closeProgress();
				result = (ResponseResult) msg.obj;
				if (result != null) {
					if (result.getCode() != 1) {
						showToast(result.getMessage());
					} else {
						cleanData = (HomeCleanData) result.getObject();
						
						if(null != cleanData){
							// Items are appended to cleanList rather than replacing its contents.
							for(int i = 0 ; i < cleanData.getCleanList().size() ; i++){
								cleanList.add(cleanData.getCleanList().get(i));
							}
									
						// The cache is written only when online, so replaying the cache while
						// offline does not write it back.
						if (!checkNet(context)) {
						} else {
							String fileName = "Home_clean_List" ;
							String name = GuideStateUtils.getOtherName(context, fileName);
							ServiceListParser.saveServiceList(context, name, result.getAfnPrama());
						}
						// The adapter is given this handler, so its order submissions report back
						// here as MSGWHAT_NEWEITOR_SUBMIT.
						adapter = new HomeCleanAdapter(
								cleanList, context, handler);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						}
					}

				}
				break;
			case MessageSender.MSGWHAT_NEWEITOR_SUBMIT:
				closeProgress();
				result = (ResponseResult) msg.obj;
				if (result != null) {
					if (result.getCode() != 1) {
						showToast(result.getMessage());
					} else {
						closeProgress();
						// After a successful submit, an adapter still in edit mode is switched
						// back and reloaded from cleanList before the confirm screen opens with
						// the returned order id.
						if(adapter.isEdit()){
							adapter.setEdit(false);
							adapter.addCleanListData(cleanList);
							adapter.notifyDataSetChanged();
						}
						CleanOrderResult temppackage = (CleanOrderResult) result.getObject();
						Intent intent = new Intent(context, HomeCleanOrderConfirmActivity.class);
						String orderID = temppackage.getOrderId();
						intent.putExtra("orderID", orderID);
						startActivity(intent);
					}
				}
				break;
			case MessageSender.MSGWHAT_NEWCLEAN_ORDER_NUM:
				//服务单红点
				closeProgress();
				result = (ResponseResult) msg.obj;
				if (result != null) {
					if (result.getCode() != 1) {
						showToast(result.getMessage());
					} else {
						CleanOrderNum mo = (CleanOrderNum) result.getObject();
						// A count of 0 hides the dot; a count of 3 shows "3".
						if (mo.getCleanNum()!= 0) {
							messageDot.setText(mo.getCleanNum() + "");
							messageDot.setVisibility(View.VISIBLE);
						} else {
							messageDot.setVisibility(View.GONE);
						}
					}

				}
				break;
			default:
				break;
			}

		};
	};


}
