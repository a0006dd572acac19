/*
 * Caches the minsu home's server replies. onAction receives each FluxAction, picks a field by the
 * action's type string and stores the action's data, cast to that field's bean type. The getters
 * hand out the latest stored value. Every field starts null and stays null until an action of its
 * type arrives, and a later action of the same type replaces the earlier value. Action types not
 * listed in the switch are ignored.
 */
package com.zaldevex.ziroomcustomer.minsu.home.presenter;

import com.zaldevex.ziroomcustomer.flux.action.FluxAction;
import com.zaldevex.ziroomcustomer.flux.store.Store;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuFirstCouponLoginBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuFirstCouponUnLoginBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBeanToday;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuWhetherOpenCouponBean;
import com.zaldevex.ziroomcustomer.minsu.home.MinsuHomeFragment;
import com.zaldevex.ziroomcustomer.minsu.home.bean.HomeListModel;
import com.zaldevex.ziroomcustomer.minsu.home.bean.HomeServerBean;

/**
 * Keeps the minsu home's data as the replies of HomeModel arrive, before the page hears of them.
 */
public class HomePresenter extends Store {
	private HomeListModel mHomeCmsBean;
	private HomeServerBean mHomeServerBean;
	private MinsuHouseBean mHomeHouseBean;
	private MinsuHouseBeanToday mHomeTodayBean;
	private MinsuWhetherOpenCouponBean homeOpenCouponBean;
	private MinsuFirstCouponUnLoginBean homeFirstCouponUnLoginBean;
	private MinsuFirstCouponLoginBean homeFirstCouponLoginBean;

	/**
	 * Passes the fragment to Store's constructor and sets up nothing else, so all seven beans
	 * start null.
	 */
	public HomePresenter(MinsuHomeFragment view) {
		super(view);
	}

	@Override
	protected void onAction(FluxAction action) {
		// The data is cast inside each case, so an action's data must be of the bean type its case
		// expects or the cast throws ClassCastException. Null data simply clears that field.
		Object data = action.getData();
		switch (action.getType()) {
		case "home_cms":
			mHomeCmsBean = (HomeListModel) data;
			break;
		case "home_server":
			mHomeServerBean = (HomeServerBean) data;
			break;
		case "home_history":
			mHomeHouseBean = (MinsuHouseBean) data;
			break;
		case "home_today":
			mHomeTodayBean = (MinsuHouseBeanToday) data;
			break;
		case "home_first_coupon":
			homeOpenCouponBean = (MinsuWhetherOpenCouponBean) data;
			break;
		case "home_first_coupon_unlogin":
			homeFirstCouponUnLoginBean = (MinsuFirstCouponUnLoginBean) data;
			break;
		case "home_first_coupon_login":
			homeFirstCouponLoginBean = (MinsuFirstCouponLoginBean) data;
			break;
		default:
			break;
		}
	}

	/**
	 * Each getter returns the last value stored for its action type, or null if none has arrived
	 * yet, so callers must check for null.
	 */
	public HomeListModel getmHomeCmsBean() {
		return mHomeCmsBean;
	}

	public HomeServerBean getmHomeServerBean() {
		return mHomeServerBean;
	}

	public MinsuHouseBean getmHomeHouseBean() {
		return mHomeHouseBean;
	}

	public MinsuHouseBeanToday getmHomeTodayBean() {
		return mHomeTodayBean;
	}

	public MinsuWhetherOpenCouponBean getHomeOpenCouponBean() {
		return homeOpenCouponBean;
	}

	public MinsuFirstCouponUnLoginBean getHomeFirstCouponUnLoginBean() {
		return homeFirstCouponUnLoginBean;
	}

	public MinsuFirstCouponLoginBean getHomeFirstCouponLoginBean() {
		return homeFirstCouponLoginBean;
	}
}
