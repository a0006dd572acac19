/*
 * Shows a paged list of moving-van service orders inside the ServiceHistoryList activity, either
 * as two tabs (ongoing and history) or as one filtered list chosen by the "ServiceList" intent
 * extra. onCreate reads that mode and starts the first load, and onCreateView wires the activity's
 * tab views and the list. loadOrders fetches one page at a time and appends it to the orders list
 * that the adapter displays. Pull-to-refresh, tab clicks and a local broadcast each reset pageNum
 * and orders before reloading, and requestSeq lets only the newest response touch the views.
 */
package com.zaldevex.ziroomcustomer.newServiceList.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltero.baselibrary.network.callback.ParserCallback;
import com.zaldevex.ziroomcustomer.util.LogUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.parser.ListResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.newServiceList.adapter.ServiceListAdapter;
import com.zaldevex.ziroomcustomer.newServiceList.activity.ServiceHistoryList;
import com.zaldevex.ziroomcustomer.newServiceList.model.MovingVanOrder;
import com.zaldevex.ziroomcustomer.util.StatisticsUtil;
import com.zaldevex.ziroomcustomer.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
* 搬家服务订单列表
 */
public class MovingVanFragment extends BaseFragment implements View.OnClickListener, XListView.XListViewListener {

	private Context context;

	private XListView listView;

	private TextView contractTab,historyTab,ongoingTab,allTab;

	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private UserInfo user;
	private String uid;
	// 服务列表适配器
	private ServiceListAdapter adapter;
	
	/**
	 * Shared with the adapter created in initViews, so it is cleared and appended in place and
	 * never replaced; the adapter keeps reading this same instance.
	 */
	private List<MovingVanOrder> orders = new ArrayList<MovingVanOrder>();
	/**
	 * Last non-empty page returned by the server; it is only used to append that page to orders.
	 */
	private List<MovingVanOrder> pageOrders;

	/**
	 * Page last requested. It is reset to 1 by refresh, tab switches and the broadcast, and
	 * pre-incremented by onLoadMore; a failed page above 1 rolls it back by one.
	 */
	private int pageNum = 1;

	/**
	 * 0 selects the ongoing tab and 1 the history tab; it stays -1 only until initData sets it to
	 * 0.
	 */
	private int tabIndex = -1;

	// Sequence of the latest list request; responses of older requests are ignored.
	private int requestSeq = 0;

	/**
	 * Sent as orderType for the ongoing list; historyType (2) is sent for the history list.
	 */
	private int ongoingType = 1;

	private int historyType = 2;

