package com.zaldevex.ziroomcustomer.flux.action;

/**
 * What a store tells its view after it has kept an action's result: the type names the result
 * ("home_cms", "home_cms_error" ...); the view reads the data from its store.
 */
public class FluxEvent {
	private final String type;

	public FluxEvent(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
