package com.zaldevex.ziroomcustomer.flux.view;

import com.zaldevex.ziroomcustomer.base.BaseActivity;
import com.zaldevex.ziroomcustomer.flux.action.FluxEvent;

/**
 * An activity of the flux screens: it handles the events of its stores (its flux fragments have
 * their own).
 */
public abstract class BaseFluxActivity extends BaseActivity {

	protected abstract void onEventHandle(FluxEvent event);
}
