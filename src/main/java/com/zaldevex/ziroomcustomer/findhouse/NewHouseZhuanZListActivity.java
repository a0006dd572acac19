/*
 * Shows a paged list of sublet house search results and lets the user switch to a map or open the
 * viewing-request screen. onCreate finds the views, binds listeners, then reads the
 * SearchCondition from the intent and requests the first page. HouseListCallback turns the JSON
 * reply into a list in onParse; onSuccess merges that list into houseList, which is the same list
 * the adapter draws. Paging state (pageIndex, isLoading, noMoreData) and the title animations are
 * package-visible so the helper listeners built with this, and the Handler, can read and drive
 * them. showResultTitle and hideResultTitle slide hideView by animating its translationY.
 */
package com.zaldevex.ziroomcustomer.findhouse;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.data.HouseDataHolder;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.service.MyMessageReceiver;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.widget.NewLinkListView;
import com.zaldevex.ziroomcustomer.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 转租房房源列表
 */
public class NewHouseZhuanZListActivity extends BaseActivity implements View.OnClickListener {

	private Context context;

	private RelativeLayout mainLayout;
	public NewLinkListView linkListView;
	public RelativeLayout titleLayout;
	View emptyView;
	// 列表的Adapter
	HouseResultAdapter adapter;
	// 搜索条件
	SearchCondition searchCondition;

