package com.zaldevex.ziroomcustomer.newmovehouse.action;

import android.content.Context;

import com.jaltero.baselibrary.network.callback.SimpleHttpCallback;
import com.zaldevex.ziroomcustomer.base.ApplicationEx;
import com.zaldevex.ziroomcustomer.flux.action.FluxAction;
import com.zaldevex.ziroomcustomer.flux.dispatcher.Dispatcher;
import com.zaldevex.ziroomcustomer.model.UserInfo;
import com.zaldevex.ziroomcustomer.network.OrderApi;
import com.zaldevex.ziroomcustomer.network.parser.ObjectResponseParser;
import com.zaldevex.ziroomcustomer.network.parser.impl.CleanPayParser;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.WechatPayInfo;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanDetail;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanOrderState;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MvButtonState;

/**
 * The van order requests of the flux screens. Each result is sent through the view's dispatcher,
 * tagged with the view that asked, as an action of the event type the views handle; a failed
 * request sends that type + "_error" (no view handles it).
 */
public class MovingVanAction {
	private final Dispatcher dispatcher;

	private MovingVanAction(Dispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	/** An action creator bound to this dispatcher (each view has its own). */
	public static MovingVanAction getInstance(Dispatcher dispatcher) {
		return new MovingVanAction(dispatcher);
	}

	public void getMovingVanDetail(Object view, Context context, String orderId) {
		OrderApi.getMoveDetail(context, orderId, uid(), callback(view, MovingVanDetail.class, "moving_van_order_detail"));
	}

	public void getMovingVanButtonState(Object view, Context context, String orderId) {
		OrderApi.getMoveOrderControl(context, orderId, uid(), callback(view, MvButtonState.class, "moving_van_order_state_control"));
	}

	public void getMovingVanState(Object view, Context context, String orderId) {
		OrderApi.getMovingVanState(context, orderId, uid(), callback(view, MovingVanOrderState.class, "moving_van_order_state"));
	}

	public void setOrderFinish(Object view, Context context, String orderId) {
		OrderApi.setMovingVanFinish(context, orderId, uid(), callback(view, String.class, "moving_van_order_finish"));
	}

	/** Prepares the WeChat payment; with nothing to pay the server settles the order at once. */
	public void setMovingVan_Pay(Object view, Context context, String employeeOrderCode, long amount) {
		OrderApi.setServicePay(context, uid(), employeeOrderCode, 1, 2, amount,
				callback(view, WechatPayInfo.class, amount == 0 ? "service_zero_pay" : "service_pay"));
	}

	private static String uid() {
		UserInfo user = ApplicationEx.instance.getUserInfo();
		return user == null ? null : user.getUid();
	}

	private <T> SimpleHttpCallback<T> callback(final Object view, Class<T> type, final String event) {
		return new SimpleHttpCallback<T>(new ObjectResponseParser<T>(type, new CleanPayParser())) {
			@Override
			public void onSuccess(int code, T result) {
				if (result == null && !"service_zero_pay".equals(event) && !"moving_van_order_finish".equals(event)) {
					onFailure(null);
					return;
				}
				dispatcher.dispatch(new FluxAction(view, event, result));
			}

			@Override
			public void onFailure(Throwable e) {
				dispatcher.dispatch(new FluxAction(view, event + "_error", null));
			}
		};
	}
}