	/**
	 * "onlyEval" shows ongoing orders with evaluateStatus 0, and "onlyPay" shows ongoing orders
	 * with proType 0; any other value, including null, gives the two-tab mode.
	 */
	private String listType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The cast requires the host activity to be ServiceHistoryList; any other host throws
		// ClassCastException here and again in initViews.
		listType = ((ServiceHistoryList)getActivity()).getIntent().getStringExtra("ServiceList");
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = View.inflate(getActivity(), R.layout.pager_repair_house, null);
		initViews(contentView);
		return contentView;
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		tabIndex = 0;
		user = ApplicationEx.instance.getUserInfo();
		// 加载订单
		if ("onlyEval".equals(listType)) {
			// In "onlyEval" mode evaluateStatus is 0 and proType is null; "onlyPay" swaps them.
			// The same pairs are repeated in onRefresh, onLoadMore and the receiver.
			loadOrders(ongoingType, 1, null, 0);
		} else if ("onlyPay".equals(listType)) {
			loadOrders(ongoingType, 1, 0, null);
		} else {
			loadOrders(ongoingType, 1, null, null);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews(View contentView) {
		listView = (XListView) contentView.findViewById(R.id.xl_repair);
		contractTab = ((ServiceHistoryList)getActivity()).getTv_contract();
		historyTab = ((ServiceHistoryList)getActivity()).getTv_history_list();
		ongoingTab = ((ServiceHistoryList)getActivity()).getTv_ongoing_list();
		allTab = ((ServiceHistoryList)getActivity()).getTv_all_list();

		emptyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_un_info);
		emptyText = (TextView) contentView.findViewById(R.id.tv_more_type);
		// The contract tab is hidden, and onClick has no case for it, so its listener does
		// nothing.
		contractTab.setVisibility(View.INVISIBLE);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		if("onlyEval".equals(listType)){
			historyTab.setVisibility(View.GONE);
			ongoingTab.setVisibility(View.GONE);
			allTab.setVisibility(View.VISIBLE);
			allTab.setText("自如服务待评价");
		}else if("onlyPay".equals(listType)){
			historyTab.setVisibility(View.GONE);
			ongoingTab.setVisibility(View.GONE);
			allTab.setVisibility(View.VISIBLE);
			allTab.setText("自如服务待支付");
		}else {

			historyTab.setVisibility(View.VISIBLE);
			ongoingTab.setVisibility(View.VISIBLE);

			historyTab.setText("历史订单");
			ongoingTab.setText("进行订单");
			allTab.setVisibility(View.GONE);
		}



		// 选中选中状态
		if (tabIndex == 0) {
			ongoingTab.setBackgroundResource(R.drawable.btn_cornerleft_normal);
			historyTab.setBackgroundResource(R.drawable.btn_cornerright_enable);
			ongoingTab.setTextColor(0xffffffff);
			historyTab.setTextColor(0xffff8400);
		}
		// When the view is recreated after the history tab was chosen, tabIndex is still 1, and
		// this branch restores that tab's highlight.
		if (tabIndex == 1) {
			ongoingTab.setBackgroundResource(R.drawable.btn_cornerleft_enable);
			historyTab.setBackgroundResource(R.drawable.btn_cornerright_normal);
			ongoingTab.setTextColor(0xffff8400);
			historyTab.setTextColor(0xffffffff);
		}

		// The adapter gets tabIndex only here, so later tab switches do not change the value it
		// was built with.
		adapter = new ServiceListAdapter(
				context, orders, tabIndex);
		listView.setAdapter(adapter);

		// 隐藏列表
		if (orders == null) {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			emptyText.setText("暂时没有订单");
		}

		contractTab.setOnClickListener(this);
		historyTab.setOnClickListener(this);
		ongoingTab.setOnClickListener(this);

		IntentFilter filter = new IntentFilter("com.zaldevex.ziroomcustomer.service.order.broadcast");
		// Registered each time the view is created; it is unregistered in onDestroy.
		LocalBroadcastManager.getInstance(context).registerReceiver(orderTypeReceiver,filter);

		StatisticsUtil.onEvent(context,"lifelist_truck");
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Load-more stays off until a non-empty page arrives, and orders is emptied so that page 1
		// replaces the list instead of being appended to it.
		listView.setPullLoadEnable(false);
		pageNum = 1;
		orders.clear();
		adapter.notifyDataSetChanged();
		if ("onlyEval".equals(listType)) {
			loadOrders(ongoingType, 1, null, 0);
		} else if ("onlyPay".equals(listType)) {
			loadOrders(ongoingType, 1, 0, null);
		} else {
			if (tabIndex == 0) {
				loadOrders(ongoingType, 1, null, null);
			}
			if (tabIndex == 1) {
				loadOrders(historyType, 1, null, null);
			}
		}
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// pageNum is incremented before the call, so after page 1 this asks for page 2; if that
		// fails, onFailure sets pageNum back to 1.
		if("onlyEval".equals(listType)){
			loadOrders(ongoingType, ++pageNum, null, 0);
		}else if("onlyPay".equals(listType)){
			loadOrders(ongoingType, ++pageNum, 0, null);
		}else{
			if(tabIndex == 0){
				loadOrders(ongoingType,++pageNum, null, null);
			}
			if(tabIndex == 1){
				loadOrders(historyType,++pageNum, null, null);
			}
		}
	}

	/**
	 * 停止刷新
	 */
	private void finishLoading(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	/**
	 * 点击监听
	 */
	@Override
	@Instrumented
	public void onClick(View v){
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.tv_ongoing_list:
			showOngoingTab();
			break;
		case R.id.tv_history_list:
			showHistoryTab();
			break;
		}
	}

	/**
	 * 打开 历史 选项卡
	 */
	private void showHistoryTab(){
		ongoingTab.setBackgroundResource(R.drawable.btn_cornerleft_enable);
		historyTab.setBackgroundResource(R.drawable.btn_cornerright_normal);
		historyTab.setTextColor(0xffffffff);
		ongoingTab.setTextColor(0xffff8400);

		// The history tab is stored before loading, so later refreshes, load-mores and broadcasts
		// ask for historyType.
		tabIndex = 1;
		pageNum = 1;
		orders.clear();
		adapter.notifyDataSetChanged();
		// 加载历史订单
		loadOrders(historyType, 1,null,null);
	}