	/** 消息接收 **/
	private MyMessageReceiver msgReceiver;
	/** 结果页标题 */
	private TextView titleView;
	/** 上滑消失受影响的view */
	RelativeLayout hideView;
	/** 房源列表 **/
	List<HouseListSearchResult> houseList = new ArrayList<HouseListSearchResult>();
	/** 房源搜索结果ListView **/
	XListView resultListView;
	/**
	 * Zero marks a new search: onSuccess clears houseList before appending only when pageIndex is
	 * 0.
	 */
	int pageIndex = 0;
	/** 分页请求设置及初始页 **/
	int pageSize = 8;
	private final int startPage = 1;
	/** listView刷新控制变量 **/
	boolean isRefreshing, isLoading = false;
	int threshold = 5;
	/** 判断SDKVersion */
	private int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
	/** 没有更多搜索结果 **/
	private boolean noMoreData = false;
	private HouseDataHolder dataHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_findhouse_result);
		context = this;
		// findViews must run first, because bindListeners and initAdapterAndData use
		// resultListView and linkListView, which it assigns.
		findViews();

		bindListeners();

		initAdapterAndData();

		initMessageReceiver();
		hideMessageIcon();
	}

	private void initMessageReceiver() {
		msgReceiver = ((ApplicationEx) getApplication()).getMsgReceiver();
	}

	/**
	 * 读取搜索条件，设置列表适配器并加载数据
	 */
	private void initAdapterAndData() {

		
		dataHolder = new HouseDataHolder();
		
		// The condition may be absent; then no page is requested, but linkListView is still
		// initialised with null.
		searchCondition = (SearchCondition) getIntent().getSerializableExtra("searchCondition");
		adapter = new HouseResultAdapter(houseList, this);
		// The adapter is given houseList itself, so later clear and addAll calls followed by
		// notifyDataSetChanged change what it shows.
		resultListView.setAdapter(adapter);

		// 若需要分页，条件创建之后，加载第一页
		if(searchCondition != null) {
			loadHouseList();
		}
		
		linkListView.initView(this, null, searchCondition);
		
		linkListView.GetDataListener(new LinkListDataListener(this));
		
	}

	/**
	 * 绑定点击及列表监听
	 */
	private void bindListeners() {

		findViewById(R.id.btn_change).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		
		// Both pull gestures start off; onSuccess turns on pull-to-load after the first successful
		// reply.
		resultListView.setPullRefreshEnable(false);
		resultListView.setPullLoadEnable(false);
		resultListView.setXListViewListener(new ResultRefreshListener(this));
		// API 11 及以上才设置滚动和触摸监听
		if (sdkVersion >= 11) {
			// sdkVersion comes from parsing the Build.VERSION.SDK string, so below API 11 the list
			// never drives the title hide and show.
			resultListView.setOnScrollListener(scrollListener);
			resultListView.setOnTouchListener(touchListener);
		}
	}

	/** listview滑动消失title */
	View.OnTouchListener touchListener = new ResultTouchListener(this);

	/** 往服务器请求房源分页数据 **/
	final void loadHouseList() {
		// Builds the request map from the current condition, pageIndex and pageSize (8), with an
		// empty string as the last argument.
		Map<String, Object> houseCondition = GuanJiaRequestParams.buildHouseCondition(searchCondition, pageIndex, pageSize,"");
		// onParse stores the success flag, the list or the error message in the ResultInfo that
		// onSuccess reads.
		GuanJiaApi.ZhuanZHouseCondition(this, new HouseListCallback(), houseCondition, true);
	}
	/** listView滚动监听 */
	AbsListView.OnScrollListener scrollListener = new ResultScrollListener(this);

	/** 请求数据 **/
	class HouseListCallback implements RequestHandler.Callback<String> {
		@Override
		public void onSuccess(ResultInfo response) {
			if (response.getSuccess()) {
				@SuppressWarnings("unchecked")
				List<HouseListSearchResult> searchList = (List<HouseListSearchResult>) response.getObject();
				isLoading = false;
				// 刷新
				if (pageIndex == 0) {
					// A new search replaces the old results instead of appending to them.
					houseList.clear();
				}
				// 如果房源空
				if (searchList != null && searchList.size() == 0) {
					// An empty page marks the end of the results; a null list takes neither
					// branch.
					showToast("没有更多房子了");
					noMoreData = true;
				}
				// 如果有数据，说明是重新搜索，把没有更多的状态恢复
				else if (searchList != null && searchList.size() > 0 && pageIndex == 0) {
					// A non-empty first page lifts an end-of-results flag left over from an
					// earlier search.
					noMoreData = false;
				}
				// 加入房源列表
				houseList.addAll(searchList);
				// Pull-to-load is enabled after every successful reply, even an empty one.
				resultListView.setPullLoadEnable(true);
				adapter.notifyDataSetChanged();
			} else {
				String message = response.getMessage();
				if (message != null) {
					showToast(message);
				}
				// A failed reply also blocks further paging; the toast appears only when the
				// server sent a message.
				noMoreData = true;
			}
			// Runs on both outcomes so the list header and footer stop their loading state.
			stopListRefresh();
		}

		@Override
		public void onParse(String data, ResultInfo response) {

			Map<String, Object> m_data = JSON.parseObject(data);
			if (((String) m_data.get("status")).equals("success")) {
				List<HouseListSearchResult> searchResultList = new ArrayList<HouseListSearchResult>();
				// Parses the "data" array and drops null entries, so an array of 8 with one null
				// yields 7 houses.
				List<HouseListSearchResult> res = JSON.parseArray(
						m_data.get("data").toString(), HouseListSearchResult.class);
				for (HouseListSearchResult item : res) {
					if (item != null){
						searchResultList.add(item);
					}

				}
				response.setSuccess(true);
				response.setObject(searchResultList);
			} else {
				response.setSuccess(false);
				// Only this message is kept; onSuccess shows it as a toast.
				response.setMessage((String) m_data.get("error_message"));
			}
		}
	}

	/**
	 * 查找控件并设置初始监听
	 */
	private void findViews() {

		linkListView = (NewLinkListView) findViewById(R.id.linkList);
		titleView = (TextView) findViewById(R.id.findhouse_title);
		mainLayout = (RelativeLayout) findViewById(R.id.rl_findhouse_main);
		
		resultListView = (XListView) findViewById(R.id.xl_condition_result);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_result_title);
		alternativeLookButton = (ImageView) findViewById(R.id.toalternativeandlook);
		alternativeLookButton.setOnClickListener(this);
		
		// handler is set by its field initialiser when the activity is constructed, so it already
		// exists here; what ResultPageHandler does with message 1 after one second lies in that
		// class.
		handler.sendEmptyMessageDelayed(1, 1000);
		
       hideView = (RelativeLayout) findViewById(R.id.hideView);
       // The pre-draw listener gets this activity, so it can reach hideView and the title fields.
       hideView.getViewTreeObserver().addOnPreDrawListener(new HideViewPreDrawListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_change:
			String l_location;
			// The map is centred on the first house as "lng,lat" only while results exist and more
			// can load. Otherwise a fixed location is chosen from CityManager.cityCode.
			if (houseList != null && houseList.size() > 0 && !noMoreData) {
				// Example: a first house at lng 116.4 and lat 39.9 gives "116.4,39.9".
				l_location = houseList.get(0).getHouse_lng() + "," + houseList.get(0).getHouse_lat();
			} else {
				l_location = "110000".equals(CityManager.cityCode) ? "116.403945,39.915073"
						: "121.479641,31.235551 ";
			}
			intent = new Intent(NewHouseZhuanZListActivity.this, NewHouseMapActivity.class);
			// With SINGLE_TOP, a map screen already on top is reused instead of stacked again.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// The map screen receives the same condition, so it searches the same way.
			intent.putExtra("search_condition", searchCondition);
			intent.putExtra("search_location", l_location);
			startActivity(intent);
			break;
		case R.id.toalternativeandlook://替你看房
			startActivity(new Intent(NewHouseZhuanZListActivity.this,NewHouseToAlternativeLook.class));
			overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
				break;
		default:
			break;
		}
	}

	/**
	 * 关闭列表刷新，请求提示
	 */
	final void stopListRefresh() {
		resultListView.stopRefresh();
		resultListView.stopLoadMore();
		resultListView.setRefreshTime("刚刚");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		
		//事件统计
		EventTracker.onEvent(context, "roomlist");
		TCAgent.onEvent(context, "roomlist");
	}

	@Override
	protected void onDestroy() {
		if (linkListView != null) {
			linkListView.unregisterReceiver();
		}
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Any touch not consumed by a child view is passed to linkListView.dismiss(), and its
	    // boolean becomes this method's result.
	    return linkListView.dismiss();
	}
	
	
	/** 替你看房 */
	private ImageView alternativeLookButton;
	/** 动画集合 **/
	AnimatorSet showAnimator,hideAnimator;
	/** show结果页标题 */
	final void showResultTitle(){
		// Cancelling the opposite animation keeps two animators from fighting over translationY.
		if (hideAnimator != null && hideAnimator.isRunning()) {
			hideAnimator.cancel();
		}
		// A new set is built only when none is running, so repeated calls during a slide are
		// ignored.
		if (showAnimator==null || !showAnimator.isRunning()) {
			showAnimator = new AnimatorSet();
			// Starts from the current offset, so a half-done hide resumes: at -50 px it moves -50
			// to 0 over 600 ms.
			ObjectAnimator showhideView=ObjectAnimator.ofFloat(hideView, "translationY", hideView.getTranslationY(),0);
			ArrayList<Animator> animatorList=new ArrayList<Animator>();
			animatorList.add(showhideView);
			
			showAnimator.setDuration(600);
			showAnimator.playTogether(animatorList);
			showAnimator.start();
		}
	}
	
	/** hide结果页标题 */
	final void hideResultTitle() {
		// With zero or one house the title stays in place.
		if (houseList != null && houseList.size() > 1) {
			if (showAnimator != null && showAnimator.isRunning()) {
				showAnimator.cancel();
			}
			if (hideAnimator == null || !hideAnimator.isRunning()) {
				hideAnimator = new AnimatorSet();
				// Slides by the full view height: a 120 px view ends at -120, fully above its
				// place.
				ObjectAnimator hideVieww = ObjectAnimator.ofFloat(hideView, "translationY", hideView.getTranslationY(), -hideView.getHeight());
				ArrayList<Animator> animatorList = new ArrayList<Animator>();
				animatorList.add(hideVieww);
				hideAnimator.setDuration(600);
				hideAnimator.playTogether(animatorList);
				hideAnimator.start();
			}
		}
	}
	
	
	
	private Handler handler = new ResultPageHandler(this);

}
