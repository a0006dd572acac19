package com.zaldevex.ziroomcustomer.flux.store;

import com.zaldevex.ziroomcustomer.flux.action.FluxAction;
import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;
import com.zaldevex.ziroomcustomer.flux.view.BaseFluxFragment;

/**
 * Keeps the results of its view's actions and then tells the view with a FluxEvent of the action's
 * type. Actions asked for by another view are left alone.
 */
public abstract class Store {
	protected final BaseFluxFragment view;

	protected Store(BaseFluxFragment view) {
		this.view = view;
	}

	public final void onDispatch(FluxAction action) {
		if (action.getView() == view) {
			onAction(action);
			emitEvent(action.getType());
		}
	}

	/** Keeps the action's data; the event of the action's type is sent after this returns. */
	protected abstract void onAction(FluxAction action);

	protected void emitEvent(String type) {
		view.deliverEvent(new FluxEvent(type));
	}
}
