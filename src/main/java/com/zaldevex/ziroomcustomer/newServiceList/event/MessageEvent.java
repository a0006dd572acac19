package com.zaldevex.ziroomcustomer.newServiceList.event;

/**
 * An EventBus message to the service screens; its type says what to do
 * ("refresh_service_order_list": reload the service order list).
 */
public class MessageEvent {
	private final String type;

	public MessageEvent(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
