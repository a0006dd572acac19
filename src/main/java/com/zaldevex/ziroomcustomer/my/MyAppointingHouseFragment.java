/*
 * Shows the appointments still in progress for one steward: an expandable list of orders and a
 * plain list of houses, with a divider between them. onCreate reads the steward code and the host
 * activity. onCreateView finds the views, shows a progress indicator and sends two requests
 * through HotSearchWordService with the Handler. onLoadFinished acts on pairs of calls to set the
 * divider and hide the progress. The two measure methods size the lists to their full content
 * height, and refreshLists repeats the requests.
 */
package com.zaldevex.ziroomcustomer.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.adapter.HouseListAdapter;
import com.zaldevex.ziroomcustomer.adapter.OrderListAdapter;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.model.MyAppointOrder;
import com.zaldevex.ziroomcustomer.model.MyAppointingHouseInfoByVillage;
import com.zaldevex.ziroomcustomer.network.HotSearchWordService;

import java.util.List;

/**
 * 我的约看Fragment 约看中的房源
 */
public class MyAppointingHouseFragment extends BaseFragment {

	ExpandableListView expandableList;
	ListView houseList;
	RelativeLayout headerLayout;
	public HouseListAdapter houseAdapter;
	public OrderListAdapter orderAdapter;
	public View emptyView;
	private View dividerView;

	private String stewardCode;
	/**
	 * False until the first onLoadFinished call; see that method.
	 */
	private boolean loadPending;

    private String userId;
    // 约看的订单列表
 	List<MyAppointOrder> orders;
 	// 预约房源列表
 	List<MyAppointingHouseInfoByVillage> villageHouses;
	/**
	 * Created at construction, so it exists before loadData passes it to the requests.
	 */
	private Handler handler = new AppointingHandler(this);
	Context context;
	BaseActivity baseActivity;

    public static MyAppointingHouseFragment newInstance(String stewardCode) {
        MyAppointingHouseFragment fragment = new MyAppointingHouseFragment();
        Bundle args = new Bundle();
        args.putString("stewardCode", stewardCode);
        fragment.setArguments(args);
        return fragment;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        stewardCode=getArguments().getString("stewardCode");
		context=getActivity();
		// The host must be a BaseActivity, since progress is shown and hidden through it.
		baseActivity=(BaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.frag_appointinglist, container, false);
		 initViews(rootView);
		 bindListeners();
		loadData();
		 return rootView;
	}

	private void bindListeners() {
	}

	private void initViews(View rootView) {
		expandableList=(ExpandableListView) rootView.findViewById(R.id.elv_orderList);
		houseList=(ListView) rootView.findViewById(R.id.lv_assigning);
		headerLayout=(RelativeLayout)rootView.findViewById(R.id.rl_header);
		emptyView=rootView.findViewById(R.id.v_end);
		dividerView=rootView.findViewById(R.id.v_divider);
		baseActivity.showProgress("");
	}

	private void loadData() {
		// userId is kept in a field because refreshLists reuses it, so refreshLists needs loadData
		// to have run first.
		userId=ApplicationEx.userSession.getUserId((Activity)context);

		//获取约看订单
		HotSearchWordService.getAppointOrders(handler, userId,stewardCode);
		//获取约看房源列表
		HotSearchWordService.getPreAppointHouseList(handler, userId,stewardCode);
	}

	final void onLoadFinished(){
		// Acts only on every second call. The first call just sets loadPending; the second sets
		// the divider, hides the progress and clears the flag, so the next two calls pair the same
		// way.
		if(loadPending){

			// The divider shows only when both lists hold at least one item; a null list counts as
			// empty.
			if(orders!=null&&orders.size()>0&&villageHouses!=null&&villageHouses.size()>0){
				dividerView.setVisibility(View.VISIBLE);
			}else{
				dividerView.setVisibility(View.GONE);
			}

			baseActivity.dismissProgress();
			loadPending=false;
		}else{
			loadPending=true;
		}
	}

	public void refreshLists() {
		// Shows progress again and sends both requests again with the saved userId and
		// stewardCode.
		baseActivity.showProgress("");
		if(orderAdapter!=null)orderAdapter.notifyDataSetChanged();
		if(houseAdapter!=null)houseAdapter.notifyDataSetChanged();
		//获取约看订单
		HotSearchWordService.getAppointOrders(handler, userId,stewardCode);
		//获取约看房源列表
		HotSearchWordService.getPreAppointHouseList(handler, userId,stewardCode);
	}

	public void removeLists() {
		// Clears the orders list in place; orders must be non-null here.
		orders.clear();
	}
	final void measureHouseListHeight(){
		// Sizes the list so every row shows at once. Each row is built fresh, measured without
		// constraints and added up, plus one divider between each pair of rows. For 3 rows of 100
		// px with a 2 px divider the height is 300 + 2 × 2 = 304; with no rows it is 0.
		HouseListAdapter houseAdapter= (HouseListAdapter) houseList.getAdapter();
		if(houseAdapter!=null){
			int totalHeight = 0;
			for (int i = 0, len = houseAdapter.getCount(); i < len; i++) { //getCount()返回数据项的数目
				View listItem = houseAdapter.getView(i, null, houseList);
				listItem.measure(0, 0); //计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
			}
			ViewGroup.LayoutParams params = houseList.getLayoutParams();
			int dividerHeight=houseList.getDividerHeight();
			params.height = totalHeight + dividerHeight * Math.max(0, houseAdapter.getCount()- 1);
			houseList.setLayoutParams(params);
		}
	}
	final void measureExpandableHeight(){
		// Uses the same sum as measureHouseListHeight over the rows of the adapter the view
		// returns, then asks for layout again so the new height takes effect.
		ListAdapter listAdapter= expandableList.getAdapter();
		listAdapter.getCount();
		int totalHeight=0;

		for (int i = 0, len = listAdapter.getCount(); i <len; i++) { //listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, expandableList);
			listItem.measure(0, 0); //计算子项View 的宽高
				totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = expandableList.getLayoutParams();
		params.height =  totalHeight+expandableList.getDividerHeight() * Math.max(0, listAdapter.getCount()- 1);

		expandableList.setLayoutParams(params);
		expandableList.requestLayout();

	}
}
