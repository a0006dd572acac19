package com.zaldevex.ziroomcustomer.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldevex.ziroomcustomer.R;
import com.zaldevex.ziroomcustomer.activity.MessageActivity;
import com.zaldevex.ziroomcustomer.data.MessageRepository;
import com.zaldevex.ziroomcustomer.dialog.SelectCityPop;
import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;
import com.zaldevex.ziroomcustomer.flux.view.BaseFluxFragment;
import com.zaldevex.ziroomcustomer.home.view.CustomNestedScrollView;

/**
 * Base of the home pages, the pages of MainActivity's home pager (shared flat, whole flat, short
 * stay, service); its flux dispatcher and event delivery come from BaseFluxFragment. It shows the
 * page's layout under the home title bar (city, search, messages), calls the page's init hook, tells the page when it becomes visible to the
 * user (the pager's current page) and loads it once then, and passes the scroll of the page's
 * content on to the page's header hooks: a page's scroll view with the id sv_home_page reports to
 * {@link #onScroll(int, int)}.
 * <p>
 * The pages name the same hooks differently; each name calls on to the next, so a page gets each
 * call once whatever name it overrides:
 * initViews -> initView; refresh -> onLoadCity; openHouseList -> onSearch -> onRefreshData;
 * onScroll -> onScrolled -> onHeaderScrolled; onScrollProgress -> onOffsetChanged ->
 * onHeaderOffsetChanged.
 */
public class HomePageFragment extends BaseFluxFragment {
	private final int layoutId;

	protected Context context;
	/** Width of the screen in pixels; the pages size their 4:3 header image by it. */
	protected int screenWidth;
	/** Whether the page has loaded since it was made or since {@link #resetLoadState()}. */
	protected boolean loaded;
	/** The current city name shown by the page. */
	protected String cityName;

	public HomePageFragment(int layoutId) {
		this.layoutId = layoutId;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	private TextView cityView;
	private TextView msgNumView;
	/** JPushReceiver's word that a push came: the count follows it while the page lives. */
	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateMsgNum();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout frame = (LinearLayout) inflater.inflate(R.layout.fragment_home_page, container, false);
		final View header = frame.findViewById(R.id.ll_home_header);
		cityView = (TextView) frame.findViewById(R.id.tv_home_city);
		msgNumView = (TextView) frame.findViewById(R.id.tv_home_msg_num);
		cityView.setText(cityName);
		cityView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SelectCityPop(context).show(header);
			}
		});
		frame.findViewById(R.id.tv_home_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openHouseList();
			}
		});
		frame.findViewById(R.id.fl_home_msg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the messages now stored count as seen
				messagePrefs().edit().putInt("seen", MessageRepository.list(context).size()).apply();
				updateMsgNum();
				startActivity(new Intent(context, MessageActivity.class));
			}
		});

		View rootView = inflater.inflate(layoutId, frame, false);
		frame.addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		View scrollView = rootView.findViewById(R.id.sv_home_page);
		if (scrollView instanceof CustomNestedScrollView) {
			((CustomNestedScrollView) scrollView).setOnScrollListener(new CustomNestedScrollView.OnScrollListener() {
				@Override
				public void onScroll(int x, int y) {
					HomePageFragment.this.onScroll(x, y);
				}
			});
		}
		initViews(rootView);
		if (scrollView instanceof CustomNestedScrollView) {
			// the page's header hooks place their views for the top of the page
			onScroll(0, 0);
		}
		context.registerReceiver(msgReceiver, new IntentFilter("com.zaldevex.ziroomcustomer.MESSAGE_RECEIVED_ACTION"));
		return frame;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateMsgNum();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		context.unregisterReceiver(msgReceiver);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The pager may have made this the current page before its view existed.
		if (getUserVisibleHint()) {
			onVisibilityChangedToUser(true);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getView() != null) {
			onVisibilityChangedToUser(isVisibleToUser);
		}
	}

	/** Called when the page becomes the pager's current page (true) or stops being it (false). */
	public void onVisibilityChangedToUser(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			if (!loaded) {
				loaded = true;
				refresh();
			}
			updateMsgNum();
		}
	}

	/** The page loads again the next time it is shown; at once if it is shown now. */
	protected void resetLoadState() {
		loaded = false;
		if (getView() != null && getUserVisibleHint()) {
			onVisibilityChangedToUser(true);
		}
	}

	protected void initViews(View rootView) {
		initView(rootView);
	}

	protected void initView(View rootView) {
	}

	/** Loads the page: called the first time it is shown and after resetLoadState. */
	protected void refresh() {
		onLoadCity();
	}

	protected void onLoadCity() {
	}

	/** Opens the house list of this page's kind. */
	protected void openHouseList() {
		onSearch();
	}

	protected void onSearch() {
		onRefreshData();
	}

	protected void onRefreshData() {
	}

	/** The host's home pager moved from page currentIndex to page targetIndex. */
	protected void onTabChanged(int targetIndex, int currentIndex) {
	}

	/** Called by the host when its home pager moves from one page to another. */
	public void changeTab(int targetIndex, int currentIndex) {
		onTabChanged(targetIndex, currentIndex);
	}

	/**
	 * The page's content scrolled to (x, y). The header image is screenWidth * 3 / 4 high; the
	 * progress passed on is y over that height (0 at the top, 1 once the header is scrolled away).
	 */
	@Override
	public void onScroll(int x, int y) {
		super.onScroll(x, y);
		onScrolled(x, y);
		int headerHeight = screenWidth * 3 / 4;
		onScrollProgress(headerHeight > 0 ? (float) y / headerHeight : 0f);
	}

	protected void onScrolled(int x, int y) {
		onHeaderScrolled(x, y);
	}

	protected void onHeaderScrolled(int x, int y) {
	}

	protected void onScrollProgress(float progress) {
		onOffsetChanged(progress);
	}

	protected void onOffsetChanged(float offset) {
		onHeaderOffsetChanged(offset);
	}

	protected void onHeaderOffsetChanged(float offset) {
	}

	/** Pages that keep their data in flux stores handle the stores' events here. */
	@Override
	protected void onEventHandle(FluxEvent event) {
	}

	public void setCity(String name) {
		cityName = name;
		if (cityView != null) {
			cityView.setText(name);
		}
	}

	public void setCityName(String name) {
		setCity(name);
	}

	public void updateCityName(String name) {
		setCity(name);
	}

	/** Shows the number of messages that came since the messages were last opened from here. */
	public void updateMsgNum() {
		if (msgNumView == null) {
			return;
		}
		int unread = MessageRepository.list(context).size() - messagePrefs().getInt("seen", 0);
		msgNumView.setText(String.valueOf(unread));
		msgNumView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
	}

	private SharedPreferences messagePrefs() {
		return context.getSharedPreferences("home_messages", Context.MODE_PRIVATE);
	}
}
