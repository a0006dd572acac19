package com.zaldevex.ziroomcustomer.newServiceList.common;

/**
 * An EventBus event that asks the service screens of its type to refresh, with optional data.
 */
public class RefreshEvent {
	private final String type;
	private final Object data;

	public RefreshEvent(String type, Object data) {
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
