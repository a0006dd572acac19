package com.zaldevex.ziroomcustomer.flux.view;

import com.zaldevex.ziroomcustomer.base.BaseFragment;
import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;
import com.zaldevex.ziroomcustomer.flux.dispatcher.Dispatcher;

/**
 * A fragment of the flux screens: it owns a dispatcher for its stores and handles the events they
 * send back.
 */
public abstract class BaseFluxFragment extends BaseFragment {
	protected Dispatcher dispatcher = new Dispatcher();

	protected abstract void onEventHandle(FluxEvent event);

	/** Called by the fragment's stores; events for a fragment no longer added are dropped. */
	public void deliverEvent(FluxEvent event) {
		if (isAdded()) {
			onEventHandle(event);
		}
	}
}
