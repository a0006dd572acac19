package com.zaldevex.ziroomcustomer.flux.action;

/**
 * What a store tells its view after it took in an action: the event type (the view switches on
 * it) and, if any, the data that came with it.
 */
public class FluxEvent {
	private final String type;
	private final Object data;

	public FluxEvent(String type) {
		this(type, null);
	}

	public FluxEvent(String type, Object data) {
		this.type = type;
		this.data = data;
	}

	public String getType() {
		return type;
	}

	public Object getData() {
		return data;
	}
}