	/**
	 * 打开 进行中 选项卡
	 */
	private void showOngoingTab(){
		ongoingTab.setBackgroundResource(R.drawable.btn_cornerleft_normal);
		historyTab.setBackgroundResource(R.drawable.btn_cornerright_enable);
		ongoingTab.setTextColor(0xffffffff);
		historyTab.setTextColor(0xffff8400);

		tabIndex = 0;
		pageNum = 1;
		orders.clear();
		adapter.notifyDataSetChanged();
		// 加载进行中订单
		loadOrders(ongoingType, 1,null,null);
	}

	/**
	 * 获取搬家服务  订单列表
	 * @param orderType 历史和进行中
	 * @param page 页数
     */
	private void loadOrders(final int orderType,final int page,final Integer proType,final Integer evaluateStatus){
		// With no logged-in user, no request is sent and the refresh indicators are not stopped.
		ApplicationEx application = ApplicationEx.instance;
		UserInfo user = application.getUserInfo();
		if (user != null) {
			uid = user.getUid();
			// Example: the history tab is tapped while page 1 of the ongoing list (seq 1) is still
			// pending, so requestSeq becomes 2. When seq 1 answers, it is dropped, so ongoing
			// orders never land in the cleared history list.
			final int seq = ++requestSeq;
			// Asks for page `page` with 8 orders per page; the ListResponseParser with
			// CleanPayParser turns the response into a list of MovingVanOrder.
			OrderApi.getMovingVanOrderList(context, "8a90a5f8593e65b501593e65b5200000", page, 8, orderType, uid,proType,evaluateStatus, new ParserCallback<List<MovingVanOrder>>(new ListResponseParser<MovingVanOrder>(MovingVanOrder.class, new CleanPayParser())) {
				@Override
				public void onSuccess(int code, List<MovingVanOrder> t) {
					if (seq != requestSeq) {
						return;
					}
					finishLoading();
					// A non-empty page is appended and enables load-more.
					if (t != null && t.size() > 0) {
						pageOrders = t;
						orders.addAll(pageOrders);
						adapter.notifyDataSetChanged();
						listView.setPullLoadEnable(true);
						listView.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.INVISIBLE);
					} else {
						// An empty or null first page shows the empty view. An empty later page
						// only turns load-more off, because the end of the list has been reached.
						if (orders.size() == 0) {
							emptyLayout.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
							emptyText.setText("暂时没有订单");
						}
						if (orders.size() > 0) {
							listView.setPullLoadEnable(false);
						}
					}
				}

				@Override
				public void onFailure(Throwable error) {
					// On failure the indicators stop and loaded rows stay. A failed later page is
					// given back so that the next load-more asks for it again.
					if (seq != requestSeq) {
						return;
					}
					finishLoading();
					if (page > 1) {
						pageNum = page - 1;
					}
				}
			});
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		if(orderTypeReceiver != null){
			LocalBroadcastManager.getInstance(context).unregisterReceiver(orderTypeReceiver);
		}
	}


	private BroadcastReceiver orderTypeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context,Intent intent){
			String orderType = intent.getStringExtra("service_order_type");
			LogUtil.d("sdjgk","===== "+orderType);
			// Every broadcast on this action clears the list. Only "order_movingvan" triggers a
			// reload, and in the unfiltered mode that reload uses the type of the selected tab.
			orders.clear();
			adapter.notifyDataSetChanged();
			pageNum = 1;
			if(!TextUtils.isEmpty(orderType) && "order_movingvan".equals(orderType)){
				if ("onlyEval".equals(listType)) {
					loadOrders(ongoingType, 1, null, 0);
				} else if ("onlyPay".equals(listType)) {
					loadOrders(ongoingType, 1, 0, null);
				} else {
					// In the two-tab mode the reload follows the selected tab, with tabIndex 1
					// choosing history and any other value choosing ongoing.
					loadOrders(tabIndex == 1 ? historyType : ongoingType, 1, null, null);
				}
			}

		}
	};
}
