/*
 * Each getter posts to one minsu path and hands the parse class and event name to post. post
 * parses a 200 reply into that class and dispatches it under the event name, or dispatches the
 * error event with no bean. The Activity arguments are not read here.
 */
package com.zaldevex.ziroomcustomer.minsu.home.model;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.jaltero.baselibrary.network.HttpClient;
import com.zaldevex.ziroomcustomer.base.AppConfig;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.flux.action.FluxAction;
import com.zaldevex.ziroomcustomer.flux.dispatcher.Dispatcher;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuBaseJson;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuFirstCouponLoginBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuFirstCouponUnLoginBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBean;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuHouseBeanToday;
import com.zaldevex.ziroomcustomer.minsu.bean.MinsuWhetherOpenCouponBean;
import com.zaldevex.ziroomcustomer.minsu.home.MinsuHomeFragment;
import com.zaldevex.ziroomcustomer.minsu.home.bean.HomeListModel;
import com.zaldevex.ziroomcustomer.minsu.home.bean.HomeServerBean;
import com.zaldevex.ziroomcustomer.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The minsu home's requests. Each reply is parsed and sent through the dispatcher as an action of
 * the event type the page handles ("home_cms" ...), tagged with the page that asked; a failed
 * request or a reply whose status is not success is sent as that type + "_error".
 */
public class HomeModel {
	/**
	 * Every action built here is sent through this dispatcher.
	 */
	private final Dispatcher dispatcher;

	private HomeModel(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	/** A model bound to this dispatcher (each page has its own). */
	public static HomeModel getInstance(Dispatcher dispatcher) {
		return new HomeModel(dispatcher);
	}

	public void getMinsuHomeCms(MinsuHomeFragment view, Activity activity) {
		// Passing null sends the request with no parameters.
		post(view, "minsu/home/cms", null, HomeListModel.class, "home_cms");
	}

	public void getMinsuHomeServer(MinsuHomeFragment view, Activity activity) {
		post(view, "minsu/home/server", null, HomeServerBean.class, "home_server");
	}

	public void getTodaySpecial(MinsuHomeFragment view, Activity activity) {
		post(view, "minsu/home/today", null, MinsuHouseBeanToday.class, "home_today");
	}

	public void getMinsuHomeHistory(MinsuHomeFragment view, Activity activity, String houseListJson) {
		Map<String, String> params = new HashMap<String, String>();
		// The caller's JSON for the houses seen goes as one "json" parameter.
		params.put("json", houseListJson);
		post(view, "minsu/home/history", params, MinsuHouseBean.class, "home_history");
	}

	public void getMinsuFirstCoupon(MinsuHomeFragment view, Activity activity) {
		post(view, "minsu/coupon/whetherOpen", null, MinsuWhetherOpenCouponBean.class, "home_first_coupon");
	}

	public void getMinsuFirstCouponLogin(MinsuHomeFragment view, Activity activity) {
		Map<String, String> params = new HashMap<String, String>();
		UserInfo user = ApplicationEx.instance.getUserInfo();
		// With no signed-in user the request still goes out, but with no uid or token.
		if (user != null) {
			params.put("uid", user.getUid());
			params.put("token", user.getToken());
		}
		post(view, "minsu/coupon/first/login", params, MinsuFirstCouponLoginBean.class, "home_first_coupon_login");
	}

	public void getMinsuFirstCouponUnLogin(MinsuHomeFragment view, Activity activity) {
		post(view, "minsu/coupon/first/unlogin", null, MinsuFirstCouponUnLoginBean.class, "home_first_coupon_unlogin");
	}

	/**
	 * The view is only passed on as the action's tag, so that the page that asked can recognise
	 * the reply.
	 */
	private void post(final Object view, String path, Map<String, String> params,
			final Class<? extends MinsuBaseJson> type, final String event) {
		HttpClient.request("POST", AppConfig.getBaseUrl() + path, params, new HttpClient.RawCallback() {
			@Override
			public void onResponse(int code, String body) {
				MinsuBaseJson bean = null;
				try {
					// A non-200 code gives null without parsing; a parse exception is caught below
					// and also gives null.
					bean = code == 200 ? JSON.parseObject(body, type) : null;
				} catch (Exception e) {
					bean = null;
				}
				// Success needs both a parsed bean and status "0"; a bean with any other status is
				// sent as the error event with no bean.
				if (bean != null && bean.checkSuccess()) {
					dispatcher.dispatch(new FluxAction(view, event, bean));
				} else {
					dispatcher.dispatch(new FluxAction(view, event + "_error", null));
				}
			}

			@Override
			public void onFailure(Throwable e) {
				// A network failure sends the same error event as a bad reply, so the page handles
				// both alike.
				dispatcher.dispatch(new FluxAction(view, event + "_error", null));
			}
		});
	}
}
