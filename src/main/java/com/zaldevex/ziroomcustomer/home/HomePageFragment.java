package com.zaldevex.ziroomcustomer.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;
import com.zaldevex.ziroomcustomer.flux.view.BaseFluxFragment;

/**
 * Base of the home pages, the pages of MainActivity's home pager (shared flat, whole flat, short
 * stay, service); its flux dispatcher and event delivery come from BaseFluxFragment. It inflates
 * the page's layout, calls the page's init hook, tells the page when it becomes visible to the
 * user (the pager's current page) and loads it once then, and passes the scroll of the page's
 * content on to the page's header hooks.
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(layoutId, container, false);
		initViews(rootView);
		return rootView;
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
	}

	public void setCityName(String name) {
		setCity(name);
	}

	public void updateCityName(String name) {
		setCity(name);
	}

	/** Shows the number of unread messages. */
	public void updateMsgNum() {
	}
}
