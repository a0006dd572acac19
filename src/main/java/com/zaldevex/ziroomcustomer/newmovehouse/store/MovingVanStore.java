/*
 * Receives flux actions for a van order page and keeps the latest data of each of four kinds. The
 * page then reads that data through the getters.
 */
package com.zaldevex.ziroomcustomer.newmovehouse.store;

import com.zaldevex.ziroomcustomer.flux.action.FluxAction;
import com.zaldevex.ziroomcustomer.flux.store.Store;
import com.zaldevex.ziroomcustomer.flux.view.BaseFluxFragment;
import com.zaldevex.ziroomcustomer.newclean.cardpay.model.WechatPayInfo;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanDetail;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MovingVanOrderState;
import com.zaldevex.ziroomcustomer.newmovehouse.model.MvButtonState;

/**
 * Keeps the van order results that MovingVanAction sends for its view: detail, button state, order
 * state and the prepared payment.
 */
public class MovingVanStore extends Store {
	private MovingVanDetail movingVanDetail;
	private MvButtonState mvButtonState;
	private MovingVanOrderState movingVanState;
	private WechatPayInfo servicePay;

	public MovingVanStore(BaseFluxFragment view) {
		super(view);
	}

	@Override
	protected void onAction(FluxAction action) {
		// The type must not be null, since a switch on a null String throws NullPointerException.
		// Unknown types leave every field unchanged.
		switch (action.getType()) {
			case "moving_van_order_detail":
				// Each action replaces the earlier value of its kind. The data must be of the
				// field's type, or the cast throws ClassCastException. Null data clears the field.
				movingVanDetail = (MovingVanDetail) action.getData();
				break;
			case "moving_van_order_state_control":
				mvButtonState = (MvButtonState) action.getData();
				break;
			case "moving_van_order_state":
				movingVanState = (MovingVanOrderState) action.getData();
				break;
			case "service_pay":
				servicePay = (WechatPayInfo) action.getData();
				break;
			default:
				break;
		}
	}

	/**
	 * Each getter returns null until its action has arrived.
	 */
	public MovingVanDetail getMovingVanDetail() {
		return movingVanDetail;
	}

	public MvButtonState getMvButtonState() {
		return mvButtonState;
	}

	public MovingVanOrderState getMovingVanState() {
		return movingVanState;
	}

	public WechatPayInfo getServicePay() {
		return servicePay;
	}
}
