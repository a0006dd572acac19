/*
 * Shows a paged list of rental houses for a search condition read from the launching intent, with
 * a filter bar, a search box and a title bar that slides out of view on scroll. Each search builds
 * a request map from condition, page number, page size and keyword and posts it through
 * GuanJiaApi. SearchCallback parses the reply and appends rows to houseList, the same list the
 * adapter displays. A short or empty plain search triggers one wider fallback query without map
 * bounds, while a keyword, location, area or station search that finds nothing on its first page
 * adds a marker row and loads recommended houses through SuggestCallback. findViews has to run
 * before the rest of onCreate, and onNewIntent resets paging and mode flags, searches again and
 * saves the search parameters to the history store.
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
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.http.RequestHandler;
import com.jaltero.baselibrary.http.ResultInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.base.CityManager;
import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.model.HouseListSearchResult;
import com.zaldevex.ziroomcustomer.model.SearchCondition;
import com.zaldevex.ziroomcustomer.model.desktopSearch;
import com.zaldevex.ziroomcustomer.network.GuanJiaApi;
import com.zaldevex.ziroomcustomer.network.GuanJiaRequestParams;
import com.zaldevex.ziroomcustomer.service.MyMessageReceiver;
import com.zaldevex.ziroomcustomer.data.HouseDataHolder;
import com.zaldevex.ziroomcustomer.home.bean.MoreBean;
import com.zaldevex.ziroomcustomer.util.EventTracker;
import com.zaldevex.ziroomcustomer.widget.HouseListXListView;
import com.zaldevex.ziroomcustomer.widget.NewLinkListViewADJ;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewHouseListActivity extends BaseActivity implements View.OnClickListener {

	private ImageView alternativeLookButton;
	private ImageView mapButton;
	public NewLinkListViewADJ linkList;

	/**
	 * Read from the intent. The value "map" hides the map button, makes the title and shade clicks
	 * do nothing, and on an empty first page shows a notice instead of loading recommendations.
	 */
	private String pageFlag;
	/** 当前搜索的小区名称 */
	private String locationName;

	RelativeLayout hideView;

	private RelativeLayout mainLayout;
	public LinearLayout titleLayout;
	// 结果

	HouseListXListView listView;
	View placeholderView;
	public LinearLayout resultTitleLayout;
	/**
	 * The adapter is built over this list, so the callbacks append to it and onNewIntent clears
	 * it. In recommend mode its first element is a placeholder row marked with is_recommend 1.
	 */
	List<HouseListSearchResult> houseList = new ArrayList<HouseListSearchResult>();
	HouseListAdapter adapter;
	Context context;
	HouseDataHolder searchHistoryStore;
	TextView searchEdit;
	boolean pendingLoad;
	/** Msg */
	private MyMessageReceiver msgReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_activity_findhouse_result2);
		this.context = this;
		// findViews must come first, because bindListeners and initIntentData use the views it
		// looks up, and initIntentData already sends the first search.
		findViews();

		bindListeners();

		initIntentData();

		initMsgReceiver();

		hideMessageIcon();
	}

	/** 初始化消息接收者 */
	private void initMsgReceiver() {
		msgReceiver = ((ApplicationEx) getApplication()).getMsgReceiver();
	}

	/** 页面上需要使用的 一些参数赋值 */
	private void initIntentData() {
		SearchCondition secondCondition = (SearchCondition) getIntent().getSerializableExtra("searchCondition");
		// A missing extra yields an empty condition, so condition is non-null from here on. This
		// same object is later passed to linkList, the map screen and the search screen.
		condition = secondCondition != null ? secondCondition : new SearchCondition();
		// A home page's list comes with its preset: the house type it shows.
		MoreBean more = (MoreBean) getIntent().getSerializableExtra("more");
		if (more != null) {
			condition.setHouse_type(more.getHouse_type());
		}

		// 初始化搜索小区名 和 标识符
		locationName = getIntent().getStringExtra("locationName");
		pageFlag = getIntent().getStringExtra("pageFlag");
		// Opened with the map flag, the screen hides its own map button.
		if (!TextUtils.isEmpty(pageFlag) && pageFlag.equals("map")) {
			mapButton.setVisibility(View.GONE);
		} else {
			mapButton.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(locationName)) {
			}
		}
		// A missing keyword becomes the empty string, so the text box and the later emptiness
		// checks never see null.
		keyword = getIntent().getStringExtra("etSearch");
		if (TextUtils.isEmpty(keyword)) {
			keyword = "";
		}
		searchEdit.setText(keyword);

		// 数据列表
		adapter = new HouseListAdapter(houseList, this);
		// The adapter reads houseList directly, so rows appear after each notifyDataSetChanged
		// without being copied.
		listView.setAdapter(adapter);

		// 初始化列表数据
		pageNo = 0;
		// 加载房源列表
		loadHouseList();

		// 本次记录需要保存下来历史的内容。
		if (!TextUtils.isEmpty(keyword)) {
			// A keyword search records the keyword plus city, type, layout, rent range and
			// station, and the other branch records the area code and name instead of the keyword.
			// searchParams is one object reused across saves, so a field this branch does not set
			// keeps its earlier value.
			searchParams.setKeyword(keyword);
			if (condition != null) {
				searchParams.setCity_id(condition.getCity_id());
				searchParams.setHouse_type(condition.getHouse_type());
				searchParams.setHuxing(condition.getHuxing());
				searchParams.setMax_rentfee(condition.getMax_rentfee());
				searchParams.setMin_rentfee(condition.getMin_rentfee());
				searchParams.setSubway_station_name(condition.getSubway_station_name());
			}
		} else {
			if (condition != null) {
				searchParams.setBizcircle_code(condition.getBizcircle_code());
				searchParams.setBizcircle_name(condition.getBizcircle_name());
				searchParams.setCity_id(condition.getCity_id());
				searchParams.setHouse_type(condition.getHouse_type());
				searchParams.setHuxing(condition.getHuxing());
				searchParams.setMax_rentfee(condition.getMax_rentfee());
				searchParams.setMin_rentfee(condition.getMin_rentfee());
				searchParams.setSubway_station_name(condition.getSubway_station_name());
			}
		}
		searchHistoryStore.save(context, searchParams);

		// linkList receives a reference to this same condition object.
		linkList.initView(this, null, condition, "Find");
		linkList.GetDataListener(new HouseListDataListener(this));
	}

	private void bindListeners() {

		this.titleLayout.setOnClickListener(this);
		this.alternativeLookButton.setOnClickListener(this);
		this.mapButton.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		// Both pull actions start disabled, and the callbacks turn pull-to-load on or off
		// depending on how full each reply is.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);

		this.searchEdit.setOnClickListener(this);

		// 初始化下拉与上拉
		listView.setXListViewListener(new HouseListRefreshListener(this));

		// 实现标题栏收起与显示的功能
		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
			// showTitleBar and hideTitleBar rely on ObjectAnimator and view translation, which
			// exist only from API 11, so below it these listeners are never attached.
			listView.setOnScrollListener(scrollListener);
			listView.setOnTouchListener(touchListener);
		}

	}

	private SearchCondition defaultCondition = new SearchCondition();
	/** 历史记录 */
	desktopSearch searchParams = new desktopSearch();
	SearchCondition condition = new SearchCondition();
	/** 关键字 */
	String keyword = "";

	/** 页码 */
	int pageNo = 0;
	/** 暂时的查询分页 */
	int fallbackPageNo = 0;
	/** 推荐房源的分页 */
	int suggestPageNo = 0;
	/** 每页显示条数 */
	int pageSize = 8;
	private final int defaultMode = 1;
	/** 标识是否正在加载 */
	boolean loading = false;
	int retryLimit = 5;
	/** sdk版本 */
	private int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
	/** 没有更多的数据 */
	boolean noMoreData = false;
	/** 是否是推荐房源 */
	boolean showingRecommend = false;
	boolean pendingRefresh = false;
	boolean fallbackRequested = false;
	private Handler handler = new HouseListHandler(this);

	/** 执行搜索的方法 */
	final void loadHouseList() {
		// Requests page pageNo of pageSize rows for the current condition and keyword, and the
		// reply is handled by a new SearchCallback.
		Map<String, Object> conditonmap = GuanJiaRequestParams.buildHouseCondition(condition, pageNo, pageSize, keyword);
		GuanJiaApi.submitHouseCondition(this, new SearchCallback(), conditonmap, true);
	}

	/** 没有房源时 执行的方法 */
	final void loadFallbackHouseList() {
		// Clearing the four bounds drops the map area from the query. condition is shared, so
		// every later request built from it also runs without these bounds.
		condition.setMin_lat("");
		condition.setMin_lng("");
		condition.setMax_lat("");
		condition.setMax_lng("");
		// Uses fallbackPageNo rather than pageNo. The reply goes to the same SearchCallback, where
		// fallbackRequested stops a second fallback.
		Map<String, Object> conditonmap = GuanJiaRequestParams.buildHouseCondition(condition, fallbackPageNo, pageSize, keyword);
		GuanJiaApi.submitHouseCondition(this, new SearchCallback(), conditonmap, true);
	}

	/** 加载推荐房源 */
	final void loadSuggestHouses() {
		Map<String, Object> conditonmap = GuanJiaRequestParams.buildHouseCondition(condition, suggestPageNo, pageSize, keyword);
		// Calls the recommendation endpoint with suggestPageNo, and its reply goes to
		// SuggestCallback.
		GuanJiaApi.submitHouseSugget(this, new SuggestCallback(), conditonmap, true);
	}

	/**
	 * 初始化
	 */
	private void findViews() {
		this.linkList = (NewLinkListViewADJ) findViewById(R.id.linkList);
		this.alternativeLookButton = (ImageView) findViewById(R.id.toalternativeandlook);
		this.mapButton = (ImageView) findViewById(R.id.btn_change);

		this.mainLayout = (RelativeLayout) findViewById(R.id.rl_findhouse_main);

		this.listView = (HouseListXListView) findViewById(R.id.xl_condition_result);

		this.resultTitleLayout = (LinearLayout) findViewById(R.id.rl_result_title);

		this.titleLayout = (LinearLayout) findViewById(R.id.findhouse_title_ll);

		// 找房 标题编辑框
		this.searchEdit = (TextView) findViewById(R.id.edit_Search);

		// handler already exists here because field initializers run before onCreate. Message 1 is
		// delivered after 1000 ms.
		handler.sendEmptyMessageDelayed(1, 1000);

		hideView = (RelativeLayout) findViewById(R.id.hideView);

		// hideView is the view that showTitleBar and hideTitleBar move.
		hideView.getViewTreeObserver().addOnPreDrawListener(new HouseListPreDrawListener(this));

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change:
			String location = "";
			// With recommendations showing, index 0 is the placeholder row added by
			// handleEmptyResult, so the first real house is at index 1. A list holding only the
			// placeholder gives no location.
			if (this.houseList != null && this.houseList.size() > 0) {
				if (showingRecommend) {
					if (this.houseList.size() > 1) {
						location = this.houseList.get(1).getHouse_lng() + "," + this.houseList.get(1).getHouse_lat();
					}
				} else {
					location = this.houseList.get(0).getHouse_lng() + "," + this.houseList.get(0).getHouse_lat();
				}
			} else {
				if ("110000".equals(CityManager.cityCode)) {
					location = "116.403945,39.915073";// 北京天安门
				} else if ("310000".equals(CityManager.cityCode)) {
					location = "121.479641,31.235551";// 上海人民广场
				} else if ("440300".equals(CityManager.cityCode)) {
					location = "113.901934,22.556557";// 深圳市政府
				}
			}
			// Catches text too short to be a coordinate pair: a house whose two coordinates are
			// empty yields "," of length 1. Only the three listed city codes get a fixed default,
			// and any other city keeps what was built.
			if (location.length() < 4) {
				if ("110000".equals(CityManager.cityCode)) {
					location = "116.403945,39.915073";// 北京天安门
				} else if ("310000".equals(CityManager.cityCode)) {
					location = "121.479641,31.235551";// 上海人民广场
				} else if ("440300".equals(CityManager.cityCode)) {
					location = "113.901934,22.556557";// 深圳市政府
				}
			}

			EventTracker.onEvent(this, "roomlist_map");
			TCAgent.onEvent(this, "roomlist_map");

			Intent toMap = new Intent(this, NewHouseMapActivityADJ.class);
			toMap.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Sort type -1 is written into the shared condition itself, so it stays set for later
			// searches on this screen.
			this.condition.setSort_type(-1);
			toMap.putExtra("search_condition", condition);
			toMap.putExtra("search_location", location);
			toMap.putExtra("etSearch", this.searchEdit.getText().toString());
			startActivity(toMap);
			break;
		case R.id.findhouse_title:
			// In map mode the title click returns without finishing, so the screen stays open.
			if (!TextUtils.isEmpty(pageFlag) && pageFlag.equals("map")) {
				return;
			} else {
				EventTracker.onEvent(this, "roomlist_filter_location");
				this.finish();
			}
			break;
		case R.id.btn_shade_alternate:
			if (!TextUtils.isEmpty(pageFlag) && pageFlag.equals("map")) {
				return;
			} else {
				this.finish();
			}
			break;
		case R.id.iv_back: // 返回按钮
			EventTracker.onEvent(this, "more_return");
			this.finish();
			break;
		case R.id.toalternativeandlook: // 待看备选
			Intent toWaitAlt = new Intent(this, NewHouseToAlternativeLook.class);
			startActivity(toWaitAlt);
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			break;
		case R.id.edit_Search:// 找房 编辑框
			Intent intent = new Intent(this, NewSearchActivity.class);
			// The current condition goes to the search screen under the key "SearchCondition".
			intent.putExtra("SearchCondition", condition);
			startActivity(intent);
			overridePendingTransition(0, 0);
			break;
		}
	}

	/** 完成刷新 */
	final void finishRefresh() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		// Sets the shown refresh time to the fixed text "刚刚".
		this.listView.setRefreshTime("刚刚");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows when the screen comes back, since another screen may have changed what
		// they show.
		if (adapter != null)
			adapter.notifyDataSetChanged();

		EventTracker.onEvent(this, "roomlist");
		TCAgent.onEvent(this, "roomlist");
	}

	@Override
	protected void onDestroy() {
		// The filter bar's receiver is released before the activity is torn down.
		if (linkList != null)
			linkList.unregisterReceiver();
		super.onDestroy();
	}

	/** 在父容器中touch事件时交给linkList处理过滤模块和下拉菜单的隐藏 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The touch counts as consumed exactly when linkList.dismiss() returns true.
		return linkList.dismiss();
	}

	AnimatorSet showAnimator;
	AnimatorSet hideAnimator;

	// 标题栏展示与收起的动画
	final void showTitleBar() {
		// A running hide is cancelled first. If a show is already running, the method returns, so
		// repeated calls during a scroll do not restart it.
		if (hideAnimator != null && hideAnimator.isRunning()) {
			hideAnimator.cancel();
		}
		if (showAnimator == null || !showAnimator.isRunning()) {
			showAnimator = new AnimatorSet();
		} else {
			return;
		}
		// Animating from the current translationY lets a show that interrupts a half-done hide
		// continue from where the view stands. It runs for 600 ms down to 0.
		ObjectAnimator o_ObjectAnimatortransy = ObjectAnimator.ofFloat(hideView, "translationY", new float[] { hideView.getTranslationY(), 0 });
		ArrayList<Animator> b = new ArrayList<Animator>();
		b.add(o_ObjectAnimatortransy);
		showAnimator.setDuration(600);
		showAnimator.playTogether(b);
		showAnimator.start();
	}

	final void hideTitleBar() {
		// The bar only hides when there are at least two rows, so with zero rows or only the
		// recommend placeholder it stays visible.
		if (houseList != null && houseList.size() > 1) {
			if (showAnimator != null && showAnimator.isRunning()) {
				showAnimator.cancel();
			}
			if (hideAnimator == null || !hideAnimator.isRunning()) {
				hideAnimator = new AnimatorSet();
			} else {
				return;
			}
			// The target is minus the view's own height, for example -120 for a 120 px bar, which
			// moves it fully out of view.
			ObjectAnimator o_ObjectAnimatortransy = ObjectAnimator.ofFloat(hideView, "translationY", new float[] { hideView.getTranslationY(), -hideView.getHeight() });
			ArrayList<Animator> b = new ArrayList<Animator>();
			b.add(o_ObjectAnimatortransy);
			hideAnimator.setDuration(600);
			hideAnimator.playTogether(b);
			hideAnimator.start();
		}
	}

	/** 上下滑动的方法 */
	View.OnTouchListener touchListener = new HouseListTouchListener(this);
	View.OnTouchListener backupTouchListener = new HouseListBackupTouchListener(this);
	AbsListView.OnScrollListener scrollListener = new HouseListScrollListener(this);

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		keyword = intent.getStringExtra("etSearch");
		locationName = intent.getStringExtra("locationName");

		// A new keyword or location clears the station, line and area filters and the tab state,
		// so the new search is not narrowed by the old ones.
		if (!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(locationName)) {
			condition.setSubway_station_name("");
			condition.setSubway_link_name("");
			condition.setSubWayStr("");
			condition.setBizcircle_code("");
			condition.setBizcircle_name("");
			linkList.clearTabState();
		}

		// 清空上一次的内容，刷新页面的内容。
		houseList.clear();
		// Closes any open filter popup before the list is rebuilt.
		linkList.dismissPop();

		this.setIntent(intent);
		if (TextUtils.isEmpty(keyword)) {
			keyword = "";
		}
		searchEdit.setText(keyword);
		// A fresh adapter over the emptied list, with every page counter and mode flag reset,
		// makes the next reply count as a first page and lets the fallback run once again.
		adapter = new HouseListAdapter(houseList, this);
		listView.setAdapter(adapter);
		pageNo = 0;
		fallbackPageNo = 0;
		suggestPageNo = 0;
		showingRecommend = false;
		fallbackRequested = false;
		loadHouseList();// 请求网络，筛选页的历史记录和定位的内容进行搜索。

		// 更新属性
		if (!TextUtils.isEmpty(keyword)) {
			searchParams.setKeyword(keyword);
			if (condition != null) {
				searchParams.setCity_id(condition.getCity_id());
				searchParams.setHouse_type(condition.getHouse_type());
				searchParams.setHuxing(condition.getHuxing());
				searchParams.setMax_rentfee(condition.getMax_rentfee());
				searchParams.setMin_rentfee(condition.getMin_rentfee());
				searchParams.setSubway_station_name(condition.getSubway_station_name());
			}
		} else {
			if (condition != null) {
				searchParams.setBizcircle_code(condition.getBizcircle_code());
				searchParams.setBizcircle_name(condition.getBizcircle_name());
				searchParams.setCity_id(condition.getCity_id());
				searchParams.setHouse_type(condition.getHouse_type());
				searchParams.setHuxing(condition.getHuxing());
				searchParams.setMax_rentfee(condition.getMax_rentfee());
				searchParams.setMin_rentfee(condition.getMin_rentfee());
				searchParams.setSubway_station_name(condition.getSubway_station_name());
			}
		}
		// Saved after the new search has been sent, using the condition as it stands at this
		// point.
		searchHistoryStore.save(context, searchParams);

	}

	/** 加载推荐房源 回调 */
	class SuggestCallback implements RequestHandler.Callback<String> {
		@Override
		public void onSuccess(ResultInfo result) {
			if (result.getSuccess()) {
				List<HouseListSearchResult> recommend = (List<HouseListSearchResult>) result.getObject();
				loading = false;
				// An empty page ends loading with a notice. A non-empty first page (suggestPageNo
				// 0) clears noMoreData, and a later non-empty page leaves it unchanged.
				if (recommend != null && recommend.size() == 0) {
					showToast("没有更多房子了");
					noMoreData = true;
				} else if (recommend != null && recommend.size() > 0 && suggestPageNo == 0) {
					noMoreData = false;
				}
				if (recommend != null && recommend.size() > 0) {
					houseList.addAll(recommend);
				}
				// Pull-to-load is turned on after any successful recommendation reply, even an
				// empty one.
				listView.setPullLoadEnable(true);
				adapter.notifyDataSetChanged();
			} else {
				// A failed reply lowers suggestPageNo by one. The fixed notice appears only when
				// the server sent an error message.
				suggestPageNo--;
				if (result.getMessage() != null) {
					showToast("服务器访问失败，无法获取推荐房源");
				}
				noMoreData = true;
			}
			// Refresh and load-more indicators stop on both success and failure.
			finishRefresh();
		}

		@Override
		public void onParse(String jsonString, ResultInfo resultInfo) {
			Map<String, Object> map = JSON.parseObject(jsonString);
			// Only a status of exactly "success" counts. The data array is parsed into result
			// objects and null entries are skipped.
			boolean result = ((String) map.get("status")).equals("success");
			if (result) {
				List<HouseListSearchResult> list = new ArrayList<HouseListSearchResult>();
				List<HouseListSearchResult> jsList = JSON.parseArray(map.get("data").toString(), HouseListSearchResult.class);
				for (HouseListSearchResult info : jsList) {
					if (info != null) {
						list.add(info);
					}
				}
				resultInfo.setSuccess(true);
				resultInfo.setObject(list);
			} else {
				resultInfo.setSuccess(false);
				resultInfo.setMessage((String) map.get("error_message"));
			}
		}
	}

	/** 搜索调用的回调方法 */
	class SearchCallback implements RequestHandler.Callback<String> {
		@Override
		public void onSuccess(ResultInfo result) {
			if (result.getSuccess()) {
				List<HouseListSearchResult> list = (List<HouseListSearchResult>) result.getObject();
				loading = false;
				if (list != null && list.size() > 0) {
					// The wider fallback query also returns the houses already shown: each is kept once.
					List<HouseListSearchResult> fresh = new ArrayList<HouseListSearchResult>(list);
					// removeAll matches rows with the result type's equals. list itself stays
					// whole, so the size check below sees the server's count.
					fresh.removeAll(houseList);
					houseList.addAll(fresh);
					// The literal 8 equals pageSize, so a reply of, say, 5 rows counts as the last
					// page. A plain search with no area or station then sends the fallback once,
					// and any other search stops loading with a notice.
					if (list.size() < 8) {
						if (TextUtils.isEmpty(locationName) && TextUtils.isEmpty(keyword)) {
							if (!TextUtils.isEmpty(condition.getBizcircle_name()) || !TextUtils.isEmpty(condition.getSubway_station_name())) {// 如果地铁和商圈都存在小于8条就显示没有房源了
								listView.setPullLoadEnable(false);
								Toast.makeText(NewHouseListActivity.this, "房源已加载完毕", Toast.LENGTH_LONG).show();
							} else {
								if (!fallbackRequested) {
									fallbackRequested = true;
									loadFallbackHouseList();
									listView.setPullLoadEnable(true);
								}
							}
							// Set even when the fallback has just been sent.
							noMoreData = true;
						} else {
							listView.setPullLoadEnable(false);
							Toast.makeText(NewHouseListActivity.this, "房源已加载完毕", Toast.LENGTH_LONG).show();
						}
					} else {
						// A full page of 8 keeps pull-to-load on, and noMoreData is cleared only
						// on the first page.
						listView.setPullLoadEnable(true);
						if (pageNo == 0) {
							noMoreData = false;
						}
					}
				} else {
					// A successful but empty reply is handled by handleEmptyResult, and
					// pull-to-load is turned back on afterwards.
					handleEmptyResult();
					listView.setPullLoadEnable(true);
				}
				adapter.notifyDataSetChanged();
			} else {
				// On failure pageNo steps back by one but never below zero.
				if (pageNo > 0) {
					pageNo--;
				}
				String message = result.getMessage();
				// Code 200002, filled in by onParse from error_code, is handled like an empty
				// page. A plain search sends the fallback once with pull-to-load on, or shows a
				// notice if the fallback has already run. Other searches go to handleEmptyResult.
				if ("200002".equals(result.getCode())) {
					if (TextUtils.isEmpty(locationName) && TextUtils.isEmpty(keyword) && TextUtils.isEmpty(condition.getBizcircle_name()) && TextUtils.isEmpty(condition.getSubway_station_name())) {
						if (!fallbackRequested) {
							fallbackRequested = true;
							loadFallbackHouseList();
							listView.setPullLoadEnable(true);
						} else {// 已刷新过一次都不能找到相关房源。
							showToast("未找到相关房源");
						}
					} else {
						handleEmptyResult();
					}
				} else {
					// Any other error shows the server's message when there is one and stops
					// further loading.
					if (message != null) {
						showToast(message);
					}
					noMoreData = true;
				}
			}
			// Runs on every path, so the list's indicators never stay spinning.
			finishRefresh();
		}

		/**
		 * An empty page of a plain search gets the fallback query once; an empty fallback ends
		 * with a notice. For a keyword, location, area or station search, the first page switches
		 * to recommendations, and later pages simply end. noMoreData is set on every path.
		 */
		private void handleEmptyResult() {
			if (TextUtils.isEmpty(locationName) && TextUtils.isEmpty(keyword) && TextUtils.isEmpty(condition.getBizcircle_name()) && TextUtils.isEmpty(condition.getSubway_station_name())) {
				if (!fallbackRequested) {
					fallbackRequested = true;
					loadFallbackHouseList();
				} else {// 已刷新过一次都不能找到相关房源。
					showToast("未找到相关房源");
				}
			} else { // 如果地铁找房或者商圈找房 有关键字
				if (pageNo == 0) {
					// Recommend mode re-arms fallbackRequested and sets showingRecommend, which
					// makes the map button read index 1.
					fallbackRequested = false;
					showingRecommend = true;
					if (!TextUtils.isEmpty(pageFlag) && pageFlag.equals("map")) {
						showToast("没有更多房子了");
					} else {
						List<HouseListSearchResult> tempList = new ArrayList<HouseListSearchResult>();
						// A row carrying only is_recommend 1 is added before the recommendations,
						// so they are appended after it.
						HouseListSearchResult citySearch = new HouseListSearchResult();
						citySearch.setIs_recommend(1);
						tempList.add(citySearch);
						houseList.addAll(tempList);
						loadSuggestHouses();
					}

				} else {
					listView.setPullLoadEnable(false);
					Toast.makeText(NewHouseListActivity.this, "房源已加载完毕", Toast.LENGTH_LONG).show();
				}
			}
			noMoreData = true;
		}

		@Override
		public void onParse(String jsonString, ResultInfo resultInfo) {
			Map<String, Object> map = JSON.parseObject(jsonString);
			boolean result = ((String) map.get("status")).equals("success");
			if (result) {
				List<HouseListSearchResult> list = new ArrayList<HouseListSearchResult>();
				List<HouseListSearchResult> jsList = JSON.parseArray(map.get("data").toString(), HouseListSearchResult.class);
				for (HouseListSearchResult info : jsList) {
					if (info != null) {
						list.add(info);
					}
				}
				resultInfo.setSuccess(true);
				resultInfo.setObject(list);
			} else {
				resultInfo.setSuccess(false);
				resultInfo.setMessage((String) map.get("error_message"));
				// Only this parser copies error_code, which onSuccess compares with 200002.
				resultInfo.setCode((String) map.get("error_code"));
			}
		}
	}

	@Override
	protected String getPageName() {
		// House type "合租" gives the class name with suffix 1 and "整租" gives suffix 2, for example
		// "NewHouseListActivity2". Any other or empty type, or a null condition, gives the plain
		// class name.
		if (condition != null) {
			String houseType = condition.getHouse_type();
			if (!TextUtils.isEmpty(houseType) && houseType.equals("合租")) {
				return NewHouseListActivity.class.getSimpleName() + "1";
			} else if (!TextUtils.isEmpty(houseType) && houseType.equals("整租")) {
				return NewHouseListActivity.class.getSimpleName() + "2";
			}
		}
		return NewHouseListActivity.class.getSimpleName();
	}
}
